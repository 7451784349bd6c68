package com.fentazo.auctions.adapter.lots;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentazo.auctions.ClassicAuctionInfoFragment;
import com.fentazo.auctions.R;
import com.fentazo.auctions.svc.err.ClientEmptyResultsException;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.ui.widget.EmptyResultsInfo;
import com.fentazo.auctions.ui.widget.EmptyViewLayout;
import com.fentazo.auctions.ui.widget.smartrecyclerview.SmartPaginationRecyclerAdapter;
import com.fentazo.auctions.util.DateUtils;
import com.fentazo.auctions.util.LotStatusViewHelper;

import java.util.List;

/**
 * Paged lot list whose mode (the policy LotListAdapterFactory was given) decides its extra rows.
 * The last query error is shown in the list's empty row, or in the header container when the list
 * has no rows at all or a query failed with no lots loaded.
 */
public abstract class LotListRecyclerAdapter extends SmartPaginationRecyclerAdapter<LotViewHolder> {

    protected Context mContext;
    protected FragmentManager mFragmentManager;
    protected AuctionSummaryEntry mAuctionSummaryEntry;
    protected int mMode;
    protected ClassicAuctionInfoFragment mClassicAuctionInfoFragment;
    protected Exception mLotQueryException;
    protected Drawable mWatchedIndicator;
    protected Drawable mUnwatchedIndicator;
    protected LotStatusViewHelper mLotsStatusViewHelper;
    protected WatchLotItemListener mWatchLotItemListener;
    protected PlaceBidItemListener mPlaceBidItemListener;
    private EmptyResultsInfo mEmptyResultsInfo;
    private View.OnClickListener mOnErrorClickListener;
    private EmptyViewLayout mHeaderErrorView;

    void init(Context context, FragmentManager fragmentManager, AuctionSummaryEntry auction, int mode) {
        mContext = context;
        mFragmentManager = fragmentManager;
        mAuctionSummaryEntry = auction;
        mMode = mode;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Number of rows ahead of the lots.
     */
    protected int getOffset() {
        return 0;
    }

    public int offsetPosition(int position) {
        return getOffsetPosition(position);
    }

    public List<AuctionLotSummaryEntry> getItems() {
        return mItems;
    }

    public ClassicAuctionInfoFragment getAuctionInfoFragment() {
        return mClassicAuctionInfoFragment;
    }

    public void setWatchLotItemListener(WatchLotItemListener listener) {
        mWatchLotItemListener = listener;
    }

    public void setPlaceBidItemListener(PlaceBidItemListener listener) {
        mPlaceBidItemListener = listener;
    }

    public void showError(ViewGroup headerContainer, int mode, EmptyResultsInfo emptyResultsInfo, String baseUrl,
                          View.OnClickListener listener, Exception e) {
        mLotQueryException = e;
        mEmptyResultsInfo = emptyResultsInfo;
        mOnErrorClickListener = listener;
        if (getItemCount() == 0 || getCount() == 0 && !(e instanceof ClientEmptyResultsException)) {
            mHeaderErrorView = (EmptyViewLayout) headerContainer.findViewById(R.id.emptyViewLayout);
            showError(mHeaderErrorView);
            headerContainer.setVisibility(View.VISIBLE);
        }
        // A failed page is asked for again when a placeholder row of it is bound again. Rows stay
        // bound while lots are shown, so that a page that keeps failing is not asked for in a loop.
        clearRequestedPage();
        if (getCount() == 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * Shows the last error: the empty-results text for an empty query, else a connection error.
     */
    protected void showError(EmptyViewLayout emptyView) {
        if (!(mLotQueryException instanceof ClientEmptyResultsException)) {
            EmptyViewLayout.Helper.displayConnectivityError(emptyView);
        } else if (mEmptyResultsInfo != null) {
            emptyView.show(mEmptyResultsInfo.getIconResId(), mEmptyResultsInfo.getMessageTextResId(),
                    mEmptyResultsInfo.getMoreTextResId());
        } else {
            emptyView.show(0, R.string.empty_lots, R.string.empty_view_retry);
        }
        emptyView.setOnClickListener(mOnErrorClickListener);
    }

    @Override
    public void removeAll() {
        mLotQueryException = null;
        if (mHeaderErrorView != null) {
            EmptyViewLayout.Helper.hide(mHeaderErrorView);
        }
        super.removeAll();
    }

    /**
     * Cancels the row's old countdown and starts one that writes the lot's time left every second.
     */
    protected CountDownTimer setupTimer(final TextView timeLeft, CountDownTimer timer, AuctionLotSummaryEntry entry) {
        cancelTimer(timer);
        long millis = entry.hasExtendedTime() ? entry.getExtendedEndTime() : entry.getTimeLeftInMillis();
        return new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeft.setText(mContext.getString(R.string.item_review_time_left,
                        DateUtils.convertDateToTimeLeftString(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                onTick(0);
            }
        }.start();
    }

    protected void cancelTimer(CountDownTimer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    public interface PlaceBidItemListener {
        void onPlaceBidItemClick(int pos, AuctionLotSummaryEntry item);
    }

    public interface WatchLotItemListener {
        void onWatchLotItemClick(int pos, AuctionLotSummaryEntry item);
    }
}
