/*
 * Holds observable list state for a page (a loading flag, the recycler rows and a finished flag),
 * though nothing in this class writes to them.
 */
package com.evronix.wallpaper.views.pages

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.evronix.base.base.BaseViewModel
import com.evronix.base.library.recyclerview.RVModel
import com.evronix.wallpaper.datasource.firebase.AppUC

class AWViewModel(application: Application, appUC: AppUC) : BaseViewModel(application) {
    var loading = MutableLiveData<Boolean>()
    val items = MutableLiveData<ArrayList<RVModel>>()
    val finished = MutableLiveData<Boolean>()
}
