/*
 * Holds state for the content screen: a nullable list of mixed items, an Int selection, and an
 * ObservableBoolean no-data flag that layouts can bind to.
 */
package com.evronix.wallpaper.views.content

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.evronix.base.base.BaseViewModel

class ContentFragmentViewModel(application: Application) : BaseViewModel(application) {
    val images: MutableLiveData<MutableList<Any>?> = MutableLiveData()
    val selectedImage: MutableLiveData<Int> = MutableLiveData()
    val noData: ObservableBoolean = ObservableBoolean()
}
