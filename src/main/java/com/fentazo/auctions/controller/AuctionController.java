/*
 * Keeps one request at a time per key for auction lists, single auctions and live room joins. Each
 * public request method records its key in a set and queues a background job on the JobManager
 * only when that key is not already there. The event bus handlers remove the key again when a
 * matching response or error event arrives. The constructor registers with the default EventBus,
 * so those handlers are live as soon as the controller exists. Until a response or error for a key
 * is posted, repeat calls with that key return without queuing anything.
 */
package com.fentazo.auctions.controller;

import android.content.Context;
import android.support.annotation.NonNull;

import com.fentazo.auctions.event.AuctionRequestErrorEvent;
import com.fentazo.auctions.event.AuctionResponseEvent;
import com.fentazo.auctions.event.GetAuctionsErrorEvent;
import com.fentazo.auctions.event.GetAuctionsResponseEvent;
import com.fentazo.auctions.svc.api.live.LiveSales;
import com.fentazo.auctions.svc.job.auction.GetAuctionJob;
import com.fentazo.auctions.svc.job.auction.GetAuctionsJob;
import com.fentazo.auctions.svc.job.live.JoinRoomJob;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.path.android.jobqueue.JobManager;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AuctionController {
    private static final String EMPTY_QUERY = "empty_query";
    /**
     * Request urls of auction list jobs that are queued and not yet answered. Both getAuctions
     * overloads share this set, so a url queued by one overload blocks the other.
     */
    private Set<String> mAuctionsQueries;
    /**
     * Auction ids with a queued fetch. getAuction and getAuctionDetails share this set, so while a
     * plain fetch for an id is pending, a details request for the same id is dropped, and the
     * reverse.
     */
    private Set<String> mAuctionIds;
    private Set<String> mJoinAuctionRoomIds;
    private JobManager mJobManager;

    public AuctionController(@NonNull JobManager jobManager) {
        mJobManager = jobManager;
        mAuctionsQueries = new HashSet<>();
        mAuctionIds = new HashSet<>();
        mJoinAuctionRoomIds = new HashSet<>();

        EventBus.getDefault().register(this);
    }

    public void getAuctions(@NonNull String url) {
        if (mAuctionsQueries.contains(url)) {
            return;
        }
        mAuctionsQueries.add(url);

        mJobManager.addJobInBackground(new GetAuctionsJob(url));
    }

    public void getAuctions(@NonNull String url, @NonNull GetAuctionsJob.IsRegistered isRegistered) {
        if (mAuctionsQueries.contains(url)) {
            return;
        }
        mAuctionsQueries.add(url);

        mJobManager.addJobInBackground(new GetAuctionsJob(url, isRegistered));
    }

    public void getAuction(@NonNull String auctionId) {
        if (mAuctionIds.contains(auctionId)) {
            return;
        }

        mAuctionIds.add(auctionId);

        mJobManager.addJobInBackground(new GetAuctionJob(auctionId));
    }

    public void getAuctionDetails(@NonNull String auctionId) {
        if (mAuctionIds.contains(auctionId)) {
            return;
        }

        mAuctionIds.add(auctionId);

        mJobManager.addJobInBackground(new GetAuctionJob(auctionId, true));

    }

    public void joinAuctionRoom(Context context, AuctionSummaryEntry auction) {
        // The analytics event is sent before the duplicate check, so it is recorded on every call,
        // including calls that queue no job.
        AnalyticsUtils.getInstance().trackEvent("App", "UserEvent", "Join Room", null);
        if (mJoinAuctionRoomIds.contains(auction.getId())) {
            return;
        }
        mJoinAuctionRoomIds.add(auction.getId());
        mJobManager.addJobInBackground(new JoinRoomJob(auction, context));
    }


    public void onEventMainThread(GetAuctionsResponseEvent event) {
        mAuctionsQueries.remove(event.url);
    }

    public void onEventMainThread(GetAuctionsErrorEvent event) {
        mAuctionsQueries.remove(event.url);
    }

    public void onEventMainThread(AuctionResponseEvent event) {
        // Keyed by the id of the auction in the response, so the entry is cleared only if that id
        // equals the one passed to getAuction or getAuctionDetails.
        mAuctionIds.remove(event.auction.getId());
    }

    public void onEventMainThread(AuctionRequestErrorEvent event) {
        mAuctionIds.remove(event.auctionId);
    }

    public void onEventMainThread(LiveSales.JoinRoomResponseEvent event) {
        mJoinAuctionRoomIds.remove(event.getAuction().getId());
    }

    public void onEventMainThread(LiveSales.JoinRoomErrorEvent event) {
        mJoinAuctionRoomIds.remove(event.getAuction().getId());
    }

    private String queryMapToString(Map<String, String> queryMap) {
        if (queryMap == null) {
            return EMPTY_QUERY;
        }

        StringBuilder ret = new StringBuilder();

        for (Map.Entry<String, String> entry : queryMap.entrySet()) {
            if (ret.length() > 0) {
                ret.append('&');
            }
            ret.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return ret.toString();
    }
}
