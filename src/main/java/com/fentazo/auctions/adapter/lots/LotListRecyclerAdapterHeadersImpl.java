/*
 * Groups lots under one header row per auction. refreshHeaders walks mItems and records the
 * adapter positions of the header rows, and the item count, view types and index mapping all come
 * from that set. getOffsetPosition is rerouted so the inherited binding and watch-tap code index
 * mItems by subtracting only the headers that come before a position. Header rows show the auction
 * title with either its description or its location and start date, and open that auction's lot
 * screen when tapped. The set is rebuilt in dataSetChanged and in removeItem.
 */
package com.fentazo.auctions.adapter.lots;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentazo.auctions.R;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.ui.AuctionLotsActivity;
import com.fentazo.auctions.util.DateUtils;
import com.fentazo.auctions.util.TenantBuildRules;

import java.util.LinkedHashSet;
import java.util.Set;

public class LotListRecyclerAdapterHeadersImpl extends LotListRecyclerAdapterDefaultImpl {

    private static final String TAG = LotListRecyclerAdapterHeadersImpl.class.getName();

    /**
     * Iterates in insertion order, which refreshHeaders makes ascending; getOffset(int) relies on
     * that order to stop at the first header at or past a position.
     */
    private Set<Integer> mHeaderPositions = new LinkedHashSet<>();

    @Override
    public LotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LotViewHolder vh;
        if(viewType == 2){
            View v = LayoutInflater.from(getContext()).inflate(R.layout.row_lot_item_header, parent, false);
            vh = new SimpleAuctionHeaderViewHolder(v);
        } else {
            vh = super.onCreateViewHolder(parent,viewType);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(LotViewHolder holder, int position) {
        if(holder instanceof SimpleAuctionHeaderViewHolder){
            // For a header at position p, the item index is p minus the headers before p, which is
            // the auction's first lot. Example: with headers {0, 3}, position 3 gives 3 - 1 = 2,
            // the first B lot.
            AuctionLotSummaryEntry entry = mItems.get(getOffsetPosition(position));
            SimpleAuctionHeaderViewHolder ah = (SimpleAuctionHeaderViewHolder) holder;
            ah.mAuctionTitle.setText(entry.getAuction().getTitle());
            if(!TenantBuildRules.getInstance().hasPremiumLayout()) {
                ah.mAuctionInfo.setText(entry.getAuction().getTruncatedDescription());
            }else {
                String location = entry.getAuction().getLocationName();

                String locdate;
                // The header reads "location / date" when a location exists, otherwise just the
                // full start date.
                if (location != null){
                    locdate = String.format("%1$s / %2$s",location, DateUtils.convertDateToFullDateString(entry.getAuction().getStartTime()));
                } else {
                    locdate = String.format("%1$s",DateUtils.convertDateToFullDateString(entry.getAuction().getStartTime()));
                }
                ah.mAuctionInfo.setText(locdate);
            }
            ah.itemView.setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), AuctionLotsActivity.class)
                    .putExtra(AuctionLotsActivity.ARG_AUCTION, entry.getAuction())));
        } else{
            super.onBindViewHolder(holder, position);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Replaces the inherited types, so this adapter has no info-header or lot-count rows. A
        // null list gives the full empty row at every position; an empty list gives it at position
        // 0.
        if (mItems == null || (mItems.size() == 0 && position == 0)) {
            return 11;
        }
        if(mHeaderPositions.contains(position)){
            return 2;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        int headerCount = mHeaderPositions == null ? 0 : mHeaderPositions.size();
        int items = mItems == null ? 0 : mItems.size();
        // At least one row is counted so the empty row can appear when there are no lots.
        if ( items == 0) {
            items = 1;
        }
        return items + headerCount;
    }

    @Override
    protected int getOffset() {
        // The total header count; index mapping instead uses getOffset(int), which counts only the
        // headers before a position.
        return mHeaderPositions == null ? 0 : mHeaderPositions.size();
    }

    @Override
    protected void dataSetChanged() {
        // Headers are recomputed whenever the base reports a data change.
        refreshHeaders();
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        // A removal shifts every later row, so header positions are rebuilt.
        refreshHeaders();
    }

    @Override
    public int offsetPosition(int position) {
        if(mHeaderPositions==null) {
            return position;
        }
        // Example: with headers {0, 3}, position 4 has two headers before it and maps to item 2.
        return position-getOffset(position);
    }

    @Override
    protected int getOffsetPosition(int position) {
        return offsetPosition(position);
    }

    /**
     * number of headers placed before the given adapter position
     */
    protected int getOffset(int position) {
        if(mHeaderPositions == null || mHeaderPositions.size() == 0) {
            return 0;
        }

        int offset = 0;

        for(int headerPos : mHeaderPositions) {
            if(headerPos < position) {
                offset++;
            } else {
                break;
            }
        }
        return offset;
    }

    private void refreshHeaders() {
        mHeaderPositions.clear();
        String auctionId = null;
        int pos = 0;

        // Fake entries leave auctionId unchanged, so a fake placed between two lots of the same
        // auction adds no header.
        for (AuctionLotSummaryEntry entry : mItems) {
            if(entry.isFake()){
                pos++;
                continue;
            }
            String currEntryId = entry.getAuction().getId();
            if(auctionId==null){
                // Positions include the header rows already placed. Example: auctions A, A, B put
                // headers at 0 and 2 + 1 = 3, giving rows H, A, A, H, B. Fake entries get no
                // header but take a row.
                mHeaderPositions.add(pos);
            } else {
                if(!auctionId.equals(currEntryId)){
                    mHeaderPositions.add(pos + mHeaderPositions.size());
                }
            }
            auctionId = currEntryId;
            pos++;
        }
    }

    /**
     * Header row for one auction, showing its title and its description or location and date.
     */
    public class SimpleAuctionHeaderViewHolder extends LotViewHolder
    {
        TextView mAuctionTitle;
        TextView mAuctionInfo;

        public SimpleAuctionHeaderViewHolder(View itemView) {
            super(itemView);
            mAuctionTitle = (TextView) itemView.findViewById(R.id.lblAuctionTitle);
            mAuctionInfo = (TextView) itemView.findViewById(R.id.lblAuctionInfo);
            setFake(false);
        }
    }
}
