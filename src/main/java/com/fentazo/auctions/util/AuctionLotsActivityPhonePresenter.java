package com.fentazo.auctions.util;

import android.support.v4.view.ViewPager;
import android.view.Menu;

import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.ui.AuctionLotsActivity;

/**
 * Lays out an auction's lots in AuctionLotsActivity and answers its menu and search callbacks.
 * mViewPager stays null on layouts that show the lots without a pager. The presenter lays out the
 * activity's content when it is built, so the activity builds it once its content view is set.
 */
public abstract class AuctionLotsActivityPhonePresenter {

    protected AuctionLotsActivity mActivity;
    protected AuctionSummaryEntry mAuction;
    protected ViewPager mViewPager;
    protected LotQueryFragment mLotQueryFragment;

    public AuctionLotsActivityPhonePresenter(AuctionLotsActivity activity, AuctionSummaryEntry auction) {
        mActivity = activity;
        mAuction = auction;
        init();
    }

    protected void init() {
    }

    public LotQueryFragment getLotQueryFragment() {
        return mLotQueryFragment;
    }

    public void createCatalogOptionsMenu(Menu menu) {
    }

    public abstract void updateItem(int position, AuctionLotSummaryEntry lot);

    public abstract void onSearchViewQueryTextChange(boolean submitted, String query);

    public abstract void onSearchClick();

    public abstract void onSearchViewClose();
}
