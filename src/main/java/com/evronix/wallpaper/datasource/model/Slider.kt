/*
 * Groups a list of images into a single RVModel item.
 */
package com.evronix.wallpaper.datasource.model

import com.evronix.base.library.recyclerview.RVModel

data class Slider(var itemList: List<Image>? = null):
    RVModel
