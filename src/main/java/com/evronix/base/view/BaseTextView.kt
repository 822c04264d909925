/*
 * Extends the AppCompat text view so compound drawables can come from four custom attributes or be
 * set by resource id at run time. At construction each attribute is resolved through loadDrawable,
 * and all four are applied together with their intrinsic bounds.
 */
package com.evronix.base.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import com.evronix.base.R
import com.evronix.base.util.BaseUtils

class BaseTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

	init {
		initAttributes(context, attrs)
	}

	private fun initAttributes(context: Context, attrs: AttributeSet?) {
		if (null != attrs) {
			val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseTextView)
			// An absent attribute yields null, and the call below replaces all four compound
			// drawables at once, so drawables set by the superclass constructor from the same
			// layout do not survive it.
			val drawableLeft = loadDrawable(typedArray, R.styleable.BaseTextView_drawableLeftCompat)
			val drawableRight = loadDrawable(typedArray, R.styleable.BaseTextView_drawableRightCompat)
			val drawableBottom = loadDrawable(typedArray, R.styleable.BaseTextView_drawableBottomCompat)
			val drawableTop = loadDrawable(typedArray, R.styleable.BaseTextView_drawableTopCompat)

			setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom)

			typedArray.recycle()
		}
	}

	/**
	 * Both setters hand this view to the shared view helper, which places the drawable at the
	 * start or the end.
	 */
	fun setDrawableLeft(resourceId: Int) {
		BaseUtils.viewUtil.setDrawableStart(this, resourceId)
	}

	fun setDrawableRight(resourceId: Int) {
		BaseUtils.viewUtil.setDrawableEnd(this, resourceId)
	}

	// Vector drawables from attributes need AppCompatResources before Lollipop
	private fun loadDrawable(typedArray: TypedArray, attrId: Int): Drawable? {
		val drawable: Drawable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			typedArray.getDrawable(attrId)
		} else {
			val resId = typedArray.getResourceId(attrId, -1)
			if (resId != -1) AppCompatResources.getDrawable(context, resId) else null
		}
		return drawable
	}
}
