package com.fentazo.auctions.controller;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fentazo.auctions.event.UserProfileRefreshErrorEvent;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.job.user.GetUserProfileJob;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.svc.node.RegistrationEntry;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

/**
 * Holds the signed-in user's profile. One refresh runs at a time; the new profile is stored on
 * the posting thread, before the screens' main-thread handlers see the event.
 */
public class UserController {
    private JobManager mJobManager;
    private CustomerDetailRecord mUserProfile;
    private boolean mIsRefreshPending;

    public UserController(@NonNull JobManager jobManager) {
        mJobManager = jobManager;
        EventBus.getDefault().register(this);
    }

    @Nullable
    public CustomerDetailRecord getUserProfile() {
        return mUserProfile;
    }

    public synchronized void refreshUserProfile() {
        if (mIsRefreshPending) {
            return;
        }
        mIsRefreshPending = true;
        mJobManager.addJobInBackground(new GetUserProfileJob());
    }

    @Nullable
    public RegistrationEntry getAuctionRegistration(String auctionId) {
        if (mUserProfile == null || mUserProfile.getRegistrations() == null) {
            return null;
        }
        for (RegistrationEntry registration : mUserProfile.getRegistrations()) {
            if (auctionId != null && auctionId.equals(registration.getAuctionId())) {
                return registration;
            }
        }
        return null;
    }

    /**
     * Registered in any state, pending and declined included.
     */
    public boolean isRegisteredToAuction(String auctionId) {
        return getAuctionRegistration(auctionId) != null;
    }

    /**
     * Records a pending registration to bid in the auction, then reloads the profile that holds it.
     */
    public void registerToAuction(String auctionId) {
        mJobManager.addJobInBackground(new BaseJob(new Params(1000).setGroupId("user-profile").requireNetwork()) {
            @Override
            public void onRun() throws Throwable {
                getApiService().post(AuctionsApiURLs.getAuctionURL(auctionId) + "/registrations");
                refreshUserProfile();
            }

            @Override
            protected boolean shouldReRunOnThrowable(Throwable throwable) {
                return false;
            }
        });
    }

    public void logout() {
        mUserProfile = null;
    }

    public synchronized void onEvent(UserProfileRefreshedEvent event) {
        mUserProfile = event.getUserDetails();
        mIsRefreshPending = false;
    }

    public synchronized void onEvent(UserProfileRefreshErrorEvent event) {
        mIsRefreshPending = false;
    }
}
