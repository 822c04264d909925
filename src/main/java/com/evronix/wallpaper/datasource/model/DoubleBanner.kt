/*
 * Wraps a single image URL so it can serve as an RVModel.
 */
package com.evronix.wallpaper.datasource.model

import com.evronix.base.library.recyclerview.RVModel

data class DoubleBanner(val imageUrl: String) : RVModel
