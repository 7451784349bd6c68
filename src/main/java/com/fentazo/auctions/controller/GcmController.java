package com.fentazo.auctions.controller;

import android.content.Context;
import android.support.annotation.NonNull;

import com.fentazo.auctions.svc.job.user.PushTokenJob;
import com.path.android.jobqueue.JobManager;

/**
 * Keeps this device's push token registered with the API while a user is signed in.
 */
public class GcmController {
    private Context mContext;
    private JobManager mJobManager;

    public GcmController(@NonNull Context context, @NonNull JobManager jobManager) {
        mContext = context;
        mJobManager = jobManager;
    }

    public void registerToGcm() {
        mJobManager.addJobInBackground(new PushTokenJob(mContext, true));
    }

    public void clearGcmData() {
        mJobManager.addJobInBackground(new PushTokenJob(mContext, false));
    }
}
