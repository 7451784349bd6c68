/*
 * setViewPager builds one weighted TextView per adapter page and listens for page selection.
 * updateTabs then recolours the tabs and invalidates, so onDraw paints the underline beneath the
 * tab at the pager's current item. mViewPager is read by the tab click listeners, updateTabs and
 * onDraw; before setViewPager, no tab is selected or underlined. setColors works before or after
 * setViewPager.
 */
package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip of equal-width tabs, one per page of a ViewPager, titled with the pages' titles. The
 * selected tab is drawn in the selection colour and underlined; tapping a tab shows its page.
 */
public class FixedSlidingTabLayout extends LinearLayout {

    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    /**
     * Unselected tab text is white with alpha 0xB3, 179 of 255.
     */
    private int mTextColor = 0xB3FFFFFF;
    private int mSelectionColor = 0xFFFFFFFF;
    private ViewPager mViewPager;

    public FixedSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default when it has no background; clearing the flag lets
        // the underline draw.
        setWillNotDraw(false);
        // 3 dp in pixels, truncated; for example, 9 px at density 3.0.
        mIndicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
    }

    public void setColors(int textColor, int selectionColor) {
        mTextColor = textColor;
        mSelectionColor = selectionColor;
        updateTabs();
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Drops the tabs of an earlier call so the strip is rebuilt rather than appended to.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // A pager without an adapter yields no tabs.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // The lambda needs an effectively final copy of the loop index.
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(v -> mViewPager.setCurrentItem(page));
            // Width 0 with weight 1 splits the width equally; for example, three tabs on 360 px
            // get 120 px each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        updateTabs();
    }

    private void updateTabs() {
        // -1 matches no tab, so without a pager every tab takes mTextColor.
        int selected = mViewPager == null ? -1 : mViewPager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == selected);
            tab.setTextColor(i == selected ? mSelectionColor : mTextColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null for an index with no child, so nothing is drawn when the current
        // item has no tab.
        View tab = mViewPager == null ? null : getChildAt(mViewPager.getCurrentItem());
        if (tab != null) {
            mIndicatorPaint.setColor(mSelectionColor);
            // Draws a strip as wide as the tab and mIndicatorHeight tall, flush with the layout's
            // bottom.
            canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(), mIndicatorPaint);
        }
    }
}
