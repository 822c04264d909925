/*
 * Wraps an optional MoPub native ad so it can serve as an RVModel.
 */
package com.evronix.wallpaper.datasource.model

import com.evronix.base.library.recyclerview.RVModel
import com.mopub.nativeads.NativeAd

data class AdMopub(val nativeAd: NativeAd? = null) : RVModel
