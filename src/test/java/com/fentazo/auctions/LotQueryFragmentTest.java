/*
 * Drives the lot list inside its real host screens under Robolectric, against the HTTP server that
 * StandIn runs. It checks paging, row contents, the watch star, the error and empty states, and
 * the grouped rows of the watched list. Screens are opened through open, which records each
 * controller so tearDown can destroy it. Waits go through StandIn.Events, which idles the main
 * looper until an event arrives, and through row and waitFor, which advance frames until a row is
 * bound. A lost connection is simulated with setOnline(false) inside try/finally, so later steps
 * and later tests find the server back online.
 */
package com.fentazo.auctions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentazo.auctions.adapter.lots.LotListAdapterFactory;
import com.fentazo.auctions.adapter.lots.LotListRecyclerAdapter;
import com.fentazo.auctions.event.AuctionResponseEvent;
import com.fentazo.auctions.event.LotDetailsResponseEvent;
import com.fentazo.auctions.event.LotQueryErrorEvent;
import com.fentazo.auctions.event.LotQueryResponseEvent;
import com.fentazo.auctions.event.WatchItemSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.ui.AuctionLotsActivity;
import com.fentazo.auctions.ui.AuthActivity;
import com.fentazo.auctions.ui.CatalogResultsActivity;
import com.fentazo.auctions.ui.WatchedLotsActivity;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.JsonParser;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The lot list (LotQueryFragment) in the app's own hosts against the API stand-in: paging, rows,
 * the watch star, the error and empty rows, and the header rows of the watched lists.
 */
@RunWith(RobolectricTestRunner.class)
public class LotQueryFragmentTest {
    /**
     * The Robolectric application, used to build intents and to read the string resources that
     * expected texts are compared with.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Every controller that open created, so tearDown can take each one through pause, stop and
     * destroy.
     */
    private final List<ActivityController<?>> mActivities = new ArrayList<>();
    /**
     * A recorder of default-bus events, registered fresh in setUp and unregistered in tearDown, so
     * a test never counts the events of an earlier test.
     */
    private StandIn.Events mEvents;

    @Before
    public void setUp() throws Exception {
        // Runs before the recorder is created, so the server is up and saved tokens are cleared
        // before any screen sends a request.
        StandIn.start();
        mEvents = new StandIn.Events();
    }

    /** Ends the screens, so that none of them answers the events of a later test. */
    @After
    public void tearDown() {
        for (ActivityController<?> activity : mActivities) {
            activity.pause().stop().destroy();
        }
        // Runs whatever the destroy calls posted to the main looper before the recorder stops
        // listening.
        shadowOf(Looper.getMainLooper()).idle();
        mEvents.close();
    }

    @Test
    public void anAuctionsLotsLoadAPageThenTheNextOnScrollingWithEveryRowDrawn() {
        RecyclerView list = list(openAuction("a1"));
        LotQueryResponseEvent first = mEvents.await(LotQueryResponseEvent.class);
        // The first page holds 10 of the 12 lots the query reports, so the adapter is sized for
        // all 12 and fills in the rest later.
        assertEquals(10, first.getLots().size());
        assertEquals(12, first.getQueryInfo().total_num_results);
        // The auction information, the lot count, then a row per lot of the query's total.
        assertEquals(14, list.getAdapter().getItemCount());
        // The list rests at its top once the auction's information has filled its row.
        LotListRecyclerAdapter adapter = (LotListRecyclerAdapter) list.getAdapter();
        // The auction information fragment is attached after the first response, so its view must
        // be laid out with a nonzero height before its position can be checked.
        waitFor(() -> adapter.getAuctionInfoFragment() != null && adapter.getAuctionInfoFragment().getView() != null
                && adapter.getAuctionInfoFragment().getView().getHeight() > 0);
        // The list's first child must be the row that hosts the fragment's view.
        assertSame(list.getChildAt(0), adapter.getAuctionInfoFragment().getView().getParent());
        assertEquals(0, list.getChildAt(0).getTop());
        assertEquals("12 lots", text(row(list, 1), R.id.lblLotCount));

        // Binding the last row, position 13, is what makes the list ask for the second page.
        row(list, 13);
        // Waiting for a count of 2 returns the second response, whose lots list holds all 12 lots,
        // not only the 2 new ones.
        List<AuctionLotSummaryEntry> lots = mEvents.awaitCount(LotQueryResponseEvent.class, e -> true, 2).getLots();
        assertEquals(12, lots.size());
        for (int i = 0; i < lots.size(); i++) {
            // Lot rows start at adapter position 2, after the auction information and lot-count
            // rows, so lot i sits at i + 2; for example, lot 12 sits at position 13.
            View row = row(list, i + 2);
            assertEquals("Lot " + (i + 1), text(row, R.id.lblLotNumber));
            assertTrue(text(row, R.id.lblTitle).startsWith(lots.get(i).getTitle()));
            assertTrue(text(row, R.id.lblEstimate).startsWith("Estimate: £"));
        }
        assertEquals("Chateau Latour, 1982", text(row(list, 2), R.id.lblTitle));
        assertEquals("Estimate: £9,000 - £12,000", text(row(list, 2), R.id.lblEstimate));
        View last = row(list, 13);
        assertEquals("Vega Sicilia Unico, 1970", text(last, R.id.lblTitle));
        assertEquals("Estimate: £1,200 - £1,600", text(last, R.id.lblEstimate));
    }

    @Test
    public void aLaterPageThatFailedIsAskedForAgainWhenItsRowIsBoundAgain() throws Exception {
        RecyclerView list = list(openAuction("a1"));
        mEvents.await(LotQueryResponseEvent.class);
        // With the server stopped, binding the last row produces a LotQueryErrorEvent instead of
        // the second page.
        StandIn.setOnline(false);
        try {
            row(list, 13);
            mEvents.await(LotQueryErrorEvent.class);
            // The rows on screen, laid out again, don't ask for it in a loop.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, mEvents.count(LotQueryErrorEvent.class, e -> true));
        } finally {
            // Restored in finally, so a failed assertion doesn't leave the server down for the
            // rest of the test or for later tests.
            StandIn.setOnline(true);
        }

        // Back up to the top as a user scrolls, then down to the last rows.
        list.scrollBy(0, -100000);
        row(list, 13);
        // The second response overall is the retried page, which brings the list to all 12 lots.
        assertEquals(12, mEvents.awaitCount(LotQueryResponseEvent.class, e -> true, 2).getLots().size());
        assertEquals("Vega Sicilia Unico, 1970", text(row(list, 13), R.id.lblTitle));
    }

    @Test
    public void theStarAsksToSignInThenWatchesTheLotForTheSignedInUser() throws Exception {
        Activity activity = openAuction("a1");
        RecyclerView list = list(activity);
        mEvents.await(LotQueryResponseEvent.class);

        // Position 2 is the first lot row. With no signed-in user, the tap opens AuthActivity and
        // leaves the star unwatched.
        row(list, 2).findViewById(R.id.imgWatchIndicator).performClick();
        assertEquals(AuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.drawable.ic_unwatched, starResId(row(list, 2)));

        // Creates a fresh account on the server and saves credentials in AuthController, so the
        // second tap runs signed in.
        signInNewAccount();
        row(list, 2).findViewById(R.id.imgWatchIndicator).performClick();
        // The event reports 0 for the lot at adapter position 2, the first lot row.
        assertEquals(0, mEvents.await(WatchItemSuccessEvent.class).getOriginalPosition());
        assertEquals(R.drawable.ic_watched_white, starResId(row(list, 2)));
        // Loading the lot's details again from the server shows that the watch was stored there,
        // not only drawn on the row.
        BaseApplication.getAppInstance().getLotController().loadLotDetails(AuctionsApiURLs.getLotURL("l101"));
        assertTrue(mEvents.await(LotDetailsResponseEvent.class).getLot().isWatched());
    }

    @Test
    public void theWatchedListHeadsEachAuctionsLotsAndReloadsWithoutALotUnwatchedByItsStar() throws Exception {
        signInNewAccount();
        // Watches three lots, two of auction a1 and one of a2, one at a time. Each pass records
        // the success count first and then waits for one more, so each watch completes before the
        // next starts.
        for (AuctionLotSummaryEntry lot : new AuctionLotSummaryEntry[]{lot("l101", "a1"), lot("l102", "a1"), lot("l201", "a2")}) {
            int watched = mEvents.count(WatchItemSuccessEvent.class, e -> true);
            BaseApplication.getAppInstance().getLotController().watchItem(lot);
            mEvents.awaitCount(WatchItemSuccessEvent.class, e -> true, watched + 1);
        }
        WatchedLotsActivity activity = open(WatchedLotsActivity.class, new Intent(mApp, WatchedLotsActivity.class));
        // Waits for the watched-list query specifically, since other lot queries also post
        // LotQueryResponseEvent.
        mEvents.await(LotQueryResponseEvent.class, e -> e.getRequestUrl().startsWith(AuctionsApiURLs.getUpcomingLotsURL() + "?watched=true"));
        RecyclerView list = (RecyclerView) activity.getLotQueryFragment().getView().findViewById(R.id.list);
        // Three lots under two auctions give five rows: a header, two a1 lots, a header, and one
        // a2 lot.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Fine Wines Online", text(row(list, 0), R.id.lblAuctionTitle));
        assertEquals("Chateau Latour, 1982", text(row(list, 1), R.id.lblTitle));
        assertEquals("Chateau Margaux, 1990", text(row(list, 2), R.id.lblTitle));
        assertEquals(R.drawable.ic_watched_white, starResId(row(list, 2)));
        assertEquals("Coins of the World", text(row(list, 3), R.id.lblAuctionTitle));
        assertEquals("Gold Sovereign, 1817", text(row(list, 4), R.id.lblTitle));

        // Unwatching the second a1 lot makes the list reload, so the test waits for the second
        // watched-list response before it checks the rows.
        row(list, 2).findViewById(R.id.imgWatchIndicator).performClick();
        mEvents.await(WatchItemSuccessEvent.class, e -> e.getAuctionLotSummaryEntry().getId().equals("l102"));
        mEvents.awaitCount(LotQueryResponseEvent.class, e -> e.getRequestUrl().startsWith(AuctionsApiURLs.getUpcomingLotsURL() + "?watched=true"), 2);
        // One lot fewer gives four rows, and a1 keeps its header because one of its lots is still
        // watched.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Chateau Latour, 1982", text(row(list, 1), R.id.lblTitle));
        assertEquals("Coins of the World", text(row(list, 2), R.id.lblAuctionTitle));
        assertEquals("Gold Sovereign, 1817", text(row(list, 3), R.id.lblTitle));
    }

    @Test
    public void aFailedSearchShowsTheConnectionErrorAndATapRetries() throws Exception {
        Activity activity;
        // The server is down before the search screen opens, so the screen's first query fails.
        StandIn.setOnline(false);
        try {
            activity = search("chateau");
            mEvents.await(LotQueryErrorEvent.class);
        } finally {
            StandIn.setOnline(true);
        }
        // After the failure, the header container shows the connection error in its empty view and
        // the list is hidden.
        View header = activity.findViewById(R.id.headerContainer);
        View emptyView = header.findViewById(R.id.emptyViewLayout);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(mApp.getString(R.string.empty_view_connection_error), emptyText(emptyView));
        assertEquals(View.GONE, list(activity).getVisibility());

        // Tapping the empty view sends the query again; the idle call then lets the screen apply
        // the response before the checks.
        emptyView.performClick();
        mEvents.await(LotQueryResponseEvent.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, emptyView.getVisibility());
        assertEquals("5 lots for chateau", text(header, R.id.lots_header));
        assertEquals("Chateau Latour, 1982", text(row(list(activity), 0), R.id.lblTitle));
    }

    @Test
    public void aRowTappedAfterTheListLeftItsScreenDoesNothing() {
        AuctionLotsActivity activity = (AuctionLotsActivity) openAuction("a1");
        mEvents.await(LotQueryResponseEvent.class);
        View row = row(list(activity), 2);
        LotQueryFragment fragment = activity.getLotQueryFragment();
        // commitNow removes the fragment synchronously, so the fragment is already gone when the
        // row is tapped.
        fragment.getFragmentManager().beginTransaction().remove(fragment).commitNow();

        row.performClick();
        // No activity was started, so the row's click does nothing once its fragment is gone.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSearchWithoutResultsShowsTheEmptyText() {
        Activity activity = search("nothing like this");
        mEvents.await(LotQueryResponseEvent.class);
        shadowOf(Looper.getMainLooper()).idle();
        View header = activity.findViewById(R.id.headerContainer);
        assertEquals("0 lots for nothing like this", text(header, R.id.lots_header));
        assertEquals(mApp.getString(R.string.empty_lots), emptyText(header.findViewById(R.id.emptyViewLayout)));
        // An empty result leaves the adapter with no rows at all, not even a header.
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }

    /**
     * Lots of auctions A, A, B take the rows H, A, A, H, B; a placeholder takes a row of its own
     * and gets no header.
     */
    @Test
    public void theHeaderAdapterPutsAHeaderRowBeforeEachAuctionsLots() {
        // Created directly, without a screen or server, so only the adapter's row logic is
        // exercised.
        LotListRecyclerAdapter adapter = LotListAdapterFactory.createAdapterInstance(mApp, null, null, 4);
        AuctionLotSummaryEntry a1 = lot("l101", "a1");
        AuctionLotSummaryEntry a2 = lot("l102", "a1");
        AuctionLotSummaryEntry b1 = lot("l201", "a2");
        adapter.addItems(Arrays.asList(a1, a2, b1), 0);
        assertEquals(5, adapter.getItemCount());
        // View type 2 marks a header row and type 0 a lot row.
        assertEquals("[2, 0, 0, 2, 0]", viewTypes(adapter));
        assertSame(a2, adapter.getItemAtPosition(2));
        assertSame(b1, adapter.getItemAtPosition(4));
        // offsetPosition maps adapter position 4 back to lot index 2 by discounting the two header
        // rows before it.
        assertEquals(2, adapter.offsetPosition(4));

        adapter.removeAll();
        // With a total of 3 but lots added only at indexes 0 and 2, index 1 is filled with a
        // placeholder that isFake reports, and the placeholder gets no header row.
        adapter.setTotalItems(3);
        adapter.addItems(Arrays.asList(a1), 0);
        adapter.addItems(Arrays.asList(b1), 2);
        assertEquals("[2, 0, 0, 2, 0]", viewTypes(adapter));
        assertTrue(adapter.getItemAtPosition(2).isFake());
        assertSame(b1, adapter.getItemAtPosition(4));

        // After removeItem(1), one row fewer remains, both header rows stay, and b1 moves from
        // position 4 to position 3.
        adapter.removeItem(1);
        assertEquals("[2, 0, 2, 0]", viewTypes(adapter));
        assertSame(b1, adapter.getItemAtPosition(3));
    }

    private Activity openAuction(String auctionId) {
        // Fetches the auction and takes it from the AuctionResponseEvent, so the screen's intent
        // carries the object the server returned.
        BaseApplication.getAppInstance().getAuctionController().getAuction(auctionId);
        Intent intent = new Intent(mApp, AuctionLotsActivity.class)
                .putExtra(AuctionLotsActivity.ARG_AUCTION, mEvents.await(AuctionResponseEvent.class).auction);
        return open(AuctionLotsActivity.class, intent);
    }

    private Activity search(String query) {
        Intent intent = new Intent(mApp, CatalogResultsActivity.class).putExtra(CatalogResultsActivity.ARG_SEARCH_QUERY, query);
        return open(CatalogResultsActivity.class, intent);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, so its fragments are attached
        // and their first queries are sent by the time it returns.
        ActivityController<T> activity = Robolectric.buildActivity(type, intent).setup();
        mActivities.add(activity);
        return activity.get();
    }

    private static void signInNewAccount() throws Exception {
        // Signs a new account in on the server, then also saves credentials in AuthController.
        StandIn.signInNewAccount();
        AuthController.getInstance().saveCredentials("new@example.com", "password-1");
    }

    private static AuctionLotSummaryEntry lot(String lotId, String auctionId) {
        // Parses JSON that holds only the lot id and its auction id, which is enough for watchItem
        // and for the header adapter test.
        return JsonParser.getInstance().fromJson("{\"id\": \"" + lotId + "\", \"auction\": {\"id\": \"" + auctionId + "\"}}",
                AuctionLotSummaryEntry.class);
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.list);
    }

    /** The row at an adapter position, scrolled into view and bound. */
    private static View row(RecyclerView list, int position) {
        // scrollToPosition doesn't bind the row by itself; until frames run,
        // findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Draws frames until the condition holds, or fails after 15 s. */
    private static void waitFor(BooleanSupplier condition) {
        // The deadline is measured in wall time, while each pass advances looper time by 20 ms so
        // that posted layout work runs.
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean(); ) {
            assertTrue("The list did not come to the state the test waits for", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String emptyText(View emptyView) {
        assertEquals(View.VISIBLE, emptyView.getVisibility());
        // Reads the empty view's second child as its message, so the layout must keep the message
        // at index 1.
        return ((TextView) ((android.view.ViewGroup) emptyView).getChildAt(1)).getText().toString();
    }

    private static int starResId(View row) {
        // Gives the resource the star drawable was created from, e.g. R.drawable.ic_watched_white
        // after a watch.
        return shadowOf(((ImageView) row.findViewById(R.id.imgWatchIndicator)).getDrawable()).getCreatedFromResId();
    }

    private static String viewTypes(RecyclerView.Adapter<?> adapter) {
        // Collects one view type per position into a string such as "[2, 0, 0, 2, 0]", so a single
        // assertion can compare the whole layout.
        int[] types = new int[adapter.getItemCount()];
        for (int i = 0; i < types.length; i++) {
            types[i] = adapter.getItemViewType(i);
        }
        return Arrays.toString(types);
    }
}
