package com.evronix.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.evronix.base.R

/**
 * Preserves width/height ratio.
 * The measured height is derived from the measured width:
 * height = width / widthRatio * heightRatio.
 * The ratios are read from ariv_widthRatio and ariv_heightRatio in the xml layout.
 */
class AspectRatioFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Used for either ratio when the layout attributes are absent, so the default shape is square.
     */
    companion object {
        private const val DEFAULT_RATIO = 1
    }

    /**
     * Setting a value of 0 or less throws before the field changes, so a set ratio is always
     * positive.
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
     * Width comes from the parent's measure spec and height is overwritten, so the incoming height
     * spec is ignored. Example: width 300, ratios 4:3 gives 300 / 4 * 3 = 225.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        val width = measuredWidth
        val newHeight = Math.round(width / widthRatio.toFloat() * heightRatio)

        setMeasuredDimension(width, newHeight)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Without attributes both ratios keep the square default until both setters
        // have been called.
        if(attrs == null) return
        val a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyleAttr, defStyleRes)
        widthRatio = a.getInteger(R.styleable.AspectRatioImageView_ariv_widthRatio, DEFAULT_RATIO)
        heightRatio = a.getInteger(R.styleable.AspectRatioImageView_ariv_heightRatio, DEFAULT_RATIO)
        a.recycle()
        // Repeats the setter checks; a zero or negative value in xml fails here with
        // IllegalArgumentException.
        validateRatio(widthRatio)
        validateRatio(heightRatio)
    }
}
