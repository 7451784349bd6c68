/*
 * Fetches one page of lots from a paging URL and posts the page with its query info, keyed by that
 * URL. Jobs in this group run one after another, so pages are answered in the order they were
 * queued. A failure posts LotQueryErrorEvent and drops the job.
 */
package com.fentazo.auctions.svc.job.auction;

import com.fentazo.auctions.event.LotQueryErrorEvent;
import com.fentazo.auctions.event.LotQueryResponseEvent;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionLotsResponse;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Fetches one page of lots. With useSession the user's token goes along, so that the answer
 * knows the user's watched lots.
 */
public class GetAuctionLotsJob extends BaseJob {
  private final String mUrl;
  private final boolean mUseSession;

  public GetAuctionLotsJob(String url, boolean useSession) {
    // The shared group id keeps two page requests from running at once.
    super(new Params(1000).setGroupId("query-auction_lots").requireNetwork());
    mUrl = url;
    mUseSession = useSession;
  }

  @Override
  public void onRun() throws Throwable {
    AuctionLotsResponse response = getApiService().getLots(mUrl, mUseSession);
    // A missing result_page becomes an empty list, so subscribers never receive a null page;
    // query_info is passed on as it came and may be null.
    EventBus.getDefault().post(new LotQueryResponseEvent(mUrl,
        response.result_page != null ? response.result_page : new ArrayList<AuctionLotSummaryEntry>(),
        response.query_info));
  }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    // Keyed by the same URL as the success event, so a pager can tell which page failed.
    EventBus.getDefault().post(new LotQueryErrorEvent(mUrl, throwable));
    return false;
  }
}
