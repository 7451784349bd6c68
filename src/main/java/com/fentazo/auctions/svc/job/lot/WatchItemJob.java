package com.fentazo.auctions.svc.job.lot;

import com.fentazo.auctions.event.WatchItemFailedEvent;
import com.fentazo.auctions.event.WatchItemSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.util.JsonParser;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

/**
 * Adds the lot to the user's watched lots, or removes it, and posts a copy of its entry marked so.
 */
public class WatchItemJob extends BaseJob {
  private final boolean mWatch;
  private final AuctionLotSummaryEntry mEntry;
  private final int mIndex;
  private final String mUrl;

  public WatchItemJob(boolean watch, AuctionLotSummaryEntry entry) {
    this(watch, entry, -1);
  }

  public WatchItemJob(boolean watch, AuctionLotSummaryEntry entry, int index) {
    super(new Params(1000).setGroupId("watch-lots").requireNetwork());
    mWatch = watch;
    // A copy, taken on the caller's thread: the caller's entry belongs to its screen, which may
    // flip it on the main thread while the job runs.
    mEntry = JsonParser.getInstance().fromJson(JsonParser.getInstance().toJson(entry), AuctionLotSummaryEntry.class);
    mIndex = index;
    mUrl = AuctionsApiURLs.getWatchLotURL(entry.getId());
  }

  @Override
  public void onRun() throws Throwable {
    if (mWatch) {
      getApiService().post(mUrl);
    } else {
      getApiService().delete(mUrl);
    }
    mEntry.setItemIsWatched(mWatch);
    EventBus.getDefault().post(new WatchItemSuccessEvent(mUrl, mEntry, mIndex));
  }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    EventBus.getDefault().post(new WatchItemFailedEvent(mUrl, throwable));
    return false;
  }
}
