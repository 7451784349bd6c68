/*
 * Runs AuctionLotsActivity end to end under Robolectric. open() loads an auction through the
 * auction controller, starts the activity with it, waits for the first lot query and settles the
 * UI. texts() collects visible text, lots() lists the adapter's items, and info() reaches the
 * auction-info fragment in the list header. Tests cover the lot list, menu items driven by tenant
 * resources, jumping to a lot, each registration state and its actions, and the filter screen's
 * view type, category, sort and range choices. The class-wide h1000dp qualifier gives a tall
 * screen, and ItemsTenant swaps in other tenant rules.
 */
package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;
import com.fentazo.auctions.ClassicAuctionInfoFragment;
import com.fentazo.auctions.R;
import com.fentazo.auctions.StandIn;
import com.fentazo.auctions.TenantApplication;
import com.fentazo.auctions.adapter.lots.LotListRecyclerAdapter;
import com.fentazo.auctions.event.AuctionRegistrationErrorEvent;
import com.fentazo.auctions.event.AuctionResponseEvent;
import com.fentazo.auctions.event.CategoriesResponseEvent;
import com.fentazo.auctions.event.LotQueryResponseEvent;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AuctionLotsActivityTest {
    /**
     * Opened in setUp before any activity exists, so events from loading the auction and its lots
     * are all recorded for the tests to await.
     */
    private StandIn.Events mEvents;
    private AuctionLotsActivity mActivity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        mEvents = new StandIn.Events();
    }

    @After
    public void tearDown() {
        mEvents.close();
    }

    /**
     * signIn() gives the account whose a1 registration is approved, and signInNewAccount() gives
     * one that can still register. The credentials are then saved in AuthController as well.
     */
    private static void signIn(boolean newAccount) throws Exception {
        if (newAccount) {
            StandIn.signInNewAccount();
        } else {
            StandIn.signIn();
        }
        AuthController.getInstance().saveCredentials(StandIn.EMAIL, StandIn.PASSWORD);
    }

    private void open(String auctionId) {
        BaseApplication.getAppInstance().getAuctionController().getAuction(auctionId);
        // The activity takes the auction summary from its intent, so the auction is fetched first
        // and the answer's auction is passed on.
        AuctionSummaryEntry auction = mEvents.await(AuctionResponseEvent.class).auction;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuctionLotsActivity.class)
                .putExtra(AuctionLotsActivity.ARG_AUCTION, auction);
        mActivity = Robolectric.buildActivity(AuctionLotsActivity.class, intent).setup().get();
        // setup() brings the activity to resumed. Waiting for the first LotQueryResponseEvent and
        // then settling lets the list fill before tests read it.
        mEvents.await(LotQueryResponseEvent.class);
        settle();
    }

    /**
     * Idles the main looper for about 300 ms, sleeping 20 ms between passes, which is roughly 15
     * passes. This lets work that arrives late from other threads or delayed posts still run. An
     * interrupt becomes a test failure.
     */
    private static void settle() {
        for (long end = System.currentTimeMillis() + 300; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Walks the view tree depth first and adds the text of each visible, non-empty TextView. A
     * view that is not VISIBLE hides its whole subtree, and a TextView's children are not visited.
     * The list passed in is returned, so a call can start with a new list.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts(((ViewGroup) view).getChildAt(i), out);
                }
            }
        }
        return out;
    }

    /** The auction info in the list's header row. */
    private ClassicAuctionInfoFragment info() {
        // The fragment is looked up in the lot query fragment's child manager by its container id,
        // not in the activity's own manager.
        return (ClassicAuctionInfoFragment) mActivity.getLotQueryFragment().getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private View info(int id) {
        return info().getView().findViewById(id);
    }

    private void click(int menuItemId) {
        // The menu item is fired as if tapped, then settle() lets whatever it starts reach the
        // screen.
        mActivity.getToolbar().getMenu().performIdentifierAction(menuItemId, 0);
        settle();
    }

    private void applyFilters(String expectedInUrl) {
        click(R.id.menu_apply_filters);
        // Only a query whose URL contains expectedInUrl ends the wait, so an earlier query's
        // answer cannot satisfy it.
        mEvents.await(LotQueryResponseEvent.class, event -> event.getRequestUrl().contains(expectedInUrl));
        settle();
    }

    /** The lots that the list holds, in its order. */
    private List<String> lots() {
        List<String> lots = new ArrayList<>();
        for (AuctionLotSummaryEntry lot : ((LotListRecyclerAdapter) ((RecyclerView) mActivity.findViewById(R.id.list)).getAdapter()).getItems()) {
            // Each identity is prefixed with "Lot " so the list compares directly with strings
            // such as [Lot 1, Lot 2].
            lots.add("Lot " + lot.getLotIdentity());
        }
        return lots;
    }

    @Test
    public void anAuctionOpensWithItsLotsUnderItsInfoAndTheLiveBadge() throws Exception {
        open("a2");

        // Text is read from the whole window, so both the info header (title, Register to bid) and
        // the lot rows must be present.
        List<String> screen = texts(mActivity.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(screen.toString(), screen.containsAll(Arrays.asList("Coins of the World", "Register to bid",
                "Gold Sovereign, 1817", "Silver Tetradrachm", "Morgan Dollar, 1893")));
        assertEquals("[Lot 1, Lot 2, Lot 3]", lots().toString());
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.live_now_clickable_badge).getVisibility());
    }

    @Test
    public void theMenuShowsTheItemsTheTenantRulesGiveAndRefreshReloads() throws Exception {
        open("a1");

        Menu menu = mActivity.getToolbar().getMenu();
        Resources resources = mActivity.getResources();
        // Each of these items follows a tenant boolean resource, so it is compared against that
        // resource rather than a fixed value. Search and refresh must be visible in every case.
        assertEquals(resources.getBoolean(R.bool.show_jump_to_menu_option), menu.findItem(R.id.menu_jump_to_lot).isVisible());
        assertEquals(resources.getBoolean(R.bool.show_rate_us_menu_option), menu.findItem(R.id.menu_rateus).isVisible());
        assertEquals(resources.getBoolean(R.bool.rule_filter_menu_for_timed_auctions), menu.findItem(R.id.menu_filters).isVisible());
        assertTrue(menu.findItem(R.id.menu_search).isVisible() && menu.findItem(R.id.menu_refresh).isVisible());

        // A recorder started after open() sees only the query the refresh triggers. After it the
        // list holds all 12 lots of a1.
        StandIn.Events reload = new StandIn.Events();
        click(R.id.menu_refresh);
        reload.await(LotQueryResponseEvent.class);
        reload.close();
        settle();
        assertEquals(12, lots().size());
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void typingALotNumberJumpsTheListToThatLot() throws Exception {
        open("a1");

        click(R.id.menu_jump_to_lot);
        TextView popup = (TextView) mActivity.findViewById(R.id.jumpToLotPopup);
        assertEquals(View.VISIBLE, popup.getVisibility());
        ((SearchView) mActivity.getToolbar().getMenu().findItem(R.id.menu_search).getActionView()).setQuery("7", false);
        // Typing 7 into the search field turns the popup into a jump offer. Tapping it queries
        // with go_to_lot=7&page_size=1, after which the list shows lot 7 and not lot 1.
        assertEquals("Jump to lot 7", popup.getText().toString());
        popup.performClick();
        mEvents.await(LotQueryResponseEvent.class, event -> event.getRequestUrl().contains("go_to_lot=7&page_size=1"));
        settle();

        List<String> shown = texts(mActivity.findViewById(R.id.list), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Lot 7") && !shown.contains("Lot 1"));
    }

    @Test
    public void theAuctionInfoShowsEachRegistrationStateWithItsActions() throws Exception {
        signIn(false);
        open("a1");
        // The profile refresh must land before the header can show the approved registration and
        // its paddle.
        mEvents.await(UserProfileRefreshedEvent.class);
        settle();
        ShadowActivity activity = shadowOf(mActivity);

        assertEquals("Registration approved. Your paddle number is 101.", ((TextView) info(R.id.lblStatusMessage)).getText().toString());
        // Tapping the approved-terms label opens WebViewActivity on the terms_and_conditions page.
        info(R.id.lblTermsApprovedState).performClick();
        Intent terms = activity.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("terms_and_conditions", terms.getStringExtra(WebViewActivity.ARG_PAGE));

        // Editing the cached registration's state and calling refreshState redraws the header
        // without a new request. A declined state hides Register to bid and offers contact by
        // phone and email instead.
        BaseApplication.getAppInstance().getUserController().getAuctionRegistration("a1").state = "declined";
        info().refreshState();
        assertEquals("Registration declined", ((TextView) info(R.id.lblStatusMessage)).getText().toString());
        assertEquals(View.GONE, info(R.id.btnRegisterToBid).getVisibility());
        info(R.id.btnContactUs).performClick();
        Intent dial = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Both targets come from tenant string resources behind the tel: and mailto: schemes.
        assertEquals("tel:" + mActivity.getString(R.string.rule_contact_phone_number), dial.getDataString());
        info(R.id.btnContactUsEmail).performClick();
        Intent mail = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + mActivity.getString(R.string.rule_contact_email_address), mail.getDataString());

        // With tokens cleared and the user logged out, the pending-registration view is gone and
        // Register to bid leads to AuthActivity.
        AuthController.getInstance().clearTokens();
        BaseApplication.getAppInstance().getUserController().logout();
        info().refreshState();
        assertEquals(View.GONE, info(R.id.pendingRegistrationView).getVisibility());
        info(R.id.btnRegisterToBid).performClick();
        assertEquals(AuthActivity.class.getName(), activity.getNextStartedActivity().getComponent().getClassName());
    }

    /** A tenant without live sales, whose texts call a lot an item. */
    public static class ItemsTenant extends TenantApplication {
        {
            // The rules are set in an instance initializer, so every ItemsTenant that
            // @Config(application) builds carries them.
            rule(R.bool.rule_live_sales_enabled, false);
            rule(R.bool.rule_hybrid_text, true);
        }
    }

    @Test
    @Config(application = ItemsTenant.class)
    public void withoutLiveSalesRegisterToBidStillAsksToSignIn() throws Exception {
        open("a1");

        // Without live sales the header still offers Add to calendar, and a signed-out Register to
        // bid leads to AuthActivity.
        assertEquals(View.VISIBLE, info(R.id.btnAddToCalendar).getVisibility());
        info(R.id.btnRegisterToBid).performClick();
        assertEquals(AuthActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerToBidTurnsIntoAPendingRegistration() throws Exception {
        signIn(true);
        open("a1");
        mEvents.await(UserProfileRefreshedEvent.class);
        settle();
        assertEquals(View.VISIBLE, info(R.id.btnRegisterToBid).getVisibility());

        // A fresh recorder catches the profile refresh and the auction reload that the click
        // triggers; both must arrive before the header is checked.
        StandIn.Events events = new StandIn.Events();
        info(R.id.btnRegisterToBid).performClick();
        events.await(UserProfileRefreshedEvent.class);
        events.await(AuctionResponseEvent.class);
        events.close();
        settle();

        // After registering, Register to bid is hidden and the status reads pending.
        assertEquals(View.GONE, info(R.id.btnRegisterToBid).getVisibility());
        assertEquals("Registration pending", ((TextView) info(R.id.lblStatusMessage)).getText().toString());
    }

    @Test
    public void registeringToBidOnAnEndedAuctionShowsTheRefusal() throws Exception {
        signIn(true);
        // The API refuses registration to auction a4, and its refusal text must appear somewhere
        // in the window.
        open("a4");
        mEvents.await(UserProfileRefreshedEvent.class);
        settle();

        info(R.id.btnRegisterToBid).performClick();
        mEvents.await(AuctionRegistrationErrorEvent.class);
        settle();

        assertTrue(texts(mActivity.getWindow().getDecorView(), new ArrayList<>()).contains("This auction has ended."));
    }

    @Test
    public void appliedFiltersNarrowTheListUnderTheFilteredHeader() throws Exception {
        signIn(false);
        open("a1");

        click(R.id.menu_filters);
        // Opening the filters hides the lot query fragment until they are applied.
        assertEquals(View.GONE, mActivity.findViewById(R.id.fragmentLotQuery).getVisibility());
        RecyclerView viewTypes = (RecyclerView) mActivity.findViewById(R.id.viewRecyclerView);
        // The third view-type row must query with watched=true, which leaves only lot 2 for the
        // signed-in user.
        viewTypes.getChildAt(2).performClick();
        applyFilters("watched=true");

        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.fragmentLotQuery).getVisibility());
        // The header text is the count followed by "lots", as in "1 lots" here and "0 lots" below.
        assertEquals("1 lots", ((TextView) mActivity.findViewById(R.id.lots_header)).getText().toString());
        assertEquals("[Lot 2]", lots().toString());
    }

    @Test
    @Config(application = ItemsTenant.class)
    public void theFiltersShowTheStoredViewTypeUnderTheTenantsLabel() throws Exception {
        open("a1");

        click(R.id.menu_filters);
        // Under ItemsTenant the first view type is labelled All Items and is checked as the stored
        // choice.
        CheckedTextView allItems = (CheckedTextView) ((RecyclerView) mActivity.findViewById(R.id.viewRecyclerView)).getChildAt(0);
        assertEquals("All Items", allItems.getText().toString());
        assertTrue(allItems.isChecked());
    }

    @Test
    public void theCategoriesRowChoosesAmongTheApiCategories() throws Exception {
        open("a1");
        click(R.id.menu_filters);

        mActivity.findViewById(R.id.categoriesLayout).performClick();
        mEvents.await(CategoriesResponseEvent.class);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListView choices = dialog.getListView();
        // The dialog lists three categories with Coins at position 1. Picking it and confirming
        // shows Coins on the row, and applying filters with category=coins leaves no lots.
        assertEquals(3, choices.getCount());
        assertEquals("Coins", choices.getItemAtPosition(1));
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Coins", ((TextView) mActivity.findViewById(R.id.lblCategories)).getText().toString());

        applyFilters("category=coins");
        assertEquals("0 lots", ((TextView) mActivity.findViewById(R.id.lots_header)).getText().toString());
        assertEquals(0, lots().size());
    }

    @Test
    public void theSortOptionsFollowTheTenantRulesAndAChosenSortAndRangeComeBack() throws Exception {
        open("a1");
        click(R.id.menu_filters);

        RecyclerView sorts = (RecyclerView) mActivity.findViewById(R.id.sortByRecyclerView);
        // All ten sort labels in display order. Row 8, counting from zero, is "Bids: low to high".
        assertEquals("[Lot number, Artist A-Z, Estimate: low to high, Estimate: high to low, Vintage: oldest first, "
                + "Vintage: youngest first, Time left, Most recently listed, Bids: low to high, Bids: high to low]",
                texts(sorts, new ArrayList<>()).toString());
        // Thumb indices 2 and 4 of the vintage bar choose the range that the text below reads
        // back.
        sorts.getChildAt(8).performClick();
        ((RangeBar) mActivity.findViewById(R.id.rangebar_vintage)).setThumbIndices(2, 4);
        applyFilters("bid_count");
        // The query URL contains bid_count, and the list comes back sorted by bid count within the
        // vintage range.
        assertEquals("[Lot 2, Lot 3, Lot 4, Lot 5, Lot 10, Lot 1]", lots().toString());

        // Reopening the filters must still show the chosen sort checked and the chosen range in
        // the range text.
        click(R.id.menu_filters);
        sorts = (RecyclerView) mActivity.findViewById(R.id.sortByRecyclerView);
        assertTrue(((CheckedTextView) sorts.getChildAt(8)).isChecked());
        assertEquals("Vintage: 1980 to 2000", ((TextView) mActivity.findViewById(R.id.textview_vintage_range)).getText().toString());
    }
}
