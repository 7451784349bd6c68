/*
 * Fetches a lot's details from its URL and posts them on the default EventBus keyed by that URL.
 * Any failure posts LotDetailsErrorEvent instead, and the job is not rerun.
 */
package com.fentazo.auctions.svc.job.lot;

import com.fentazo.auctions.event.LotDetailsErrorEvent;
import com.fentazo.auctions.event.LotDetailsResponseEvent;
import com.fentazo.auctions.svc.job.BaseJob;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

public class GetAuctionLotDetailsJob extends BaseJob {
  private final String mUrl;

  public GetAuctionLotDetailsJob(String url) {
    super(new Params(1000).requireNetwork());
    mUrl = url;
  }

  @Override
  public void onRun() throws Throwable {
    // The details are posted exactly as the API service returns them.
    EventBus.getDefault().post(new LotDetailsResponseEvent(mUrl, getApiService().getLotDetails(mUrl)));
  }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    EventBus.getDefault().post(new LotDetailsErrorEvent(mUrl, throwable));
    return false;
  }
}
