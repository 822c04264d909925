/*
 * Wraps an optional AdMob native ad so it can serve as an RVModel.
 */
package com.evronix.wallpaper.datasource.model

import com.evronix.base.library.recyclerview.RVModel
import com.google.android.gms.ads.formats.UnifiedNativeAd

data class AdAdmob(val nativeAd: UnifiedNativeAd? = null) : RVModel
