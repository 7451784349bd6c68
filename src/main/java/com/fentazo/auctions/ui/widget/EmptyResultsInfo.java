package com.fentazo.auctions.ui.widget;

/**
 * What an EmptyViewLayout shows when a query has no results: a message, a second line and an
 * icon, each a resource id (0 for none).
 */
public class EmptyResultsInfo {

    private final int mMessageTextResId;
    private final int mMoreTextResId;
    private final int mIconResId;

    public EmptyResultsInfo(int messageTextResId, int moreTextResId, int iconResId) {
        mMessageTextResId = messageTextResId;
        mMoreTextResId = moreTextResId;
        mIconResId = iconResId;
    }

    public int getMessageTextResId() {
        return mMessageTextResId;
    }

    public int getMoreTextResId() {
        return mMoreTextResId;
    }

    public int getIconResId() {
        return mIconResId;
    }
}
