/*
 * Shows one lot's details in LotItemReviewFragment, built from the lot in the intent, and gives
 * the lot back to the caller as the fragment holds it when the screen closes. Up and back both go
 * through finish, which sets the result, so both of these ways out report the lot.
 */
package com.fentazo.auctions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.R;
import com.fentazo.auctions.util.BaseActivity;

/**
 * Hosts LotItemReviewFragment and hands the lot, as it is when the screen closes, back to the
 * caller with RESULT_OK.
 */
public class LotItemReviewActivity extends BaseActivity {

    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar = setContentViewWithToolbar(R.layout.activity_item_review);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        colorizeToolbar();
        setDarkBackArrow();
        // Only on a fresh start; after recreation the fragment manager restores the details
        // fragment.
        if (savedInstanceState == null) {
            onReplaceFragment(LotItemReviewFragment.createInstance(getIntent()
                    .getParcelableExtra(LotItemReviewFragment.ARG_AUCTION_LOT_SUMMARY_ENTRY)), false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Goes straight to finish, which is where the result is set.
        finish();
    }

    @Override
    public void finish() {
        LotItemReviewFragment fragment =
                (LotItemReviewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        // With no fragment no result is set, so the caller gets RESULT_CANCELED and
        // AuctionLotsActivity does not update its list.
        if (fragment != null) {
            // The result must be set before super.finish for it to reach the caller.
            setResult(RESULT_OK, new Intent().putExtra(LotItemReviewFragment.ARG_AUCTION_LOT_SUMMARY_ENTRY,
                    fragment.getAuctionLotSummaryEntry()));
        }
        super.finish();
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }
}
