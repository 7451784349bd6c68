package com.fentazo.auctions.adapter.lots;

import android.view.View;

/**
 * Header row whose R.id.fragmentContainer receives the auction's ClassicAuctionInfoFragment.
 */
public class AuctionInfoHeaderViewHolder extends LotViewHolder {

    public AuctionInfoHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
