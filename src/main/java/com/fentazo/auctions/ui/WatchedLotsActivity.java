/*
 * Shows the user's watched lots in a two-tab pager, with upcoming lots in one tab and past lots in
 * the other, inside the two-pane catalog screen it extends. onCreate builds the pager. Its adapter
 * creates one lot query fragment per tab and remembers which one is on screen, and
 * getLotQueryFragment hands that fragment to the inherited catalog logic. When a lot detail screen
 * returns a result, the selected lot gets the user's matching bid and is then updated in, or
 * removed from, the current list. The search box starts a catalog search whose scope depends on
 * the tab the pager last settled on.
 */
package com.fentazo.auctions.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.databinding.ActivityWatchLotListBinding;
import com.fentazo.auctions.svc.BooleanQueryValue;
import com.fentazo.auctions.svc.OrderByField;
import com.fentazo.auctions.svc.OrderValue;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.RegistrationEntry;
import com.fentazo.auctions.ui.widget.EmptyResultsInfo;
import com.fentazo.auctions.ui.widget.FixedSlidingTabLayout;
import com.fentazo.auctions.ui.widget.FixedSlidingTabLayoutHelper;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.MenuDrawerActivity;

public class WatchedLotsActivity extends CatalogTwoPaneActivity {

    private WatchedLotsPagerAdapter mAdapter;
    private ViewPager mViewPager;
    private FixedSlidingTabLayout mSlidingTabs;
    /**
     * Index of the tab the pager last settled on. It starts at 0, the upcoming tab, and changes
     * only when scrolling goes idle on a different page. The search listener reads it to pick the
     * search scope.
     */
    private int mLastKnownViewPagerPosition = 0;

    /**
     * Inflates the layout through data binding and attaches it to group (the last argument is
     * true). The branding color manager is bound so layout expressions can read its colors.
     */
    @Override
    protected boolean useDataBinding(ViewGroup group) {
        ActivityWatchLotListBinding binding = DataBindingUtil.inflate(getLayoutInflater(),
            R.layout.activity_watch_lot_list, group, true);
        binding.setColorManager(BaseApplication.getAppInstance().getBrandingController().getColorManager());
        return true;
    }

    @Override
    protected MenuDrawerActivity.MenuDrawerOption getSelectedMenuDrawerOption() {
        return MenuDrawerOption.WATCHED_LOTS;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_watch_lot_list;
    }

    /**
     * Returns the tab fragment the adapter last made primary. It is null before initViewPager runs
     * or before the pager sets any primary item. The cast holds because getItem only creates
     * LotQueryFragment instances.
     */
    @Override
    public LotQueryFragment getLotQueryFragment() {
        return mAdapter == null ? null : (LotQueryFragment) mAdapter.getCurrentFragment();
    }

    /**
     * Left empty because the pager adapter creates the lot fragments, one per tab.
     */
    @Override
    protected void initializeLotQueryFragment() {
        //do nothing
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(BrandingController.transformToHybridText(getString(R.string.activity_title_watched_lots)));
        getSupportActionBar();
        // Runs after super.onCreate so that the view pager and tab strip views can be found in the
        // content view.
        initViewPager();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the profile on every resume, because updateLastSelectedItem reads
        // registrations and bids from it.
        getUserController().refreshUserProfile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only an OK result for request code 1222, which carries the updated lot summary
        // under the review fragment's key.
        if (requestCode == 1222 && resultCode == RESULT_OK) {
            AuctionLotSummaryEntry newLot = data.getParcelableExtra(LotItemReviewFragment.ARG_AUCTION_LOT_SUMMARY_ENTRY);
            mLastItemSelected = newLot;

            updateLastSelectedItem();

            // A lot that is no longer watched is removed at its last selected position, because
            // every tab queries only watched lots.
            if (getLotQueryFragment() != null
                && newLot != null
                && !newLot.isWatched()) {
                getLotQueryFragment().removeItem(mLastItemSelectedPos, newLot);
            }
        }
    }

    /**
     * Looks up the user's registration for the lot's auction, using the inherited mAuction when
     * set and the lot's own auction otherwise. It copies the bid with a matching lot id onto the
     * lot, then updates that row in the current list. Nothing happens when the position is below
     * 0, no lot is set, or the profile is not loaded.
     */
    private void updateLastSelectedItem() {
        if (mLastItemSelectedPos > -1 && mLastItemSelected != null) {
            UserController userController = BaseApplication.getAppInstance().getUserController();
            if (userController.getUserProfile() == null) {
                return;
            }

            RegistrationEntry newEntry = userController.getAuctionRegistration(
                (mAuction == null ? mLastItemSelected.getAuction() : mAuction).getId());

            if (newEntry != null) {
                // If several bids match the lot id, the last one in the list wins, because each
                // match overwrites the one before.
                for (BidEntry bidEntry : newEntry.getBids()) {
                    if (bidEntry.getLotId().equals(mLastItemSelected.getId())) {
                        mLastItemSelected.setBidEntry(bidEntry);
                    }
                }
            }

            if (getLotQueryFragment() != null) {
                getLotQueryFragment().updateItem(mLastItemSelectedPos, mLastItemSelected);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void trackCatalogView() {
        AnalyticsUtils.getInstance().trackView("WatchedLotsScreen");
    }

    @Override
    protected void trackDetailsView() {
        super.trackDetailsView();
    }

    @Override
    protected void onMenuDrawerStateChanged(int state) {
        super.onMenuDrawerStateChanged(state);

        ActionBar bar = getSupportActionBar();

        // In state 0, the tab strip is hidden while the drawer is visible and shown otherwise. In
        // state 1, the action bar goes back to standard navigation mode. Other states change
        // nothing here.
        switch (state) {
            case 0:
                if (isMenuDrawerVisible()) {
                    mSlidingTabs.setVisibility(View.GONE);
                } else {
                    mSlidingTabs.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                bar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
                break;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        final MenuItem searchViewMenu = menu.findItem(R.id.menu_search);
        // The listener is registered after super.onCreateOptionsMenu and again on every menu
        // rebuild, and each page selection triggers such a rebuild.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                searchViewMenu.collapseActionView();

                Intent search = new Intent(WatchedLotsActivity.this, CatalogResultsActivity.class);
                search.putExtra(CatalogResultsActivity.ARG_SEARCH_QUERY, query);

                // The scope follows the last settled tab: 3 for position 0 (upcoming) and 2 for
                // any other position. The value is passed as is to CatalogResultsActivity.
                if (mLastKnownViewPagerPosition == 0) {
                    search.putExtra(CatalogResultsActivity.ARG_SEARCH_IN, 3);
                } else {
                    search.putExtra(CatalogResultsActivity.ARG_SEARCH_IN, 2);
                }

                startActivity(search);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        return true;
    }

    /**
     * Creates a new adapter on every call, looks the pager up only once, wires the page listeners,
     * and then links the sliding tab strip to the pager with the toolbar tab colors.
     */
    private void initViewPager() {
        mAdapter = new WatchedLotsPagerAdapter(getSupportFragmentManager());

        if (mViewPager == null) {
            mViewPager = (ViewPager) findViewById(R.id.viewPager);
        }

        // Clearing the adapter first detaches any earlier adapter before the new one is installed.
        mViewPager.setAdapter(null);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // do nothing
            }

            @Override
            public void onPageSelected(int position) {
                // Invalidating the menu re-runs onCreateOptionsMenu, which registers the search
                // listener again.
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Acts only once the swipe settles on a page other than the last known one. The
                // details pane is closed so details from the previous tab are not left open, and
                // the new position is recorded. A swipe that returns to the same page changes
                // nothing.
                if (state == ViewPager.SCROLL_STATE_IDLE
                    && mLastKnownViewPagerPosition != mViewPager.getCurrentItem()) {
                    hideDetailsPane();
                    mLastKnownViewPagerPosition = mViewPager.getCurrentItem();
                }
            }

        });

        setActionBarDrawerIndicatorEnabled(true);
        mSlidingTabs = (FixedSlidingTabLayout) findViewById(R.id.slidingTabs);
        int textColor = ContextCompat.getColor(this, R.color.toolbar_sliding_tab_text_color);
        int selectionColor = ContextCompat.getColor(this, R.color.toolbar_sliding_tab_selection_color);
        FixedSlidingTabLayoutHelper.setSlidingLayoutColors(mSlidingTabs, textColor, selectionColor);
        mSlidingTabs.setViewPager(mViewPager);
    }

    /**
     * Supplies the two tab fragments and tracks the one currently shown, which the activity uses
     * as its lot query fragment.
     */
    class WatchedLotsPagerAdapter extends FragmentPagerAdapter {

        private Fragment mCurrentFragment;

        public WatchedLotsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when it holds no fragment for the position.
         * Position 0 queries upcoming lots by auction date ascending. Any other position queries
         * past lots by auction date descending, so the most recent auctions come first. Both sort
         * ties by lot number, filter to watched lots and share the same empty-state text.
         */
        @Override
        public Fragment getItem(int position) {
            String url;

            // Uses the grey star when the build rules enable a blank background for empty screens,
            // and the regular star otherwise.
            final int iconRes = DefaultBuildRules.getInstance().isBlankBackgroundForEmptyScreenEnabled()
                ? R.drawable.ico_nodata_star_grey: R.drawable.ico_nodata_star;

            EmptyResultsInfo emptyWatchedLots = new EmptyResultsInfo(R.string.empty_zero_watched_lots,
                R.string.empty_zero_watched_lots_more, iconRes);

            LotQueryFragment lotFragment = null;
            if (position == 0) {
                url = AuctionsApiURLs.getUpcomingLotsURL();

                lotFragment = LotQueryFragment.createInstance(new AuctionsApiUrlParamBuilder(url)
                        .setWatched(BooleanQueryValue.ALWAYS_TRUE)
                        .orderBy(OrderByField.AUCTION_DATE, OrderValue.ASC)
                        .orderBy(OrderByField.LOT_NUMBER, OrderValue.ASC)
                        .build(),
                    LotQueryFragment.MODE_AUCTION_LOTS_WITH_HEADER);

                lotFragment.setEmptyResultsInfo(emptyWatchedLots);

            } else {
                url = AuctionsApiURLs.getPastLotsURL();

                lotFragment = LotQueryFragment.createInstance(new AuctionsApiUrlParamBuilder(url)
                        .setWatched(BooleanQueryValue.ALWAYS_TRUE)
                        .orderBy(OrderByField.AUCTION_DATE, OrderValue.DESC)
                        .orderBy(OrderByField.LOT_NUMBER, OrderValue.ASC)
                        .build(),
                    LotQueryFragment.MODE_AUCTION_RESULTS_WITH_HEADER);
                lotFragment.setEmptyResultsInfo(emptyWatchedLots);
            }
            return lotFragment;
        }

        @Override
        public int getCount() {
            // The count is fixed at two. getPageTitle names positions 0 and 1, and getItem treats
            // every position other than 0 as the past tab.
            return 2;
        }

        @Override
        public String getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.watched_lots_upcoming);
                case 1:
                    return getString(R.string.watched_lots_past);
                default:
                    return "";
            }
        }

        /**
         * The only place mCurrentFragment is set, so it stays null until the pager first makes a
         * fragment primary.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (getCurrentFragment() != object) {
                mCurrentFragment = ((Fragment) object);
            }
            super.setPrimaryItem(container, position, object);
        }

        /**
         * Get the current fragment
         *
         * @return Fragment
         */
        public Fragment getCurrentFragment() {
            return mCurrentFragment;
        }
    }

}
