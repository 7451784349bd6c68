package com.fentazo.auctions;

import android.os.Bundle;

import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.BaseDialogFragment;

/**
 * Auction details shown above an auction's lots: dates, description, registration state and the
 * actions that the host activity handles through Callbacks.
 */
public abstract class ClassicAuctionInfoFragment extends BaseDialogFragment {

    public static final String ARG_AUCTION_SUMMARY = "ClassicAuctionInfoFragment.auctionSummary";

    public static ClassicAuctionInfoFragment createInstance(AuctionSummaryEntry auction) {
        ClassicAuctionInfoFragment fragment = new ClassicAuctionInfoFragmentDefaultImpl();
        Bundle args = new Bundle();
        args.putParcelable(ARG_AUCTION_SUMMARY, auction);
        fragment.setArguments(args);
        return fragment;
    }

    public abstract void refresh();

    public abstract void refreshState();

    public interface Callbacks {
        void onContactUsButtonClicked();

        void onContactUsEmailButtonClicked();

        void onRegisterToBidButtonClicked();

        void onTermsAndServiceButtonClicked();
    }
}
