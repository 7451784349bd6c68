/*
 * setRecyclerView attaches a scroll listener that redraws the thumb on each scroll. onDraw places
 * the thumb from the list's scroll offset over its scrollable range. onTouchEvent maps the touch's
 * height fraction to an adapter position. Until setRecyclerView is called, the view draws nothing
 * and declines touches.
 */
package com.fentazo.auctions.ui.widget.fastscroller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fentazo.auctions.R;

/**
 * Thin bar beside a RecyclerView with a thumb that follows the list's scroll position. Touching or
 * dragging along the bar scrolls the list to the same relative position.
 */
public class VerticalFastScroller extends View {

    private final Paint mThumbPaint = new Paint();
    private final int mThumbHeight;
    private RecyclerView mRecyclerView;

    public VerticalFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbPaint.setColor(ContextCompat.getColor(context, R.color.fastscroll_thumb));
        // The thumb is 48 dp tall, converted to pixels and truncated.
        mThumbHeight = (int) (48 * getResources().getDisplayMetrics().density);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                invalidate();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a list or an adapter the touch is not consumed.
        if (mRecyclerView == null || mRecyclerView.getAdapter() == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Keeps the parent from taking over the gesture, such as a scroll, while the thumb is
            // dragged.
            getParent().requestDisallowInterceptTouchEvent(true);
            // Clamped to 0..1, since a drag can run past the view's top or bottom.
            float fraction = Math.max(0, Math.min(1, event.getY() / getHeight()));
            int count = mRecyclerView.getAdapter().getItemCount();
            // For example, a touch at a quarter of the height with 41 items scrolls to round(0.25
            // * 40) = 10.
            mRecyclerView.scrollToPosition(Math.round(fraction * (count - 1)));
            invalidate();
            return true;
        }
        // UP and CANCEL are reported as handled; other actions return false.
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRecyclerView == null) {
            return;
        }
        // The scrollable distance is the total content height minus the visible part.
        int range = mRecyclerView.computeVerticalScrollRange() - mRecyclerView.computeVerticalScrollExtent();
        // Content that fits on screen has no thumb, which also avoids dividing by zero below.
        if (range <= 0) {
            return;
        }
        float fraction = (float) mRecyclerView.computeVerticalScrollOffset() / range;
        // The top moves from 0 to height minus thumb; for example, offset 500 of range 1000 on a
        // 600 px bar with a 144 px thumb puts the top at 228.
        float top = fraction * (getHeight() - mThumbHeight);
        canvas.drawRect(0, top, getWidth(), top + mThumbHeight, mThumbPaint);
    }
}
