/*
 * Guards lot-related background jobs against duplicates. Lot detail and lot summary requests are
 * tracked by url in two sets, while watch and unwatch requests share one pending flag; each is
 * cleared by the matching success or error event from the EventBus. The constructor registers with
 * the default EventBus and cleanup unregisters it, so until cleanup is called the bus keeps
 * delivering events to this controller. NDA signing and document url requests are queued with no
 * tracking and can be repeated freely.
 */
package com.fentazo.auctions.controller;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fentazo.auctions.event.LotDetailsErrorEvent;
import com.fentazo.auctions.event.LotDetailsResponseEvent;
import com.fentazo.auctions.event.LotQueryErrorEvent;
import com.fentazo.auctions.event.LotQueryResponseEvent;
import com.fentazo.auctions.event.WatchItemFailedEvent;
import com.fentazo.auctions.event.WatchItemSuccessEvent;
import com.fentazo.auctions.svc.job.ConfirmNdaJob;
import com.fentazo.auctions.svc.job.GetDocumentUrlJob;
import com.fentazo.auctions.svc.job.auction.GetAuctionLotsJob;
import com.fentazo.auctions.svc.job.lot.GetAuctionLotDetailsJob;
import com.fentazo.auctions.svc.job.lot.WatchItemJob;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.util.LogUtil;
import com.path.android.jobqueue.JobManager;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LotController {
    private static final String TAG = "LotController";

    private JobManager mJobManager;

    // Set of all auction lot summary detail urls currently in progress
    private Set<String> mPendingDetailQueries;

    // Set of all auction lots summary urls currently in progress
    private Set<String> mPendingSummaryQueries;

    /**
     * One flag covers all watch and unwatch calls, whatever the entry. While any such job is
     * outstanding, a watch or unwatch for a different lot is also ignored until a
     * WatchItemSuccessEvent or WatchItemFailedEvent resets the flag.
     */
    private boolean mIsWatchQueryPending;

    public LotController(JobManager jobManager) {
        mJobManager = jobManager;
        mPendingDetailQueries = Collections.synchronizedSet(new HashSet<String>());
        mPendingSummaryQueries = new HashSet<>();

        EventBus.getDefault().register(this);
    }

    public void cleanup() {
        EventBus.getDefault().unregister(this);
    }

    private void logPendingDetailQueries() {
        LogUtil.LOGD(TAG, "PendingDetailQueries:");
        for (String url : mPendingDetailQueries) {
            LogUtil.LOGD(TAG, " -- %s", url);
        }
    }

    /**
     * Lets callers ask whether a detail url is still awaiting its response or error event. It
     * returns true from the moment loadLotDetails adds the url until one of the onEvent handlers
     * removes it.
     */
    public boolean isRequestPending(@NonNull String url) {
        return mPendingDetailQueries.contains(url);
    }

    public void loadLotDetails(@NonNull String url) {
        LogUtil.LOGD(TAG, "loadLotDetails()");
        if (mPendingDetailQueries.contains(url)) {
            return;
        }
        mPendingDetailQueries.add(url);
        mJobManager.addJobInBackground(new GetAuctionLotDetailsJob(url));
    }

    /**
     * onEvent is delivered on the posting thread, unlike the main-thread handlers in this class,
     * so the set of pending detail urls is synchronized.
     */
    public void onEvent(LotDetailsResponseEvent event) {
        LogUtil.LOGD(TAG, "(%s) DetailsResponse", event.getUrl());
        mPendingDetailQueries.remove(event.getUrl());
    }

    public void onEvent(LotDetailsErrorEvent event) {
        LogUtil.LOGD(TAG, "(%s) ErrorResponse", event.getUrl());
        mPendingDetailQueries.remove(event.getUrl());
    }

    public void getLots(@Nullable String url, boolean history) {
        // A null url returns without queuing anything. The contains check runs first, but HashSet
        // accepts null, so the order of the two checks does not change the result.
        if (mPendingSummaryQueries.contains(url) || url == null) {
            return;
        }
        mPendingSummaryQueries.add(url);
        mJobManager.addJobInBackground(new GetAuctionLotsJob(url, history));
    }

    public void signNda(@NonNull String url) {
        // There is no pending check here, so each call queues a new ConfirmNdaJob even when the
        // same url is already in flight.
        mJobManager.addJobInBackground(new ConfirmNdaJob(url));
    }

    public void getDocumentUrl(@NonNull String url) {
        mJobManager.addJobInBackground(new GetDocumentUrlJob(url));
    }

    public void onEventMainThread(LotQueryResponseEvent event) {
        LogUtil.LOGD(TAG, "(%s) LotsResponse", event.getRequestUrl());
        mPendingSummaryQueries.remove(event.getRequestUrl());
    }

    public void onEventMainThread(LotQueryErrorEvent event) {
        LogUtil.LOGD(TAG, "(%s) ErrorResponse", event.getUrl());
        mPendingSummaryQueries.remove(event.getUrl());
    }

    public void watchItem(@Nullable AuctionLotSummaryEntry entry) {
        if (entry == null) {
            return;
        }

        if (mIsWatchQueryPending) {
            return;
        }

        mIsWatchQueryPending = true;
        mJobManager.addJobInBackground(new WatchItemJob(true, entry));
    }

    public void unwatchItem(@Nullable AuctionLotSummaryEntry entry) {
        if (entry == null) {
            return;
        }

        if (mIsWatchQueryPending) {
            return;
        }

        mIsWatchQueryPending = true;
        mJobManager.addJobInBackground(new WatchItemJob(false, entry));
    }

    public void watchItem(@Nullable AuctionLotSummaryEntry entry, int index) {
        if (entry == null) {
            return;
        }

        if (mIsWatchQueryPending) {
            return;
        }

        mIsWatchQueryPending = true;
        // The index overloads differ only in passing the index on to WatchItemJob. They follow the
        // same null and pending checks as the overloads without an index.
        mJobManager.addJobInBackground(new WatchItemJob(true, entry, index));
    }

    public void unwatchItem(@Nullable AuctionLotSummaryEntry entry, int index) {
        if (entry == null) {
            return;
        }

        if (mIsWatchQueryPending) {
            return;
        }

        mIsWatchQueryPending = true;
        mJobManager.addJobInBackground(new WatchItemJob(false, entry, index));
    }


    public void onEventMainThread(WatchItemSuccessEvent event) {
        LogUtil.LOGD(TAG, "(%s) WatchItemSuccessResponse", event.getWatchUrl());

        // The flag is reset on success or failure regardless of which lot the event names, since
        // it tracks only one outstanding request.
        mIsWatchQueryPending = false;
    }

    public void onEventMainThread(WatchItemFailedEvent event) {
        LogUtil.LOGD(TAG, "(%s) WatchItemErrorResponse", event.getWatchUrl());

        mIsWatchQueryPending = false;
    }

}
