package com.evronix.wallpaper.helpers.busprovider

import com.evronix.wallpaper.datasource.model.Image

/**
 *
 * Bus event carrying the favorites list together with the affected favorite item.
 *
 */
data class Favorites(val items: ArrayList<Image>?, val item: Image)
