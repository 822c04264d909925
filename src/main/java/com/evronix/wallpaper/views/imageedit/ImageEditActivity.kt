/*
 * Lets the user crop an Image to the crop view's shape and set the result as the device wallpaper.
 * start puts the image in the intent, and onCreate reads it back, waits for the first layout to
 * size the crop viewport, loads the picture and enables the button only once loading succeeds. A
 * tap opens a dialog of wallpaper targets. The chosen index drives a worker thread that crops into
 * a cache file, decodes it and passes it to WallpaperManager, then reports back on the UI thread
 * and finishes.
 */
package com.evronix.wallpaper.views.imageedit

import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.evronix.base.annotation.SetLayout
import com.evronix.base.base.BaseActivity
import com.evronix.base.extensions.setGone
import com.evronix.base.extensions.setVisible
import com.evronix.cartoon.wallpapers.R
import com.evronix.wallpaper.databinding.ImageEditActivityBinding
import com.evronix.wallpaper.datasource.model.Image
import com.evronix.wallpaper.helpers.ads.AdHelpers
import com.evronix.wallpaper.helpers.analytics.AnalyticsHelper
import com.evronix.wallpaper.helpers.bindingadapter.ImageViewBA

import java.io.File

import kotlin.concurrent.thread

import timber.log.Timber

@SetLayout(R.layout.image_edit_activity)
class ImageEditActivity : BaseActivity() {
    /**
     * Null when the extra is missing; later reads then pass a null URL and fall back to the "jpg"
     * extension.
     */
    private var item: Image? = null

    lateinit var binding: ImageEditActivityBinding

    /**
     * Kept so that a second tap while the dialog is open does not stack another one.
     */
    private var dialog: AlertDialog? = null
    companion object {
        fun start(activity: Activity?, image: Image) {
            if (activity != null) {
                val intent = Intent(activity, ImageEditActivity::class.java)
                // The key must match the one read in onCreate.
                intent.putExtra("item_cropper", image)
                if (Build.VERSION.SDK_INT >= 16)
                    activity.startActivityForResult(intent, 2019, null)
                else
                    activity.startActivityForResult(intent, 2019)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        item = intent.getParcelableExtra<Image>("item_cropper")
        binding = getBinding()
        binding.image = item

        // Measured sizes are zero until layout runs, so sizing waits for the first global layout
        // pass.
        binding.cropView.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener  {
            @Suppress("DEPRECATION")
            override fun onGlobalLayout() {
                // Removed first so the ratio is set and the image loaded just once, not on every
                // later layout.
                binding.cropView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val height = binding.cropView.measuredHeight.toFloat()
                val width = binding.cropView.measuredWidth.toFloat()

                // For example, a 1080x1920 view gives a ratio of 0.5625, so the crop keeps the
                // view's shape.
                binding.cropView.setViewportRatio(width / height)
                // Only a true load result re-enables the button; on false the spinner stays and
                // the button stays off.
                binding.fab.isEnabled = false

                binding.progressBar.setVisible()
                try {
                    ImageViewBA.loadImageWithListener(binding.cropView, item?.imageUrl) { result ->
                        if (result) {
                            // UI changes are posted to the main thread in case the callback
                            // arrives on another thread.
                            runOnUiThread {
                                binding.progressBar.setGone()
                                binding.fab.isEnabled = true
                            }

                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        })

        binding.fab.setOnClickListener {
            // `!= true` also treats a null dialog as not showing.
            if (dialog?.isShowing != true)
                showWallpaperOptions()
        }
    }

    fun showWallpaperOptions() {
        // Lock-screen targets exist only on N and later. The index `which` means 0 home, 1 lock
        // and 2 both, and anything else uses plain setBitmap.
        val options = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            arrayOf(
                getString(R.string.home_screen),
                getString(R.string.lock_screen),
                getString(R.string.home_and_lock_screen)
            )
        } else {
            arrayOf(getString(R.string.home_screen))
        }

        val dialog = AlertDialog.Builder(this).setItems(options) { _, which ->
            Toast.makeText(this, getString(R.string.wallpaper_set), Toast.LENGTH_LONG).show()
            try {
                thread {
                    try {
                    // "photo.png" gives "png" and PNG output. A name with no dot is used whole as
                    // the extension and gets JPEG.
                    val extension = item?.name?.substringAfterLast(".") ?: "jpg"
                    // Each crop overwrites the same fixed cache file.
                    val outputFile = File(binding.cropView.context.cacheDir, "cropped.$extension")
                    val format = if (extension == "png") {
                        Bitmap.CompressFormat.PNG
                    } else {
                        Bitmap.CompressFormat.JPEG
                    }

                    binding.cropView.cropActions().crop().also {
                        it.format(format)
                        // get() blocks this worker until the file is written, so the decode below
                        // reads a finished file.
                        it.into(outputFile).get()
                    }

                    // When decoding yields null, nothing further happens: no message, and the
                    // activity stays open.
                    val bitmap = BitmapFactory.decodeFile(outputFile.absolutePath)

                    if (bitmap != null) {
                        val manager = WallpaperManager.getInstance(applicationContext)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            when (which) {
                                // The null crop hint uses the whole bitmap, and true allows
                                // backup.
                                0 -> manager?.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                                1 -> manager?.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)
                                else -> manager?.setBitmap(bitmap)
                            }
                        } else {
                            manager?.setBitmap(bitmap)
                        }

                        // The activity finishes only after the wallpaper was set.
                        runOnUiThread {
                            Toast.makeText(this, getString(R.string.wallpaper_set_done), Toast.LENGTH_SHORT).show()
                            AdHelpers.loadInterstitial()
                            AnalyticsHelper.analyticsManager.logEvent("image_set_wallpaper") {
                                put("item_name", item?.name)
                            }
                            finish()
                        }
                    }
                    } catch (e: Exception) {
                        runOnUiThread {
                            Toast.makeText(this, getString(R.string.wallpaper_set_error), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            } catch (e: Exception) {
                Toast.makeText(this, getString(R.string.wallpaper_set_error), Toast.LENGTH_SHORT).show()
            }
        }.create()

        dialog.show()
        this.dialog = dialog
    }
}
