package com.fentazo.auctions.adapter.lots;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.fentazo.auctions.svc.node.AuctionSummaryEntry;

/**
 * Builds the lot list adapter for a LotQueryFragment policy; the policy becomes the adapter's mode.
 * Policy 4 (lists with a header row per auction) gets the headers implementation.
 */
public class LotListAdapterFactory {

    public static LotListRecyclerAdapter createAdapterInstance(Context context, FragmentManager fragmentManager,
                                                               AuctionSummaryEntry auction, int policy) {
        LotListRecyclerAdapter adapter = policy == 4
                ? new LotListRecyclerAdapterHeadersImpl() : new LotListRecyclerAdapterDefaultImpl();
        adapter.init(context, fragmentManager, auction, policy);
        return adapter;
    }
}
