package com.fentazo.auctions.ui.widget.smartrecyclerview;

import android.support.v7.widget.RecyclerView;

import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over all the items of a paged query. It holds one entry per item of the total, with
 * placeholder ("fake") entries for the pages not loaded yet; binding a placeholder row asks the
 * listener for its page, one page at a time, and again after clearRequestedPage. Rows of view
 * type 0 are items; other view types are the subclass's extra rows, which getOffsetPosition skips.
 */
public abstract class SmartPaginationRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public static final int PAGE_SIZE = 20;

    protected List<AuctionLotSummaryEntry> mItems = new ArrayList<>();
    private int mRequestedPage = -1;
    private SmartAdapterPaginationListener mPaginationListener;
    private OnItemClickListener mOnItemClickListener;

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        final int index = getOffsetPosition(position);
        final AuctionLotSummaryEntry item = getItemViewType(position) == 0 && index >= 0 && index < mItems.size()
                ? mItems.get(index) : null;
        if (item != null) {
            if (item.isFake() && mRequestedPage < 0 && mPaginationListener != null) {
                mRequestedPage = index / PAGE_SIZE;
                mPaginationListener.onPageLoad(mRequestedPage, PAGE_SIZE);
            }
            holder.itemView.setOnClickListener(item.isFake() || mOnItemClickListener == null ? null
                    : v -> mOnItemClickListener.onItemClick(index, item));
        }
        onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public int getCount() {
        return mItems.size();
    }

    /**
     * Maps an adapter position to an index in mItems.
     */
    protected int getOffsetPosition(int position) {
        return position;
    }

    /**
     * Called after every change of mItems, before the change is announced.
     */
    protected void dataSetChanged() {
    }

    private void changed() {
        dataSetChanged();
        notifyDataSetChanged();
    }

    /**
     * Sizes the list to the query's total, padding it with placeholders.
     */
    public void setTotalItems(int totalItems) {
        while (mItems.size() < totalItems) {
            mItems.add(new AuctionLotSummaryEntry(true));
        }
        while (mItems.size() > totalItems) {
            mItems.remove(mItems.size() - 1);
        }
        changed();
    }

    /**
     * Puts a loaded page in place of its placeholders, starting at the page's offset in the query.
     */
    public void addItems(List<AuctionLotSummaryEntry> items, int pageStartOffset) {
        for (int i = 0; i < items.size(); i++) {
            int index = pageStartOffset + i;
            while (mItems.size() <= index) {
                mItems.add(new AuctionLotSummaryEntry(true));
            }
            mItems.set(index, items.get(i));
        }
        mRequestedPage = -1;
        changed();
    }

    /**
     * Lets the next bind of a placeholder row ask for its page, as after a page that failed.
     */
    protected void clearRequestedPage() {
        mRequestedPage = -1;
    }

    public void setItem(int index, AuctionLotSummaryEntry item) {
        if (index >= 0 && index < mItems.size()) {
            mItems.set(index, item);
            changed();
        }
    }

    public void removeItem(int index) {
        if (index >= 0 && index < mItems.size()) {
            mItems.remove(index);
            changed();
        }
    }

    public void removeAll() {
        mItems.clear();
        mRequestedPage = -1;
        changed();
    }

    /**
     * The item shown at an adapter position, or null for a row that is not an item.
     */
    public AuctionLotSummaryEntry getItemAtPosition(int position) {
        int index = getOffsetPosition(position);
        return getItemViewType(position) == 0 && index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

    public void setSmartPaginationListener(SmartAdapterPaginationListener listener) {
        mPaginationListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface SmartAdapterPaginationListener {
        void onPageLoad(int pageIndex, int pageSize);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, AuctionLotSummaryEntry item);
    }
}
