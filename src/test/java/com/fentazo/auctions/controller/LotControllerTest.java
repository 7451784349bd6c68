/*
 * Drives LotController and reads its results from posted events, matching each to its request by
 * url because one test can produce several events of the same type. loadLot and lotIds wrap a
 * request and its awaited answer; the watch and NDA tests sign in a new account so its watched
 * lots and confirmed NDAs start empty. The checks cover paging, a lot's sold state, watching and
 * unwatching, that a second watch made while one is pending is dropped, the error without sign-in,
 * and the NDA needed before a document.
 */
package com.fentazo.auctions.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fentazo.auctions.StandIn;
import com.fentazo.auctions.event.ConfirmNdaResponseEvent;
import com.fentazo.auctions.event.DocumentUrlErrorEvent;
import com.fentazo.auctions.event.DocumentUrlResponseEvent;
import com.fentazo.auctions.event.LotDetailsResponseEvent;
import com.fentazo.auctions.event.LotQueryResponseEvent;
import com.fentazo.auctions.event.WatchItemFailedEvent;
import com.fentazo.auctions.event.WatchItemSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.err.ServerException;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.util.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LotControllerTest {
    private LotController mController;
    private StandIn.Events mEvents;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        mController = BaseApplication.getAppInstance().getLotController();
        mEvents = new StandIn.Events();
    }

    @After
    public void tearDown() {
        mEvents.close();
    }

    /**
     * Counts the answers already seen for this url and waits for one more, so loading a lot a
     * second time, as oneWatchAtATime does with l106, returns the new answer and not the earlier
     * one.
     */
    private AuctionLotSummaryEntry loadLot(String lotId) {
        String url = AuctionsApiURLs.getLotURL(lotId);
        int before = mEvents.count(LotDetailsResponseEvent.class, e -> e.getUrl().equals(url));
        mController.loadLotDetails(url);
        return mEvents.awaitCount(LotDetailsResponseEvent.class, e -> e.getUrl().equals(url), before + 1).getLot();
    }

    private List<String> lotIds(String url) {
        mController.getLots(url, true);
        List<String> ids = new ArrayList<>();
        // The await matches by request url, so calling this twice with the same url would return
        // the first answer; the second call in the watch test adds &page_size=5 so its url
        // differs.
        for (AuctionLotSummaryEntry lot : mEvents.await(LotQueryResponseEvent.class, e -> e.getRequestUrl().equals(url)).getLots()) {
            ids.add(lot.getId());
        }
        return ids;
    }

    @Test
    public void getLotsPostsAPageAndTheNextPagesUrl() {
        String url = AuctionsApiURLs.getAuctionLotsURL("a1");
        mController.getLots(url, false);

        LotQueryResponseEvent first = mEvents.await(LotQueryResponseEvent.class);
        assertEquals(url, first.getRequestUrl());
        assertEquals(10, first.getLots().size());
        assertEquals(12, first.getQueryInfo().total_num_results);
        assertEquals("1", first.getLots().get(0).getLotIdentity());
        // 12 results at 10 per page leave 2 for the next page, which starts at offset 10 and has
        // no next url.
        assertTrue(first.getQueryInfo().getNextPageURL().contains("offset=10"));

        String next = first.getQueryInfo().getNextPageURL();
        mController.getLots(next, false);
        LotQueryResponseEvent second = mEvents.await(LotQueryResponseEvent.class, e -> e.getRequestUrl().equals(next));
        assertEquals(10, second.getQueryInfo().page_start_offset);
        assertEquals("[11, 12]", "[" + second.getLots().get(0).getLotIdentity() + ", " + second.getLots().get(1).getLotIdentity() + "]");
        assertNull(second.getQueryInfo().getNextPageURL());
    }

    @Test
    public void loadLotDetailsPostsTheLotWithItsBidState() throws Exception {
        StandIn.signIn();
        AuctionLotSummaryEntry lot = loadLot("l401");

        assertEquals("Chateau Lafite", lot.getTitle());
        assertEquals(AuctionLotSummaryEntry.STATUS_SOLD, lot.getStatus());
        // 8200 in GBP, compared with a delta of 0.
        assertEquals(8200, lot.getSoldPriceValue().getAmount(), 0);
        assertEquals("GBP", lot.getSoldPriceValue().getCurrencyCode());
        assertFalse(lot.isBiddingAvailable());
        assertFalse(lot.getAuction().isUpcoming());
    }

    @Test
    public void watchAndUnwatchChangeTheUsersWatchedLots() throws Exception {
        StandIn.signInNewAccount();
        AuctionLotSummaryEntry lot = loadLot("l104");
        String watched = AuctionsApiURLs.getUpcomingLotsURL() + "?watched=true";

        mController.watchItem(lot);
        WatchItemSuccessEvent watchEvent = mEvents.await(WatchItemSuccessEvent.class);
        assertTrue(watchEvent.getAuctionLotSummaryEntry().isWatched());
        // watchItem without a position reports -1; unwatchItem(lot, 3) reports the 3 it was given,
        // which the later predicate uses to pick its event.
        assertEquals(-1, watchEvent.getOriginalPosition());
        assertEquals("[l104]", lotIds(watched).toString());

        mController.unwatchItem(lot, 3);
        WatchItemSuccessEvent unwatchEvent = mEvents.await(WatchItemSuccessEvent.class, e -> e.getOriginalPosition() == 3);
        assertFalse(unwatchEvent.getAuctionLotSummaryEntry().isWatched());
        assertEquals("[]", lotIds(watched + "&page_size=5").toString());
    }

    @Test
    public void oneWatchAtATime() throws Exception {
        StandIn.signInNewAccount();
        AuctionLotSummaryEntry first = loadLot("l105");
        AuctionLotSummaryEntry second = loadLot("l106");

        mController.watchItem(first, 0);
        // This second watch, made while the first is pending, is dropped: after the first success
        // l106 is still not watched, and only the repeat request then succeeds with position 1.
        mController.watchItem(second, 1);
        mEvents.await(WatchItemSuccessEvent.class);
        assertFalse(loadLot("l106").isWatched());

        mController.watchItem(second, 1);
        mEvents.await(WatchItemSuccessEvent.class, e -> e.getOriginalPosition() == 1);
    }

    @Test
    public void watchingWithoutSignInFails() throws Exception {
        mController.watchItem(loadLot("l103"));

        WatchItemFailedEvent event = mEvents.await(WatchItemFailedEvent.class);
        // The failure keeps the watch url and the server's login_required code.
        assertEquals(AuctionsApiURLs.getWatchLotURL("l103"), event.getWatchUrl());
        assertEquals("login_required", ((ServerException) event.getError()).getCode());
    }

    @Test
    public void signNdaOpensTheLotsDocument() throws Exception {
        // A new account has not confirmed the NDA, so the first document request fails with
        // nda_required.
        StandIn.signInNewAccount();
        String documentUrl = AuctionsApiURLs.getDocumentURL("l101");
        mController.getDocumentUrl(documentUrl);
        assertEquals("nda_required", ((ServerException) mEvents.await(DocumentUrlErrorEvent.class).getError()).getCode());

        mController.signNda(AuctionsApiURLs.getConfirmNdaURL("l101"));
        assertEquals(AuctionsApiURLs.getConfirmNdaURL("l101"), mEvents.await(ConfirmNdaResponseEvent.class).getUrl());

        mController.getDocumentUrl(documentUrl);
        // The first document request ended in an error event, so the only response event is this
        // one.
        DocumentUrlResponseEvent event = mEvents.await(DocumentUrlResponseEvent.class);
        assertEquals(documentUrl, event.getUrl());
        assertTrue(event.getDocumentUrl().contains("/documents/l101?key="));
    }
}
