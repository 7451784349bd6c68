/*
 * Robolectric tests of WatchedLotsActivity, the launcher screen, with its upcoming and past tabs
 * of watched lots. Most tests sign in a new account and watch lots through the app's API service
 * before launch(). assertLots then waits for the current tab's fragment to list exactly the given
 * titles. showTab clicks a tab and draws frames so the pager's scroll finishes before the next
 * check, and clickRow taps rows by a text they contain. The tests cover tab order, the empty text,
 * the offline error and its reload, search scope per tab, opening an auction from a header row,
 * and unwatching from the lot review.
 */
package com.fentazo.auctions.ui;

import static com.fentazo.auctions.ui.Screens.texts;
import static com.fentazo.auctions.ui.Screens.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fentazo.auctions.R;
import com.fentazo.auctions.StandIn;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.ui.widget.FixedSlidingTabLayout;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class WatchedLotsActivityTest {
    private final Application mApp = RuntimeEnvironment.getApplication();
    private ActivityController<WatchedLotsActivity> mController;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * Each lot is watched with a POST to its watch URL through the app's own API service, so the
     * account is set up before the screen loads.
     */
    private static void signInNewAccountWatching(String... lotIds) throws Exception {
        StandIn.signInNewAccount();
        AuthController.getInstance().saveCredentials("watcher@example.com", "password-1");
        for (String lotId : lotIds) {
            BaseApplication.getAppInstance().getApiService().post(AuctionsApiURLs.getWatchLotURL(lotId));
        }
    }

    private WatchedLotsActivity launch() {
        // Starts from the package's launch intent and checks that it names this activity, so the
        // test also covers which screen the launcher opens.
        Intent launch = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
        assertEquals(WatchedLotsActivity.class.getName(), launch.getComponent().getClassName());
        mController = Robolectric.buildActivity(WatchedLotsActivity.class, launch).setup();
        return mController.get();
    }

    /**
     * Tab 0 is upcoming and tab 1 past, as the labels checked in the first test show.
     */
    private static void showTab(WatchedLotsActivity activity, int tab) {
        ((ViewGroup) activity.findViewById(R.id.slidingTabs)).getChildAt(tab).performClick();
        Screens.drawFrames(activity);
    }

    private static void assertLots(WatchedLotsActivity activity, String... titles) {
        // The fragment is checked first because shownLots dereferences it.
        waitFor(() -> activity.getLotQueryFragment() != null && asList(titles).equals(shownLots(activity)));
        assertEquals(asList(titles), shownLots(activity));
    }

    private static List<String> shownLots(WatchedLotsActivity activity) {
        return texts(activity.getLotQueryFragment().getView().findViewById(R.id.list), R.id.lblTitle);
    }

    /**
     * Clicks every row whose texts under the id include the text. Matching on the auction title
     * clicks the auction's header row rather than a lot.
     */
    private static void clickRow(WatchedLotsActivity activity, int id, String text) {
        ViewGroup list = activity.getLotQueryFragment().getView().findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), id).contains(text)) {
                list.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void theLauncherShowsBothTabsEachListingTheWatchedLotsInItsOrder() throws Exception {
        // The lots are watched in a different order from the one each tab lists them in, so the
        // check covers the tab's own ordering and split.
        signInNewAccountWatching("l301", "l102", "l402", "l401");
        WatchedLotsActivity activity = launch();

        FixedSlidingTabLayout tabs = (FixedSlidingTabLayout) activity.findViewById(R.id.slidingTabs);
        // Exactly two tabs, upcoming then past.
        assertEquals(2, tabs.getChildCount());
        assertEquals(mApp.getString(R.string.watched_lots_upcoming), ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals(mApp.getString(R.string.watched_lots_past), ((TextView) tabs.getChildAt(1)).getText().toString());
        assertLots(activity, "Chateau Margaux, 1990", "Penny Black, 1840");

        showTab(activity, 1);
        assertLots(activity, "Chateau Lafite, 1986", "Graham's Vintage Port, 1985");
    }

    @Test
    public void aUserWatchingNoLotsSeesTheEmptyText() throws Exception {
        signInNewAccountWatching();
        WatchedLotsActivity activity = launch();

        String empty = mApp.getString(R.string.empty_zero_watched_lots);
        // With nothing watched, the fragment's view must show the empty-list text.
        waitFor(() -> activity.getLotQueryFragment() != null && texts(activity.getLotQueryFragment().getView(), 0).contains(empty));
        assertTrue(texts(activity.getLotQueryFragment().getView(), 0).contains(empty));
    }

    @Test
    public void tappingAnAuctionsHeaderRowOpensThatAuctionsLots() throws Exception {
        signInNewAccountWatching("l102", "l301");
        WatchedLotsActivity activity = launch();
        assertLots(activity, "Chateau Margaux, 1990", "Penny Black, 1840");

        // Tapping the header row starts AuctionLotsActivity rather than a lot review.
        clickRow(activity, R.id.lblAuctionTitle, "Stamps and Postal History");
        Intent lots = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuctionLotsActivity.class.getName(), lots.getComponent().getClassName());

        // The started intent alone builds the auction's screen, which takes the auction's name as
        // its title and loads its other lots.
        AuctionLotsActivity auction = Robolectric.buildActivity(AuctionLotsActivity.class, lots).setup().get();
        assertEquals("Stamps and Postal History", auction.getTitle().toString());
        waitFor(() -> texts(auction.findViewById(R.id.list), R.id.lblTitle).contains("Hong Kong Cover, 1862"));
        assertTrue(texts(auction.findViewById(R.id.list), R.id.lblTitle).contains("Hong Kong Cover, 1862"));
    }

    @Test
    public void aTabLoadedOfflineShowsTheConnectionErrorAndATapReloads() throws Exception {
        signInNewAccountWatching("l102");
        WatchedLotsActivity activity;
        String error = mApp.getString(R.string.empty_view_connection_error);
        // Offline only for the first load. The finally restores the connection even if the wait
        // throws, so the reload and later tests run online.
        StandIn.setOnline(false);
        try {
            activity = launch();
            waitFor(() -> activity.getLotQueryFragment() != null && texts(activity.getLotQueryFragment().getView(), 0).contains(error));
        } finally {
            StandIn.setOnline(true);
        }
        assertTrue(texts(activity.getLotQueryFragment().getView(), 0).contains(error));

        // Tapping the error view reloads the tab, which then lists the watched lot.
        activity.getLotQueryFragment().getView().findViewById(R.id.emptyViewLayout).performClick();
        assertLots(activity, "Chateau Margaux, 1990");
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aSearchOpensTheResultsInTheScopeOfItsTab() {
        // No sign-in is needed; the search scope follows the tab that is showing.
        WatchedLotsActivity activity = launch();

        activity.mSearchView.setQuery("Port", true);
        Intent upcoming = shadowOf(activity).getNextStartedActivity();
        assertEquals(CatalogResultsActivity.class.getName(), upcoming.getComponent().getClassName());
        assertEquals("Port", upcoming.getStringExtra(CatalogResultsActivity.ARG_SEARCH_QUERY));
        assertEquals(CatalogResultsActivity.SEARCH_IN_UPCOMING, upcoming.getIntExtra(CatalogResultsActivity.ARG_SEARCH_IN, 0));

        // After switching to the past tab, the same query carries the past scope.
        showTab(activity, 1);
        activity.mSearchView.setQuery("Port", true);
        Intent past = shadowOf(activity).getNextStartedActivity();
        assertEquals(CatalogResultsActivity.SEARCH_IN_PAST, past.getIntExtra(CatalogResultsActivity.ARG_SEARCH_IN, 0));
    }

    @Test
    public void unwatchingInTheReviewAndGoingBackDropsTheLotFromTheTab() throws Exception {
        signInNewAccountWatching("l102", "l301");
        WatchedLotsActivity activity = launch();
        assertLots(activity, "Chateau Margaux, 1990", "Penny Black, 1840");

        // Tapping a lot row starts the review for a result, with this request code.
        clickRow(activity, R.id.lblTitle, "Penny Black, 1840");
        ShadowActivity.IntentForResult review = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1222, review.requestCode);
        // The list is paused and stopped, as it would be while the review covers it.
        mController.pause().stop();

        Activity reviewActivity = Robolectric.buildActivity(LotItemReviewActivity.class, review.intent).setup().get();
        // The review's title omits the year that the list row shows.
        assertEquals(asList("Penny Black"), texts(reviewActivity.findViewById(R.id.lblTitle), 0));
        Button action = reviewActivity.findViewById(R.id.btnAction);
        assertEquals(mApp.getString(R.string.item_review_unwatch), action.getText().toString());
        action.performClick();
        // Once the unwatch is done, the button offers to watch the lot again.
        waitFor(() -> action.getText().toString().equals(mApp.getString(R.string.item_review_watch)));
        reviewActivity.onBackPressed();
        // Going back after the change must set RESULT_OK for the list.
        assertEquals(Activity.RESULT_OK, shadowOf(reviewActivity).getResultCode());

        // Restart, result delivery and resume run in the order a return to the list takes.
        mController.restart();
        shadowOf(activity).receiveResult(review.intent, Activity.RESULT_OK, shadowOf(reviewActivity).getResultIntent());
        mController.resume();
        // One idle only, with no waitFor: the lot must already be gone from the tab by then.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("Chateau Margaux, 1990"), shownLots(activity));
    }
}
