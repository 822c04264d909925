package com.evronix.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.evronix.base.R

/**
 * Preserves width/height ratio.
 * So if in your xml layout you have used this class for an image view
 * and it's parent is RelativeLayout having match_parent for width,
 * this ImageView will have height = width * (heightRatio/widthRatio).
 * That actually applies to any container that has `layout_width=match_parent`
 */
class AspectRatioImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Used for either ratio when the layout attributes are absent, so the default shape is square.
     */
    companion object {
        private const val DEFAULT_RATIO = 1
    }

    /**
     * Setter rejects values of 0 or less, so a ratio once assigned is always positive.
     */
    var widthRatio: Int = DEFAULT_RATIO
        set(value) {
            validateRatio(value)
            field = value
        }
    var heightRatio: Int = DEFAULT_RATIO
        set(value) {
            validateRatio(value)
            field = value
        }

    init {
        initAttributes(context, attrs, defStyleAttr, 0)
    }

    private fun validateRatio(ratio: Int) {
        require(ratio > 0) { "ratio > 0" }
    }

    /**
     * Height is recomputed from the measured width after normal measurement, so the height spec
     * has no effect. Example: width 1080, ratios 16:9 gives 1080 / 16 * 9 = 607.5, rounded to 608.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        val width = measuredWidth
        val newHeight = Math.round(width / widthRatio.toFloat() * heightRatio)

        setMeasuredDimension(width, newHeight)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // In code-only construction both ratios keep the square default, so measuring never divides
        // by zero.
        if(attrs == null) return
        val a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyleAttr, defStyleRes)
        widthRatio = a.getInteger(R.styleable.AspectRatioImageView_ariv_widthRatio, DEFAULT_RATIO)
        heightRatio = a.getInteger(R.styleable.AspectRatioImageView_ariv_heightRatio, DEFAULT_RATIO)
        a.recycle()
        // The setters already validate, so these checks only repeat them after the array is
        // recycled.
        validateRatio(widthRatio)
        validateRatio(heightRatio)
    }
}
