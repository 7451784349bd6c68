package com.fentazo.auctions.svc.job.live;

import android.content.Context;

import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.api.live.LiveSales;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

/**
 * Asks the API to admit the user to an auction's live room; the API refuses an auction that has
 * no live room.
 */
public class JoinRoomJob extends BaseJob {
  private final AuctionSummaryEntry mAuction;

  public JoinRoomJob(AuctionSummaryEntry auction, Context context) {
    super(new Params(1000).requireNetwork());
    mAuction = auction;
  }

  @Override
  public void onRun() throws Throwable {
    getApiService().post(AuctionsApiURLs.getJoinRoomURL(mAuction.getId()));
    EventBus.getDefault().post(new LiveSales.JoinRoomResponseEvent(mAuction));
  }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    EventBus.getDefault().post(new LiveSales.JoinRoomErrorEvent(mAuction, throwable));
    return false;
  }
}
