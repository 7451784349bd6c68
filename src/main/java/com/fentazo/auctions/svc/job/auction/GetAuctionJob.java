/*
 * Fetches one auction, either as a summary or with its details, and posts it on the default
 * EventBus with the flag it was asked with. A failure posts an error event keyed by the auction
 * id, and the job is not rerun.
 */
package com.fentazo.auctions.svc.job.auction;

import com.fentazo.auctions.event.AuctionRequestErrorEvent;
import com.fentazo.auctions.event.AuctionResponseEvent;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

/**
 * Fetches one auction, as a summary or with its details (an AuctionDetailEntry).
 */
public class GetAuctionJob extends BaseJob {
  private final String mAuctionId;
  private final boolean mIsDetails;

  public GetAuctionJob(String auctionId) {
    // Without the flag the job asks for the summary only.
    this(auctionId, false);
  }

  public GetAuctionJob(String auctionId, boolean isDetails) {
    super(new Params(1000).requireNetwork());
    mAuctionId = auctionId;
    mIsDetails = isDetails;
  }

  @Override
  public void onRun() throws Throwable {
    // The details call's answer is held as an AuctionSummaryEntry, so subscribers check the posted
    // flag before treating it as the richer type.
    AuctionSummaryEntry auction = mIsDetails
        ? getApiService().getAuctionDetails(mAuctionId) : getApiService().getAuction(mAuctionId);
    EventBus.getDefault().post(new AuctionResponseEvent(auction, mIsDetails));
  }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    // The error carries the auction id because no auction object exists when the call fails.
    EventBus.getDefault().post(new AuctionRequestErrorEvent(mAuctionId, throwable));
    return false;
  }
}
