/*
 * Drives AuctionController and reads its results from the events it posts, collected by
 * StandIn.Events. setUp starts StandIn before fetching the controller and opens the event
 * collector last, and tearDown closes it; each test makes a call and then awaits the matching
 * event type, with a predicate where an earlier event of the same type could also match. The
 * checks cover the upcoming list, the registered filter, the rule that a url already pending is
 * not requested again, summary versus details, and the error for an unknown id.
 */
package com.fentazo.auctions.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fentazo.auctions.StandIn;
import com.fentazo.auctions.event.AuctionRequestErrorEvent;
import com.fentazo.auctions.event.AuctionResponseEvent;
import com.fentazo.auctions.event.GetAuctionsResponseEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.err.ServerException;
import com.fentazo.auctions.svc.job.auction.GetAuctionsJob;
import com.fentazo.auctions.svc.node.AuctionDetailEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AuctionControllerTest {
    private AuctionController mController;
    private StandIn.Events mEvents;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        mController = BaseApplication.getAppInstance().getAuctionController();
        mEvents = new StandIn.Events();
    }

    @After
    public void tearDown() {
        mEvents.close();
    }

    /**
     * Keeps the ids in list order, so a toString comparison also checks the order the answer
     * gives.
     */
    private static List<String> ids(List<AuctionSummaryEntry> auctions) {
        List<String> ids = new ArrayList<>();
        for (AuctionSummaryEntry auction : auctions) {
            ids.add(auction.getId());
        }
        return ids;
    }

    @Test
    public void getAuctionsPostsTheUpcomingAuctions() {
        String url = AuctionsApiURLs.getUpcomingAuctionsURL();
        mController.getAuctions(url);

        GetAuctionsResponseEvent event = mEvents.await(GetAuctionsResponseEvent.class);
        assertEquals(url, event.url);
        assertEquals("[a1, a2, a3]", ids(event.auctions).toString());
        assertEquals(3, event.queryInfo.total_num_results);
    }

    @Test
    public void getAuctionsWithIsRegisteredFiltersBySignedInUser() throws Exception {
        // The ALWAYS and NEVER filters depend on the signed-in user: a1 falls on one side, a2 and
        // a3 on the other.
        StandIn.signIn();
        String url = AuctionsApiURLs.getUpcomingAuctionsURL();
        mController.getAuctions(url, GetAuctionsJob.IsRegistered.ALWAYS);
        assertEquals("[a1]", ids(mEvents.await(GetAuctionsResponseEvent.class).auctions).toString());

        mController.getAuctions(url, GetAuctionsJob.IsRegistered.NEVER);
        // Both answers carry the same url, so the predicate skips the first one, whose list starts
        // with a1.
        assertEquals("[a2, a3]", ids(mEvents.await(GetAuctionsResponseEvent.class, e -> !e.auctions.get(0).getId().equals("a1")).auctions).toString());
    }

    @Test
    public void aPendingUrlBlocksARepeatUntilItsEvent() {
        String url = AuctionsApiURLs.getUpcomingAuctionsURL();
        String other = url + "?page_size=1";
        mController.getAuctions(url);
        mController.getAuctions(url, GetAuctionsJob.IsRegistered.SOMETIMES);
        mController.getAuctions(other);
        // The jobs share one group and run in order, so the other url's answer comes last.
        mEvents.await(GetAuctionsResponseEvent.class, e -> e.url.equals(other));
        // Exactly one answer for url shows the second call, made while the first was pending, was
        // dropped rather than queued; passing SOMETIMES did not make it count as a different
        // request.
        assertEquals(1, mEvents.count(GetAuctionsResponseEvent.class, e -> e.url.equals(url)));

        mController.getAuctions(url);
        // Once the first answer has come, the same url can be requested again, giving a second
        // event for it.
        mEvents.awaitCount(GetAuctionsResponseEvent.class, e -> e.url.equals(url), 2);
    }

    @Test
    public void getAuctionPostsTheSummaryWithItsLiveRoom() {
        mController.getAuction("a2");

        AuctionResponseEvent event = mEvents.await(AuctionResponseEvent.class);
        assertFalse(event.isDetails);
        assertFalse(event.auction instanceof AuctionDetailEntry);
        assertEquals("Coins of the World", event.auction.getTitle());
        assertTrue(event.auction.getRealtimeServerUrl().startsWith("ws://localhost:"));
        assertFalse(event.auction.isTimedAuction());
    }

    @Test
    public void getAuctionDetailsPostsTheDetailEntry() {
        mController.getAuctionDetails("a1");

        AuctionResponseEvent event = mEvents.await(AuctionResponseEvent.class);
        assertTrue(event.isDetails);
        AuctionDetailEntry details = (AuctionDetailEntry) event.auction;
        assertTrue(details.getDescription().contains("private cellar"));
        assertEquals(1, details.getImages().size());
        assertEquals(12, details.getLotCount());
        // 96 hours is 96 × 3,600,000 = 345,600,000 ms.
        assertEquals(96 * 3600000L, details.getDurationInMillis());
    }

    @Test
    public void anUnknownAuctionPostsTheServerError() {
        mController.getAuction("a9");

        AuctionRequestErrorEvent event = mEvents.await(AuctionRequestErrorEvent.class);
        // The error event keeps the requested id, and its error is a ServerException carrying the
        // server's code.
        assertEquals("a9", event.auctionId);
        assertEquals("auction_not_found", ((ServerException) event.error).getCode());
    }
}
