/*
 * Shared behaviour of the lot-list screens: subclasses give the layout and build the list fragment
 * in initializeLotQueryFragment, which is called only on a fresh start, and the list fragment is
 * found by the R.id.fragmentLotQuery id. A lot click stores the lot and its position, logs a
 * details view and opens LotItemReviewActivity for request 1222, so a subclass can put the
 * returned lot back at that position. A watch click sends users who are not registered to sign-in
 * and otherwise toggles the lot's watch state. Each onStart logs a view named after the concrete
 * class.
 */
package com.fentazo.auctions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.Menu;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.R;
import com.fentazo.auctions.controller.LotController;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.MenuDrawerActivity;

/**
 * Base for the screens listing lots in a LotQueryFragment. On phones a lot's details open in
 * LotItemReviewActivity, which answers request 1222 with the lot as it left it.
 */
public abstract class CatalogTwoPaneActivity extends MenuDrawerActivity
        implements LotQueryFragment.Callbacks, LotQueryFragment.WatchLotItemCallback {

    protected AuctionSummaryEntry mAuction;
    protected AuctionLotSummaryEntry mLastItemSelected;
    /**
     * -1 until a lot has been clicked.
     */
    protected int mLastItemSelectedPos = -1;
    protected SearchView mSearchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // After recreation the fragment manager restores the list, so it is not built again.
            initializeLotQueryFragment();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        trackCatalogView();
    }

    public LotQueryFragment getLotQueryFragment() {
        return (LotQueryFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentLotQuery);
    }

    protected abstract void initializeLotQueryFragment();

    /**
     * Phones show a lot's details in their own activity, so there is no pane to close here.
     */
    protected void hideDetailsPane() {
    }

    protected void trackCatalogView() {
        // The view is named after the concrete screen, for example CatalogResultsActivity.
        AnalyticsUtils.getInstance().trackView(getClass().getSimpleName());
    }

    protected void trackDetailsView() {
        AnalyticsUtils.getInstance().trackView("LotDetailsScreen");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_catalog, menu);
        // mSearchView is kept for subclasses, which set its listeners after calling this;
        // menu_catalog must hold menu_search.
        mSearchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        return true;
    }

    @Override
    public void onLotItemClick(int position, AuctionLotSummaryEntry item) {
        mLastItemSelected = item;
        mLastItemSelectedPos = position;
        trackDetailsView();
        Intent intent = new Intent(this, LotItemReviewActivity.class);
        intent.putExtra(LotItemReviewFragment.ARG_AUCTION_LOT_SUMMARY_ENTRY, item);
        // 1222 is the request code that AuctionLotsActivity.onActivityResult checks for the
        // returned lot.
        startActivityForResult(intent, 1222);
    }

    @Override
    public void onWatchLotItemClick(int position, AuctionLotSummaryEntry item) {
        // Users who are not registered go to sign-in and the lot is not watched.
        if (!AuthController.getInstance().isRegistered()) {
            startActivity(new Intent(this, AuthActivity.class));
            return;
        }
        LotController lotController = BaseApplication.get(this).getLotController();
        // Watching toggles: a watched lot is unwatched and any other lot is watched, with its list
        // position passed along.
        if (item.isWatched()) {
            lotController.unwatchItem(item, position);
        } else {
            lotController.watchItem(item, position);
        }
    }
}
