/*
 * Registers the signed-in user to an auction and posts the API's answer. Sharing the
 * "user-profile" group with GetUserProfileJob keeps a registration and a profile refresh from
 * overlapping. A failure posts AuctionRegistrationErrorEvent without the auction id.
 */
package com.fentazo.auctions.svc.job.user;

import com.fentazo.auctions.event.AuctionRegistrationErrorEvent;
import com.fentazo.auctions.event.AuctionRegistrationResponseEvent;
import com.fentazo.auctions.svc.job.BaseJob;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

/**
 * Registers the signed-in user to bid in an auction; the registration waits for approval.
 */
public class RegisterToAuctionJob extends BaseJob {
  private final String mAuctionId;

  public RegisterToAuctionJob(String auctionId) {
    // Same group as the profile fetch, so a refresh queued after this runs only once it has
    // finished.
    super(new Params(1000).setGroupId("user-profile").requireNetwork());
    mAuctionId = auctionId;
  }

  @Override
  public void onRun() throws Throwable {
    // The posted event carries registerToAuction's answer as it came.
    EventBus.getDefault().post(new AuctionRegistrationResponseEvent(getApiService().registerToAuction(mAuctionId)));
  }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    EventBus.getDefault().post(new AuctionRegistrationErrorEvent(throwable));
    return false;
  }
}
