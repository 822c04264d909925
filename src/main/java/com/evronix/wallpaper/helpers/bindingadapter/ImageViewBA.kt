/*
 * Data-binding adapters and a helper that load images into ImageViews through Glide. Every entry
 * point first calls canLoadInto, so no request starts for a destroyed or finishing activity. The
 * authenticated variants add a bearer Authorization header from CacheSource only when image
 * security is on and a cache key exists.
 */
package com.evronix.wallpaper.helpers.bindingadapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.evronix.base.GlideApp
import com.evronix.base.extensions.dpToPx
import com.evronix.wallpaper.datasource.CacheSource
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

object ImageViewBA {

    @JvmStatic
    fun canLoadInto(context: Context?): Boolean{
        // A null context cannot load; contexts that are not activities always pass.
        if(context == null) return false
        if (context is Activity) {
            // isDestroyed exists only from API 17, so older devices rely on the isFinishing check
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context.isDestroyed) {
                return false
            }
            if (context.isFinishing) {
                return false
            }
        }
        return true
    }

    /**
     * requireAll = false lets a layout set any subset of these attributes; unset ones arrive as
     * null.
     */
    @BindingAdapter(value = ["glideUrl", "placeholder", "isCircle"], requireAll = false)
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeHolderDrawable: Drawable?, isCircle: Boolean?){
        val context = view.context
        if(!canLoadInto(context)) return
        // A null or empty URL becomes a null model, which Glide treats as a failed load, so the
        // error drawable is shown.
        val glideUrl = if (url.isNullOrEmpty()) null else GlideUrl(url, LazyHeaders.Builder().build())

        var request = GlideApp.with(context).load(glideUrl)

        if(placeHolderDrawable != null) {
            // The same drawable is also the error image, so a failed load keeps showing the
            // placeholder.
            request = request.placeholder(placeHolderDrawable)
                .error(placeHolderDrawable)
        }
        if(isCircle == true){
            request = request.optionalCircleCrop()
        }

        request.into(view)
    }

    @BindingAdapter(value = ["glideUrlAuth", "glideThmbAuth"], requireAll = false)
    @JvmStatic
    fun loadImageWithAuth(view: ImageView, url: String?, thmbUrl: String?){
        val context = view.context
        if(!canLoadInto(context)) return

        // A white spinner with a 5dp stroke and a 20dp radius shows while the main image loads.
        val drawable = CircularProgressDrawable(context)
        drawable.strokeWidth = 5.dpToPx().toFloat()
        drawable.centerRadius = 20.dpToPx().toFloat()
        drawable.setColorSchemeColors(Color.WHITE)
        drawable.start()

        val headerBuilder = LazyHeaders.Builder()

        if(CacheSource.app?.imageSecurityEnabled == true && CacheSource.cacheKey != null){
            headerBuilder.addHeader("Authorization", "Bearer ${CacheSource.cacheKey}")
        }

        // The thumbnail request loads thmbUrl without the header and is shown until the full image
        // arrives.
        GlideApp.with(context)
            .load(
                if (url.isNullOrEmpty()) null else GlideUrl(url, headerBuilder.build())
            )
            .placeholder(drawable)
            .thumbnail(
                GlideApp.with(context).load(thmbUrl)
            )
            .into(view)
    }

    /**
     * Not a binding adapter: it preloads the image and reports success or failure to listener.
     */
    @JvmStatic
    fun loadImageWithListener(view: ImageView, url: String?, listener: (Boolean) -> Unit){
        val context = view.context
        if(!canLoadInto(context)) return

        val headerBuilder = LazyHeaders.Builder()

        if(CacheSource.app?.imageSecurityEnabled == true && CacheSource.cacheKey != null){
            headerBuilder.addHeader("Authorization", "Bearer ${CacheSource.cacheKey}")
        }

        GlideApp.with(context).asDrawable()
            .load(
                GlideUrl(url, headerBuilder.build())
            )
            .addListener(object : RequestListener<Drawable> {
                // Returning true stops Glide from handling the failure itself, so only the
                // listener reacts.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    listener(false)
                    return true
                }

                // The drawable is set on the view by hand because preload() below has no view
                // target; returning true skips Glide's own target update.
                override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    view.setImageDrawable(resource)
                    listener(true)
                    return true
                }
            })
            .preload()
    }

}
