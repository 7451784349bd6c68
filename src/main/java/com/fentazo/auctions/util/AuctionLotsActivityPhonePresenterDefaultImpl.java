/*
 * Phone presenter for the auction-lots screen: it puts a lot-query fragment for one auction into
 * the layout, builds the catalog menu, and passes search-view events to the activity's jump-to-lot
 * popup. init fills the fragment slot and then sets up the live-sale badge. updateItem later looks
 * the fragment up again through the fragment manager instead of using the stored field. The menu
 * and search handlers check whether the view pager is on page 0 and, if so, hide or ignore the
 * search parts, so their behavior depends on the pager's page at the moment of each call.
 */
package com.fentazo.auctions.util;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.ui.AuctionLotsActivity;

public class AuctionLotsActivityPhonePresenterDefaultImpl extends AuctionLotsActivityPhonePresenter {

    public AuctionLotsActivityPhonePresenterDefaultImpl(AuctionLotsActivity activity, AuctionSummaryEntry auction) {
        super(activity, auction);
    }

    @Override
    protected void init() {
        super.init();
        // With no auction the fragment gets a null query; otherwise the query is the auction's
        // upcoming-lots URL from LotUtil.
        String query = mAuction == null ? null : LotUtil.prepareUrlForUpcomingLots(mAuction);
        mLotQueryFragment = LotQueryFragment.createInstance(query, LotQueryFragment.MODE_AUCTION_LOTS);
        // setAuction is called before the transaction is committed, so the fragment already holds
        // the auction when it is attached.
        mLotQueryFragment.setAuction(mAuction);
        FragmentManager fm = mActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes any fragment already in R.id.fragmentLotQuery, so a second init swaps
        // the fragment instead of stacking another one on top.
        ft.replace(R.id.fragmentLotQuery, mLotQueryFragment);
        // commit only schedules the transaction, so right after init returns the fragment may not
        // yet be findable by its container id.
        ft.commit();
        initLiveSales();
    }

    @Override
    public void updateItem(int position, AuctionLotSummaryEntry lot) {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        // The lookup by container id reaches whichever fragment is attached right now; before
        // init's transaction has run it returns null and the update is dropped.
        LotQueryFragment lotQueryFragment = (LotQueryFragment) fm.findFragmentById(R.id.fragmentLotQuery);
        if (lotQueryFragment != null) {
            lotQueryFragment.updateItem(position, lot);
        }
    }

    @Override
    public void createCatalogOptionsMenu(Menu menu) {
        super.createCatalogOptionsMenu(menu);
        final ColorManager colorManager = BaseApplication.getAppInstance().getBrandingController().getColorManager();
        boolean whiteTheme = colorManager.isUsingWhiteTheme();

        // With the white theme the dark variant of the menu resource is inflated; otherwise the
        // default menu is used.
        mActivity.getMenuInflater().inflate(whiteTheme ? R.menu.auction_lots_menu_dark : R.menu.auction_lots_menu, menu);

        boolean showJumpTo = BaseApplication.getAppInstance().getResources().getBoolean(R.bool.show_jump_to_menu_option);
        MenuItem jumpToMenuItem = menu.findItem(R.id.menu_jump_to_lot);
        // The jump-to title is rewritten through transformToHybridText before its visibility is
        // set; the page-0 branch below can still hide it.
        String hybridText = BrandingController.transformToHybridText(jumpToMenuItem.getTitle().toString());
        jumpToMenuItem.setTitle(hybridText);
        jumpToMenuItem.setVisible(showJumpTo);

        boolean showRateUsMenuItemOption = BaseApplication.getAppInstance().getResources().getBoolean(R.bool.show_rate_us_menu_option);
        MenuItem rateUsMenuItem = menu.findItem(R.id.menu_rateus);
        rateUsMenuItem.setVisible(showRateUsMenuItemOption);

        // Refresh becomes ALWAYS only when both jump-to and rate-us are hidden; if either is shown
        // it becomes IF_ROOM, e.g. showJumpTo false and rate-us true gives SHOW_AS_ACTION_IF_ROOM.
        int showAsAction = (showJumpTo || showRateUsMenuItemOption) ? MenuItem.SHOW_AS_ACTION_IF_ROOM : MenuItem.SHOW_AS_ACTION_ALWAYS;
        menu.findItem(R.id.menu_refresh).setShowAsAction(showAsAction);

        MenuItem filtersMenuItem = menu.findItem(R.id.menu_filters);
        MenuItem searchMenuItem = menu.findItem(R.id.menu_search);

        // On pager page 0, filters, search and jump-to are all hidden, overriding the visibility
        // set above; on any other page, or with no pager at all, the search view is styled and
        // filters follow the tenant rule.
        if (mViewPager != null && mViewPager.getCurrentItem() == 0) {
            filtersMenuItem.setVisible(false);
            searchMenuItem.setVisible(false);
            jumpToMenuItem.setVisible(false);
        } else {
            SearchView searchView = (SearchView) searchMenuItem.getActionView();
            styleSearchView(searchView, colorManager);

            boolean filterMenuItemVisible = TenantBuildRules.getInstance().showFilterMenuForTimedAuctions();
            filtersMenuItem.setVisible(filterMenuItemVisible);
        }
    }

    @Override
    public void onSearchViewQueryTextChange(boolean submitted, String query) {
        // Text changes are ignored on page 0, where the search item is hidden; on other pages each
        // change goes to the popup, whether or not it was submitted.
        if (mViewPager != null && mViewPager.getCurrentItem() == 0) {
            return;
        }
        mActivity.updateJumpToLotPopupText(query);
    }

    @Override
    public void onSearchClick() {
        // Unlike the text-change and close handlers, this opens the popup without checking the
        // pager page.
        mActivity.showJumpToLotPopup();
    }

    @Override
    public void onSearchViewClose() {
        if (mViewPager != null && mViewPager.getCurrentItem() == 0) {
            return;
        }
        mActivity.hideJumpToLotPopup();
    }

    protected void initLiveSales() {
        boolean isLiveSalesEnabled = TenantBuildRules.getInstance().isLiveSalesEnabled();
        boolean isAuctionAvailableForLiveSales = (mAuction != null && mAuction.getRealtimeServerUrl() != null);
        // The badge appears only when the tenant enables live sales, the auction has a realtime
        // server URL, and the badge option is on; a layout without the badge view is left
        // untouched.
        if (isLiveSalesEnabled && isAuctionAvailableForLiveSales) {
            if (TenantBuildRules.getInstance().isJoinLiveAuctionNowBadgeEnabled()) {
                final View landingView = mActivity.findViewById(R.id.live_now_clickable_badge);
                if (landingView == null) {
                    return;
                }
                landingView.setVisibility(View.VISIBLE);
                // The activity itself handles the badge click, so it must implement
                // View.OnClickListener.
                landingView.setOnClickListener(mActivity);
                final Animation anim = AnimationUtils.loadAnimation(mActivity, R.anim.anim_blink);
                landingView.startAnimation(anim);
            }
        }
    }

    /**
     * Tints the search and close icons and sets both the text and hint colour of the query field
     * to the navigation-bar text colour, so the search view matches the toolbar text; each child
     * view is found by the support library's ids inside the SearchView.
     */
    private void styleSearchView(SearchView searchView, ColorManager colorManager) {
        ImageView searchViewIcon = (ImageView) searchView.findViewById(R.id.search_button);
        Drawable icon = Utils.changeDrawableTint(searchViewIcon.getDrawable(), colorManager.getNavigationBarTextColor());
        searchViewIcon.setImageDrawable(icon);

        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        icon = Utils.changeDrawableTint(closeButton.getDrawable(), colorManager.getNavigationBarTextColor());
        closeButton.setImageDrawable(icon);

        EditText searchSrcTextView = (EditText) searchView.findViewById(R.id.search_src_text);
        searchSrcTextView.setTextColor(colorManager.getNavigationBarTextColor());
        searchSrcTextView.setHintTextColor(colorManager.getNavigationBarTextColor());
    }
}
