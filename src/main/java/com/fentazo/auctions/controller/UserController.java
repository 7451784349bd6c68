/*
 * Queues sign-in, account creation, auction registration and profile refresh as background jobs,
 * and learns their results only through events on the default EventBus, to which it subscribes
 * when constructed. The refreshed event replaces the cached profile, a registration response
 * appends to its registrations, and both refresh events clear the pending flag. Registration
 * lookups read only that cache, so they reflect the last refresh plus any responses received
 * since.
 */
package com.fentazo.auctions.controller;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fentazo.auctions.event.AuctionRegistrationResponseEvent;
import com.fentazo.auctions.event.UserProfileRefreshErrorEvent;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.svc.job.user.GetUserProfileJob;
import com.fentazo.auctions.svc.job.user.RegisterToAuctionJob;
import com.fentazo.auctions.svc.job.user.SignInJob;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.svc.node.RegistrationEntry;
import com.fentazo.auctions.svc.node.UserRegistrationRequest;
import com.path.android.jobqueue.JobManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Holds the signed-in user's profile. One refresh runs at a time; the new profile is stored on
 * the posting thread, before the screens' main-thread handlers see the event.
 */
public class UserController {
    private JobManager mJobManager;
    private CustomerDetailRecord mUserProfile;
    /**
     * Blocks a second GetUserProfileJob while one is queued; only the refreshed or refresh-error
     * event clears it.
     */
    private boolean mIsRefreshPending;

    public UserController(@NonNull JobManager jobManager) {
        mJobManager = jobManager;
        // From here on the onEvent methods below receive the events the queued jobs post.
        EventBus.getDefault().register(this);
    }

    @Nullable
    public CustomerDetailRecord getUserProfile() {
        return mUserProfile;
    }

    /**
     * Synchronized with the event handlers so that checking and setting the flag cannot interleave
     * with its clearing.
     */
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
            // A null id matches nothing; the first entry with an equal auction id is returned.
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
     * Posts SignInResponseEvent or SignInErrorEvent.
     */
    public void signIn(String email, String password) {
        mJobManager.addJobInBackground(new SignInJob(email, password));
    }

    /**
     * Creates the account and signs it in, as signIn does.
     */
    public void createAccount(UserRegistrationRequest request) {
        mJobManager.addJobInBackground(new SignInJob(request));
    }

    /**
     * Posts AuctionRegistrationResponseEvent, whose pending registration the profile then holds,
     * or AuctionRegistrationErrorEvent.
     */
    public void registerToAuction(String auctionId) {
        mJobManager.addJobInBackground(new RegisterToAuctionJob(auctionId));
    }

    public void logout() {
        // Only the cache is cleared; mIsRefreshPending and any job already queued are left as they
        // are.
        mUserProfile = null;
    }

    public synchronized void onEvent(UserProfileRefreshedEvent event) {
        mUserProfile = event.getUserDetails();
        mIsRefreshPending = false;
    }

    public synchronized void onEvent(AuctionRegistrationResponseEvent event) {
        // With no cached profile the response is not kept; otherwise a missing list is created so
        // the new registration can be appended.
        if (mUserProfile != null) {
            if (mUserProfile.registrations == null) {
                mUserProfile.registrations = new ArrayList<>();
            }
            mUserProfile.registrations.add(event.getRegistration());
        }
    }

    public synchronized void onEvent(UserProfileRefreshErrorEvent event) {
        mIsRefreshPending = false;
    }
}
