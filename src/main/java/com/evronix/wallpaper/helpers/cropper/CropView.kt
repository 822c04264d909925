package com.evronix.wallpaper.helpers.cropper

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * An image view that shows its image scaled to fill a centred viewport of a given width/height
 * ratio, and crops the part of the image inside that viewport, at the image's own resolution.
 * One finger moves the image, two fingers zoom it; it always covers the viewport.
 */
class CropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var viewportRatio = 0f
    private val transform = Matrix()
    private var lastFocusX = 0f
    private var lastFocusY = 0f
    private var lastSpan = 0f

    init {
        scaleType = ScaleType.MATRIX
    }

    /** Sets the viewport's width/height ratio; 0 or less uses the whole view. */
    fun setViewportRatio(ratio: Float) {
        viewportRatio = ratio
        updateTransform()
    }

    /** The largest rectangle of the viewport ratio centred in the view, in view coordinates. */
    private fun getViewport(): RectF {
        val w = width.toFloat()
        val h = height.toFloat()
        if (viewportRatio <= 0f || w <= 0f || h <= 0f) return RectF(0f, 0f, w, h)
        return if (w / h > viewportRatio) {
            val vw = h * viewportRatio
            RectF((w - vw) / 2, 0f, (w + vw) / 2, h)
        } else {
            val vh = w / viewportRatio
            RectF(0f, (h - vh) / 2, w, (h + vh) / 2)
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        updateTransform()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateTransform()
    }

    /** Scales the image to cover the viewport and centres it on the viewport. */
    private fun updateTransform() {
        val d = drawable ?: return
        val dw = d.intrinsicWidth.toFloat()
        val dh = d.intrinsicHeight.toFloat()
        if (dw <= 0f || dh <= 0f) return
        val viewport = getViewport()
        val scale = max(viewport.width() / dw, viewport.height() / dh)
        transform.setScale(scale, scale)
        transform.postTranslate(viewport.centerX() - dw * scale / 2, viewport.centerY() - dh * scale / 2)
        imageMatrix = transform
        invalidate()
    }

    /** Moves the image with the fingers' midpoint and zooms it by the change of two fingers' distance. */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val lifted = if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) event.actionIndex else -1
        val down = (0 until event.pointerCount).filter { it != lifted }
        val focusX = down.map { event.getX(it) }.average().toFloat()
        val focusY = down.map { event.getY(it) }.average().toFloat()
        val span = if (down.size < 2) 0f
        else hypot(event.getX(down[0]) - event.getX(down[1]), event.getY(down[0]) - event.getY(down[1]))
        if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            transform.postTranslate(focusX - lastFocusX, focusY - lastFocusY)
            if (span > 0f && lastSpan > 0f) transform.postScale(span / lastSpan, span / lastSpan, focusX, focusY)
            keepCovering()
        }
        lastFocusX = focusX
        lastFocusY = focusY
        lastSpan = span
        return true
    }

    /** Keeps the image no smaller than the viewport and over all of it. */
    private fun keepCovering() {
        val d = drawable ?: return
        val image = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        val viewport = getViewport()
        val shown = RectF().also { transform.mapRect(it, image) }
        val grow = max(viewport.width() / shown.width(), viewport.height() / shown.height())
        if (grow > 1f) transform.postScale(grow, grow, viewport.centerX(), viewport.centerY())
        transform.mapRect(shown, image)
        transform.postTranslate(shift(shown.left, shown.right, viewport.left, viewport.right),
            shift(shown.top, shown.bottom, viewport.top, viewport.bottom))
        imageMatrix = transform
        invalidate()
    }

    /** How far an edge pair of the image must move so that it covers the viewport's pair. */
    private fun shift(start: Float, end: Float, viewStart: Float, viewEnd: Float) = when {
        start > viewStart -> viewStart - start
        end < viewEnd -> viewEnd - end
        else -> 0f
    }

    /** The image's part inside the viewport as a new bitmap, or null without an image. */
    fun crop(): Bitmap? {
        val d = drawable ?: return null
        val dw = d.intrinsicWidth
        val dh = d.intrinsicHeight
        if (dw <= 0 || dh <= 0) return null
        // Map the viewport back into image coordinates through the inverse of the display matrix.
        val inverse = Matrix()
        if (!transform.invert(inverse)) return null
        val source = getViewport()
        inverse.mapRect(source)
        if (!source.intersect(0f, 0f, dw.toFloat(), dh.toFloat())) return null
        val out = Bitmap.createBitmap(
            max(1, source.width().roundToInt()),
            max(1, source.height().roundToInt()),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(out)
        canvas.translate(-source.left, -source.top)
        val bounds = d.copyBounds()
        d.setBounds(0, 0, dw, dh)
        d.draw(canvas)
        d.bounds = bounds
        return out
    }

    fun cropActions() = CropActions(this)

    class CropActions(private val view: CropView) {
        fun crop() = CropRequest(view)
    }

    /** Crops the viewport and writes it to a file in the chosen format. */
    class CropRequest(private val view: CropView) {
        private var format = Bitmap.CompressFormat.JPEG

        fun format(format: Bitmap.CompressFormat) = apply { this.format = format }

        /** Crops and writes the file; get() on the result returns once it is written, or throws. */
        fun into(file: File): Future<Void?> {
            val bitmap = view.crop()
            val task = FutureTask<Void?> {
                checkNotNull(bitmap) { "No image to crop" }
                FileOutputStream(file).use { bitmap.compress(format, 100, it) }
                null
            }
            task.run()
            return task
        }
    }
}
