/*
 * Robolectric tests that drive AuctionLotsActivity against the StandIn server's HTTP and realtime
 * sides. Each test opens an auction through open(), which fetches the auction, launches the
 * activity with it, and waits for both the first page of lots and a newly registered realtime
 * client. The test then changes server state with post() and waits on the timed-auction bus for
 * the matching event before reading a row with row(). tearDown posts back each opened auction's
 * original end time and empties the TimedResponseCache realtime lists, so no state carries into
 * the next test.
 */
package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fentazo.auctions.R;
import com.fentazo.auctions.StandIn;
import com.fentazo.auctions.event.AuctionResponseEvent;
import com.fentazo.auctions.event.LotQueryResponseEvent;
import com.fentazo.auctions.svc.api.live.LiveSales;
import com.fentazo.auctions.svc.api.timed.TimedAuctionEvent;
import com.fentazo.auctions.svc.err.ServerException;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TimedResponseCache;

import org.java_websocket.WebSocket;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Live timed-auction updates in an auction's lot list, and joining a live auction's room, against
 * the stand-in's HTTP and realtime sides. The first page of lots fits the tall screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class AuctionLotsRealtimeTest {
    /**
     * One restore path per open() call, built from the auction's end time as first loaded, and
     * posted with the app's client credentials in tearDown.
     */
    private final List<String> mEndsToRestore = new ArrayList<>();
    /**
     * Collects the app events these tests await: auction and lot-query responses and live-room
     * join results.
     */
    private StandIn.Events mEvents;
    /**
     * Collects only what arrives on the timed-auction socket bus, so realtime bids, outbids and
     * ends are awaited apart from the HTTP responses.
     */
    private StandIn.Events mTimedEvents;
    private ActivityController<AuctionLotsActivity> mController;
    /**
     * Request URL of the list's first load; anAuctionsEndReloadsTheListOnce counts later loads of
     * exactly this URL to tell a reload from paging.
     */
    private String mFirstPage;

    @Before
    public void setUp() throws Exception {
        // The server must be running before open() fetches an auction or waits for a realtime
        // client.
        StandIn.start();
        mEvents = new StandIn.Events();
        mTimedEvents = new StandIn.Events(BaseApplication.getAppInstance().getTimedAuctionSocketEventBus());
    }

    @After
    public void tearDown() throws Exception {
        // Resets each opened auction's end time, including after tests that ended it or moved it.
        for (String restore : mEndsToRestore) {
            post(restore, null);
        }
        mEvents.close();
        mTimedEvents.close();
        // The cache is a singleton that outlives the activity, so a realtime event left in any of
        // these five lists could be replayed into the next test's list.
        TimedResponseCache cache = TimedResponseCache.getInstance();
        for (List<?> list : new List<?>[]{cache.getRTTimedBidList(), cache.getRTOutbidList(), cache.getRTAuctionLotEndList(),
                cache.getRTAuctionLotGroupExtendedEndTimeList(), cache.getRTAuctionEndList()}) {
            list.clear();
        }
    }

    /** Opens the auction's lots as the app does, once they are loaded and the realtime client has registered. */
    private AuctionLotsActivity open(String auctionId) {
        // Snapshot of the clients already registered, so awaitRegistered can tell this activity's
        // client from one a previous test left closing.
        Set<WebSocket> earlier = StandIn.realtime().registeredClients();
        // Fetches through the app's own controller and takes the auction from its response event,
        // so the activity gets the object the app would pass it.
        BaseApplication.getAppInstance().getAuctionController().getAuction(auctionId);
        AuctionSummaryEntry auction = mEvents.await(AuctionResponseEvent.class).auction;
        // Keeps the end time as an ISO instant in the query, so tearDown can put it back whatever
        // the test does to it.
        mEndsToRestore.add("auctions/" + auctionId + "/end_time?at=" + auction.getEndTime().toInstant());
        // setup() runs the activity through create, start and resume, so the list starts its first
        // load here.
        mController = Robolectric.buildActivity(AuctionLotsActivity.class,
                new Intent(BaseApplication.getAppInstance(), AuctionLotsActivity.class).putExtra(AuctionLotsActivity.ARG_AUCTION, auction)).setup();
        // The list's first load, not a later page's.
        mFirstPage = mEvents.await(LotQueryResponseEvent.class, e -> !e.getRequestUrl().contains("offset=")).getRequestUrl();
        // Waits only after the first page has loaded, so both the rows and the socket are ready
        // before the test posts anything.
        awaitRegistered(earlier);
        return mController.get();
    }

    /** Waits for a client that registered after the earlier ones, which may still be closing. */
    private void awaitRegistered(Set<WebSocket> earlier) {
        // The loop runs while every registered client is in the earlier set. It ends once a new
        // one appears, or fails after 15 s, idling the main looper 10 ms per step so the app's
        // connect work can run.
        for (long end = System.currentTimeMillis() + 15000; earlier.containsAll(StandIn.realtime().registeredClients()); ) {
            assertTrue("The realtime client did not register", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** The row's bid state, or its time left, once laid out again. */
    private String row(String title, int viewId) {
        // 50 ms of looper time lets a rebind posted by an event handler take effect before the
        // rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView list = (RecyclerView) mController.get().findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titleView = (TextView) list.getChildAt(i).findViewById(R.id.lblTitle);
            // Matches by prefix, so a short name finds a title that goes on past it. Only rows
            // currently laid out as children are searched.
            if (titleView != null && titleView.getText().toString().startsWith(title)) {
                TextView view = (TextView) list.getChildAt(i).findViewById(viewId);
                // A hidden label reads as "", so an empty result means no bid is shown at all.
                return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
            }
        }
        throw new AssertionError("No row for " + title);
    }

    /** A call on the stand-in's HTTP side: as the app's client, or as the signed-in user. */
    private static void post(String path, String token) throws IOException {
        // Without a token the call uses the app client's basic credentials; with one it sends the
        // user's bearer token, so a bid is placed as that user.
        Request request = new Request.Builder().url(StandIn.apiUrl(path))
                .header("Authorization", token == null ? Credentials.basic("YOUR_API_KEY", "YOUR_API_SECRET") : "Bearer " + token)
                .post(RequestBody.create(null, new byte[0])).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // On failure, the server's reply body becomes the assertion message.
            assertTrue(response.body().string(), response.isSuccessful());
        }
    }

    @Test
    public void aBidByAnotherBidderUpdatesItsRowInTheOpenList() throws Exception {
        open("a1");
        // Lot l105 starts with no bid label showing.
        assertEquals("", row("Dom Perignon", R.id.lblBid));

        post("lots/l105/bids?amount=2000&bidder=Paddle%20400", null);

        // Waits for this lot's bid event rather than any bid, so the row is read only after its
        // own update has arrived.
        mTimedEvents.await(TimedAuctionEvent.Bid.class, e -> e.getRtTimedBid().getAuctionLot().getId().equals("l105"));
        assertEquals("Current bid: £2,000", row("Dom Perignon", R.id.lblBid));
    }

    @Test
    public void anOutbidReachesTheUserWhoLostTheLead() throws Exception {
        // Signing in before open() lets the first bid be placed with the user's token, making the
        // user the leader.
        StandIn.signIn();
        open("a1");
        post("lots/l106/bids?amount=2100", AuthController.getInstance().getAuthToken());
        mTimedEvents.await(TimedAuctionEvent.Bid.class, e -> e.getRtTimedBid().getAuctionLot().getId().equals("l106"));

        // A higher bid from another paddle takes the lead, so the server sends an Outbid for the
        // lot the user was leading.
        post("lots/l106/bids?amount=2200&bidder=Paddle%20401", null);

        TimedAuctionEvent.Outbid outbid = mTimedEvents.await(TimedAuctionEvent.Outbid.class);
        assertEquals("l106", outbid.getRtOutbid().getAuctionLot().getId());
        // A delta of 0 requires the outbid amount to match exactly.
        assertEquals(2200, outbid.getRtOutbid().getBid().getAmount().getAmount(), 0);
        assertEquals("Current bid: £2,200", row("Chateau d'Yquem", R.id.lblBid));
    }

    @Test
    public void aLotsEndShowsItsSoldState() throws Exception {
        open("a1");
        assertEquals("Current bid: £8,000", row("Chateau Latour", R.id.lblBid));

        // An end_time post with no at parameter ends the lot. The label then switches from the
        // current bid to sold at the same amount.
        post("lots/l101/end_time", null);

        mTimedEvents.await(TimedAuctionEvent.AuctionLotEnd.class, e -> e.getRtAuctionLotEnd().getRowId().equals("l101"));
        assertEquals("Sold: £8,000", row("Chateau Latour", R.id.lblBid));
    }

    @Test
    public void aLateBidExtendsTheEndOfTheLotsThatCloseWithIt() throws Exception {
        open("a1");
        // Moves the auction's close to one minute from now, so the next bid is late and triggers a
        // group extension.
        post("auctions/a1/end_time?at=" + Instant.now().plusSeconds(60), null);

        post("lots/l103/bids?amount=15000&bidder=Paddle%20402", null);

        mTimedEvents.await(TimedAuctionEvent.AuctionLotGroupExtendedEndTime.class);
        String timeLeft = row("Krug", R.id.lblTimeLeft);
        // The extension leaves about two minutes, and some seconds pass before the row is read. So
        // either 1m 50s through 1m 59s or exactly 2m 0s is accepted.
        assertTrue(timeLeft, timeLeft.matches("Time left: (1m 5\\ds|2m 0s)"));
    }

    @Test
    public void anAuctionsEndReloadsTheListOnce() throws Exception {
        open("a1");

        post("auctions/a1/end_time", null);

        mTimedEvents.await(TimedAuctionEvent.AuctionEnd.class);
        // Two loads of the first-page URL: the one from open() and the reload caused by
        // AuctionEnd.
        mEvents.awaitCount(LotQueryResponseEvent.class, e -> e.getRequestUrl().equals(mFirstPage), 2);
        assertEquals("Sold: £8,000", row("Chateau Latour", R.id.lblBid));
        // A full pause-to-resume cycle, a second of wall time and an idle give any extra reload
        // time to happen. The count must still be two, so the AuctionEnd is not acted on again on
        // resume.
        mController.pause().stop().start().resume();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, mEvents.count(LotQueryResponseEvent.class, e -> e.getRequestUrl().equals(mFirstPage)));
    }

    @Test
    public void eventsWhileTheListWasAwayAreReplayedWhenItResumes() throws Exception {
        open("a1");
        // Stopping the activity first means the bid arrives while the list is not showing.
        mController.pause().stop();

        post("lots/l107/bids?amount=2600&bidder=Paddle%20403", null);
        // The event is awaited while the list is stopped, so the row can only reflect it when the
        // list applies it on resume.
        mTimedEvents.await(TimedAuctionEvent.Bid.class, e -> e.getRtTimedBid().getAuctionLot().getId().equals("l107"));

        mController.start().resume();
        assertEquals("Current bid: £2,600", row("Penfolds", R.id.lblBid));
    }

    @Test
    public void theClientConnectsAgainAfterTheSocketDrops() throws Exception {
        open("a1");
        // These clients are all dropped below; awaitRegistered then needs a client outside this
        // set.
        Set<WebSocket> dropped = StandIn.realtime().registeredClients();
        for (WebSocket connection : StandIn.realtimeServer().getConnections()) {
            connection.close();
        }
        // Advances the main looper four seconds, so any delayed reconnect the app posted can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        awaitRegistered(dropped);

        post("lots/l104/bids?amount=2500&bidder=Paddle%20404", null);

        // The bid can only arrive through the client that registered after the drop.
        mTimedEvents.await(TimedAuctionEvent.Bid.class, e -> e.getRtTimedBid().getAuctionLot().getId().equals("l104"));
    }

    @Test
    public void theLiveNowBadgeJoinsTheAuctionsRoom() {
        // Auction a2 is the one that shows the live-now badge.
        View badge = open("a2").findViewById(R.id.live_now_clickable_badge);
        View progress = badge.findViewById(R.id.progressBarLiveNowBadge);
        assertEquals(View.VISIBLE, badge.getVisibility());

        badge.performClick();
        // The badge's spinner shows while the join is in flight.
        assertEquals(View.VISIBLE, progress.getVisibility());

        assertEquals("a2", mEvents.await(LiveSales.JoinRoomResponseEvent.class).getAuction().getId());
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void aJoinToARoomThatClosedIsRefused() throws Exception {
        View badge = open("a2").findViewById(R.id.live_now_clickable_badge);
        // Ending a2 leaves the badge on screen, but the server then refuses the join with the code
        // no_live_room.
        post("auctions/a2/end_time", null);

        badge.performClick();

        LiveSales.JoinRoomErrorEvent error = mEvents.await(LiveSales.JoinRoomErrorEvent.class);
        assertEquals("no_live_room", ((ServerException) error.getError()).getCode());
        // The spinner is hidden again after a refused join, as it is after a successful one.
        assertEquals(View.GONE, badge.findViewById(R.id.progressBarLiveNowBadge).getVisibility());
    }
}
