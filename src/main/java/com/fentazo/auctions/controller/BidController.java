package com.fentazo.auctions.controller;

import android.support.annotation.NonNull;

import com.path.android.jobqueue.JobManager;

/**
 * The bidding calls' controller; the screens reach it through BaseActivity.getBidController.
 */
public class BidController {
    private JobManager mJobManager;

    public BidController(@NonNull JobManager jobManager) {
        mJobManager = jobManager;
    }
}
