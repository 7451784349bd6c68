package com.fentazo.auctions.ui.widget.smartrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;

import java.util.List;

/**
 * Puts a paging adapter on a RecyclerView in a grid of the given columns, where the adapter's extra
 * rows (view types other than 0) take the whole width.
 */
public class SmartPaginationHelper {

    private final SmartPaginationRecyclerAdapter mAdapter;
    private final GridLayoutManager mLayoutManager;

    public SmartPaginationHelper(Context context, RecyclerView recyclerView, final int columns, final SmartPaginationRecyclerAdapter adapter) {
        mAdapter = adapter;
        mLayoutManager = new GridLayoutManager(context, columns);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == 0 ? 1 : columns;
            }
        });
        // A list that holds the focus keeps it, rather than give it to its first row that takes
        // focus once laid out and then keep that row in view as the rows above it fill in.
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    public SmartPaginationRecyclerAdapter getAdapter() {
        return mAdapter;
    }

    public GridLayoutManager getSmartLayoutManager() {
        return mLayoutManager;
    }

    public void setTotalItems(int totalItems) {
        mAdapter.setTotalItems(totalItems);
    }

    public void addItems(List<AuctionLotSummaryEntry> items, int pageStartOffset) {
        mAdapter.addItems(items, pageStartOffset);
    }

    public void setSmartPaginationListener(SmartPaginationRecyclerAdapter.SmartAdapterPaginationListener listener) {
        mAdapter.setSmartPaginationListener(listener);
    }

    public void setOnItemClickListener(SmartPaginationRecyclerAdapter.OnItemClickListener listener) {
        mAdapter.setOnItemClickListener(listener);
    }
}
