/*
 * Shows one auction's lots and handles what surrounds the list: the options menu and search view,
 * which it forwards to the presenter, the jump-to-lot popup, the live-now badge, the filters
 * panel, and the auction info's contact, register and terms actions. The auction is read from the
 * intent before the base onCreate runs, because the base calls initializeLotQueryFragment on a
 * fresh start and the presenter built there needs it. The lot list is the presenter's
 * LotQueryFragment, and applied filters reload it from the auction's lot URL. Server answers come
 * in as onEventMainThread events that hide progress, show alerts or reload the profile.
 */
package com.fentazo.auctions.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.fentazo.auctions.ClassicAuctionInfoFragment;
import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.R;
import com.fentazo.auctions.SearchFiltersFragment;
import com.fentazo.auctions.event.AuctionRegistrationErrorEvent;
import com.fentazo.auctions.event.AuctionRegistrationResponseEvent;
import com.fentazo.auctions.event.CategoriesResponseEvent;
import com.fentazo.auctions.svc.api.live.LiveSales;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.CategorySummaryEntry;
import com.fentazo.auctions.util.AuctionLotsActivityPhonePresenter;
import com.fentazo.auctions.util.AuctionLotsActivityPhonePresenterDefaultImpl;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.CroutonWrapper;
import com.fentazo.auctions.util.FragmentLifecycleListener;
import com.fentazo.auctions.util.SearchFilterParameters;
import com.fentazo.auctions.util.TenantBuildRules;

import java.util.List;

/**
 * One auction's lots, started with the auction under ARG_AUCTION. The presenter lays out the list
 * and the menu; this screen answers the menu, the jump-to-lot popup, the live-now badge, the
 * filters and the auction info's actions.
 */
public class AuctionLotsActivity extends CatalogTwoPaneActivity implements View.OnClickListener,
        SearchFiltersFragment.Callbacks, ClassicAuctionInfoFragment.Callbacks, FragmentLifecycleListener {

    public static final String ARG_AUCTION = "AuctionLotsActivity.auction";

    private AuctionLotsActivityPhonePresenter mPresenter;
    private SearchFilterParameters mFilterParams;
    private MenuItem mSearchMenuItem;
    private TextView mJumpToLotPopup;
    private String mJumpToLotText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate: on a fresh start the base calls
        // initializeLotQueryFragment, and the presenter built there takes mAuction.
        mAuction = getIntent().getParcelableExtra(ARG_AUCTION);
        super.onCreate(savedInstanceState);
        // After recreation the base skips initializeLotQueryFragment, so the presenter is built
        // here; on a fresh start it already exists and is kept.
        if (mPresenter == null) {
            initializeLotQueryFragment();
        }
        setTitle(mAuction.getTitle());
        // The filters start from defaults for the auction's kind, timed or not, each time the
        // screen is created.
        mFilterParams = new SearchFilterParameters(mAuction.isTimedAuction());
        mJumpToLotPopup = (TextView) findViewById(R.id.jumpToLotPopup);
        // Tapping the popup jumps to the lot whose text was last given to
        // updateJumpToLotPopupText.
        mJumpToLotPopup.setOnClickListener(v -> getLotQueryFragment().jumpToLot(mJumpToLotText, mAuction));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_lots;
    }

    @Override
    protected void initializeLotQueryFragment() {
        // Replaces the base's fragment lookup: the lot list fragment is reached through the
        // presenter from here on.
        mPresenter = new AuctionLotsActivityPhonePresenterDefaultImpl(this, mAuction);
    }

    @Override
    public LotQueryFragment getLotQueryFragment() {
        // Null while the presenter has not been built yet.
        return mPresenter == null ? null : mPresenter.getLotQueryFragment();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The presenter inflates the menu, which must hold menu_search with a SearchView action
        // view for the lines below.
        mPresenter.createCatalogOptionsMenu(menu);
        mSearchMenuItem = menu.findItem(R.id.menu_search);
        mSearchView = (SearchView) mSearchMenuItem.getActionView();
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // true marks a submit and false a typed change; the presenter handles both, and
                // returning true keeps the SearchView's default handling out.
                mPresenter.onSearchViewQueryTextChange(true, query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mPresenter.onSearchViewQueryTextChange(false, newText);
                return true;
            }
        });
        // Expanding the search field calls onSearchClick and collapsing it calls
        // onSearchViewClose; returning true lets the expand or collapse go ahead.
        mSearchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                mPresenter.onSearchClick();
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                mPresenter.onSearchViewClose();
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_refresh) {
            getLotQueryFragment().refresh();
            return true;
        } else if (itemId == R.id.menu_jump_to_lot) {
            // Jump to lot reuses the search field, so expanding it also reaches the presenter
            // through the expand listener above.
            mSearchMenuItem.expandActionView();
            return true;
        } else if (itemId == R.id.menu_filters) {
            // The filters panel opens on the back stack with the current parameters;
            // onApplyFilters pops it again.
            onAddFragment(SearchFiltersFragment.createInstance(mFilterParams), true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1222 is the request the base uses to open a lot's details; the lot sent back replaces
        // the one at the position last clicked, stored by the base in onLotItemClick.
        if (requestCode == 1222 && resultCode == RESULT_OK && data != null) {
            AuctionLotSummaryEntry lot = data.getParcelableExtra(LotItemReviewFragment.ARG_AUCTION_LOT_SUMMARY_ENTRY);
            mPresenter.updateItem(mLastItemSelectedPos, lot);
        }
    }

    public void updateJumpToLotPopupText(String text) {
        mJumpToLotText = text;
        // The stored text is what a later tap jumps to; for text "42" the popup shows the
        // jump_to_lot_popup string formatted with "42".
        mJumpToLotPopup.setText(getString(R.string.jump_to_lot_popup, text));
    }

    public void showJumpToLotPopup() {
        mJumpToLotPopup.setVisibility(View.VISIBLE);
    }

    public void hideJumpToLotPopup() {
        mJumpToLotPopup.setVisibility(View.GONE);
    }

    /**
     * The live-now badge: joins the auction's live room, its progress bar showing until the answer.
     */
    @Override
    public void onClick(View v) {
        // The progress bar stays visible until JoinRoomResponseEvent or JoinRoomErrorEvent below
        // hides it.
        findViewById(R.id.progressBarLiveNowBadge).setVisibility(View.VISIBLE);
        getAuctionController().joinAuctionRoom(this, mAuction);
    }

    public void onEventMainThread(LiveSales.JoinRoomResponseEvent event) {
        findViewById(R.id.progressBarLiveNowBadge).setVisibility(View.GONE);
    }

    public void onEventMainThread(LiveSales.JoinRoomErrorEvent event) {
        findViewById(R.id.progressBarLiveNowBadge).setVisibility(View.GONE);
        CroutonWrapper.showAlert(this, event.getError().getMessage());
    }

    @Override
    public void onApplyFilters(SearchFilterParameters params) {
        // Kept so that opening the filters again starts from what was applied last.
        mFilterParams = params;
        getSupportFragmentManager().popBackStack();
        LotQueryFragment fragment = getLotQueryFragment();
        int mode = params.isViewModeList() ? LotQueryFragment.MODE_AUCTION_LOTS : LotQueryFragment.MODE_AUCTION_LOT_IMAGE_GRID;
        // The mode only changes when the list or grid choice differs from what is showing.
        if (fragment.getMode() != mode) {
            fragment.setMode(mode);
        }
        // The lots are reloaded from the auction's lot URL with the new filter parameters built
        // into it.
        fragment.setBaseUrl(params.buildLotsUrl(mAuction.getLotUrl()), null, true);
    }

    @Override
    public void onChooseCategoryClick(SearchFilterParameters params) {
        // The categories come back as CategoriesResponseEvent, handled below.
        BaseApplication.get(this).getSearchController().getCategories();
    }

    /**
     * Lets the user choose among the API's categories for the filters on screen, whose view is
     * then built again to show them.
     */
    public void onEventMainThread(CategoriesResponseEvent event) {
        Fragment filters = getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The answer is dropped when the filters panel is no longer the fragment in R.id.fragment,
        // for example after it was closed.
        if (!(filters instanceof SearchFiltersFragment)) {
            return;
        }
        SearchFilterParameters params = ((SearchFiltersFragment) filters).getParameters();
        List<CategorySummaryEntry> all = event.categories;
        // names and checked are aligned with the API's list, so one index names a category and
        // holds its tick.
        String[] names = new String[all.size()];
        boolean[] checked = new boolean[all.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = all.get(i).getName();
            for (CategorySummaryEntry chosen : params.getCategories()) {
                // A category is ticked when any chosen one has the same id; with chosen ids {b}
                // over a, b, c the ticks start as false, true, false.
                checked[i] |= chosen.getId().equals(all.get(i).getId());
            }
        }
        // The item listener writes into the same checked array, so the OK button reads the user's
        // final ticks; dismissing the dialog leaves the parameters unchanged.
        new AlertDialog.Builder(this)
                .setTitle(R.string.searchfilters_categories)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(R.string.btnOK, (dialog, which) -> {
                    // The list returned by getParameters is changed in place and refilled in the
                    // API's order.
                    params.getCategories().clear();
                    for (int i = 0; i < names.length; i++) {
                        if (checked[i]) {
                            params.getCategories().add(all.get(i));
                        }
                    }
                    // Detach then attach rebuilds the filters fragment's view so that it shows the
                    // new categories.
                    getSupportFragmentManager().beginTransaction().detach(filters).attach(filters).commit();
                })
                .show();
    }

    @Override
    public void onResumeFragment(Fragment fragment) {
        // A fragment reporting its resume hides the lot list; its pause shows the list again and
        // restores the auction title.
        findViewById(R.id.fragmentLotQuery).setVisibility(View.GONE);
    }

    @Override
    public void onPauseFragment(Fragment fragment) {
        findViewById(R.id.fragmentLotQuery).setVisibility(View.VISIBLE);
        setTitle(mAuction.getTitle());
    }

    @Override
    public void onContactUsButtonClicked() {
        // ACTION_DIAL opens the dialer with the tenant's number filled in; no call is placed until
        // the user starts it.
        startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + TenantBuildRules.getInstance().getContactPhoneNumber())));
    }

    @Override
    public void onContactUsEmailButtonClicked() {
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + TenantBuildRules.getInstance().getContactEmailAddress()));
        // The email's subject is the auction's title.
        intent.putExtra(Intent.EXTRA_SUBJECT, mAuction.getTitle());
        startActivity(intent);
    }

    @Override
    public void onRegisterToBidButtonClicked() {
        // Users who are not registered go to sign-in instead, and the registration is not carried
        // on after they come back.
        if (AuthController.getInstance().isRegistered()) {
            registerToBid();
        } else {
            startActivity(new Intent(this, AuthActivity.class));
        }
    }

    protected void registerToBid() {
        getUserController().registerToAuction(mAuction.getId());
    }

    /** The profile reloaded with the pending registration reaches the auction info. */
    public void onEventMainThread(AuctionRegistrationResponseEvent event) {
        // The profile is reloaded so the new registration state reaches the auction info.
        getUserController().refreshUserProfile();
    }

    public void onEventMainThread(AuctionRegistrationErrorEvent event) {
        CroutonWrapper.showAlert(this, event.getError().getMessage());
    }

    @Override
    public void onTermsAndServiceButtonClicked() {
        Intent intent = new Intent(this, WebViewActivity.class);
        // The web screen is opened with the page named terms_and_conditions and ARG_TOP_LEVEL set
        // to false.
        intent.putExtra(WebViewActivity.ARG_PAGE, "terms_and_conditions");
        intent.putExtra(WebViewActivity.ARG_TOP_LEVEL, false);
        startActivity(intent);
    }
}
