package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentazo.auctions.R;

/**
 * Centered icon with a message and a second line, shown in place of content that is empty or
 * failed to load. Tapping it is left to the click listener its owner sets.
 */
public class EmptyViewLayout extends LinearLayout {

    private final ImageView mIcon;
    private final TextView mMessage;
    private final TextView mMore;

    public EmptyViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mIcon = new ImageView(context);
        mMessage = new TextView(context);
        mMore = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        mMore.setGravity(Gravity.CENTER);
        mMessage.setTextSize(18);
        addView(mIcon);
        addView(mMessage);
        addView(mMore);
    }

    /**
     * Shows the layout with the given resources; a 0 id hides that part.
     */
    public void show(int iconResId, int messageResId, int moreResId) {
        setPart(mIcon, iconResId);
        setPart(mMessage, messageResId);
        setPart(mMore, moreResId);
        setVisibility(VISIBLE);
    }

    private void setPart(ImageView view, int resId) {
        view.setVisibility(resId == 0 ? GONE : VISIBLE);
        if (resId != 0) {
            view.setImageResource(resId);
        }
    }

    private void setPart(TextView view, int resId) {
        view.setVisibility(resId == 0 ? GONE : VISIBLE);
        if (resId != 0) {
            view.setText(resId);
        }
    }

    public static class Helper {

        public static void displayConnectivityError(EmptyViewLayout layout) {
            layout.show(android.R.drawable.ic_dialog_alert, R.string.empty_view_connection_error, R.string.empty_view_retry);
        }

        public static void hide(EmptyViewLayout layout) {
            layout.setVisibility(GONE);
        }
    }
}
