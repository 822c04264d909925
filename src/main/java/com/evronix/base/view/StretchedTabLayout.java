package com.evronix.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab strip that starts scrollable and switches to fixed fill mode once all tabs fit at the width
 * of the widest one.
 */
public class StretchedTabLayout extends TabLayout
{
	public StretchedTabLayout(Context context)
	{
		super(context);

		setTabMode(TabLayout.MODE_SCROLLABLE);
	}

	public StretchedTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		setTabMode(TabLayout.MODE_SCROLLABLE);
	}

	public StretchedTabLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setTabMode(TabLayout.MODE_SCROLLABLE);
	}

	/**
	 * Returns the widest tab's measured width times tabCount, or 0 if any tab is still unmeasured;
	 * e.g. widths 80, 120, 100 give 120 * 3 = 360. Assumes the first child is the tab strip and
	 * tabCount does not exceed its children.
	 */
	public final int measureTabsWidth(int tabCount)
	{
		int minTabWidth = 0;
		LinearLayout tabStrip = (LinearLayout) getChildAt(0);
		for (int i = 0; i < tabCount; i++)
		{
			int tabWidth = tabStrip.getChildAt(i).getMeasuredWidth();
			if (tabWidth == 0) // Prevents incorrect measurements before the view actually finishes loading.
				return 0;

			if (tabWidth > minTabWidth) // We want to find the maximum minimum. :-)
				minTabWidth = tabWidth;
		}
		return minTabWidth *= tabCount;
	}

	/**
	 * Uses fixed mode with fill gravity when every tab fits at the width of the widest tab,
	 * otherwise switches to scrollable mode.
	 */
	public final void updateTabMode()
	{
		int numTabs = getTabCount();
		int measuredWidth = getMeasuredWidth();
		int widthSize = measureTabsWidth(numTabs);

		if (widthSize == 0) // We're not ready to accurately measure yet.
			return;

		// Equal widths count as fitting, so 360 tabs in a 360-wide layout go fixed.
		if (widthSize <= measuredWidth) {
			setTabMode(TabLayout.MODE_FIXED);
			// Gravity is set only in fixed mode; scrollable mode keeps whatever gravity it had.
			setTabGravity(TabLayout.GRAVITY_FILL);
		} else {

			setTabMode(TabLayout.MODE_SCROLLABLE);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		updateTabMode(); // Performed here as this is where TabLayout will accurately know what size it is.
	}
}
