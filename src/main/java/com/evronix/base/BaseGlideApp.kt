/*
 * App-level Glide module, found by Glide's annotation processor at build time.
 */
package com.evronix.base

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class BaseGlideApp : AppGlideModule()
