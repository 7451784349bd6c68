/*
 * Fetches the user's profile, stamps it with the time the request started, and posts it. It shares
 * its group with RegisterToAuctionJob, so a profile refresh and a registration never run at the
 * same time. A failure posts UserProfileRefreshErrorEvent.
 */
package com.fentazo.auctions.svc.job.user;

import com.fentazo.auctions.event.UserProfileRefreshErrorEvent;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.Date;

/**
 * Fetches the signed-in user's profile with the user's registrations and bids.
 */
public class GetUserProfileJob extends BaseJob {

  public GetUserProfileJob() {
    super(new Params(1000).setGroupId("user-profile").requireNetwork());
  }

  @Override
  public void onRun() throws Throwable {
    // Taken before the call, so the stamp is never later than the data it marks.
    Date requested = new Date();
    CustomerDetailRecord profile = getApiService().getUserProfile();
    // Set on the returned object before posting, so every subscriber sees the stamp.
    profile._timestampOfRequest = requested;
    EventBus.getDefault().post(new UserProfileRefreshedEvent(profile));
  }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    EventBus.getDefault().post(new UserProfileRefreshErrorEvent(throwable));
    return false;
  }
}
