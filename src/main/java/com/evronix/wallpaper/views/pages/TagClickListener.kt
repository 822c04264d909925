/*
 * Opens WallpaperListActivity for a tapped tag with its name and package name. The flag passed
 * along is true only when the tag's appKeys contain "cartoon"; null appKeys count as false.
 */
package com.evronix.wallpaper.views.pages

import android.view.View
import com.evronix.wallpaper.datasource.model.Tag
import com.evronix.wallpaper.views.wallpaperlist.WallpaperListActivity

class TagClickListener(
    private val tag: Tag
) : View.OnClickListener {

    override fun onClick(view: View) {
        val isAWR = tag.appKeys?.contains("cartoon") ?: false
        WallpaperListActivity.start(
            view.context,
            tag.name,
            tag.packageName,
            isAWR
        )
    }
}
