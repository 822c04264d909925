/*
 * Handles a tap on a recommended app. It logs an open_market analytics event with the package
 * name, then opens that package's Play Store page through BaseUtils.socialUtil with fixed source
 * labels and the app's name.
 */
package com.evronix.wallpaper.views.pages

import android.view.View
import com.evronix.base.util.BaseUtils
import com.evronix.wallpaper.datasource.model.Recommended
import com.evronix.wallpaper.helpers.analytics.AnalyticsHelper

class MarketClickListener(
    private val recommended: Recommended
) : View.OnClickListener {

    override fun onClick(view: View) {
        AnalyticsHelper.analyticsManager.logEvent("open_market") {
            put("package_name", recommended.packageName)
        }
        BaseUtils.socialUtil.openPlayStoreWithSource(
            view.context,
            recommended.packageName,
            "cartoon",
            "recommended",
            recommended.name
        )
    }
}
