/*
 * Runs a network-bound background job that fetches one page of auctions and reports the outcome on
 * the default EventBus. onRun optionally adds an is_registered query parameter to the stored URL,
 * calls the API service, and posts a response event. A failure instead reaches
 * shouldReRunOnThrowable, which posts an error event. Both events carry the URL given to the job,
 * without the added parameter.
 */
package com.fentazo.auctions.svc.job.auction;

import com.fentazo.auctions.event.GetAuctionsErrorEvent;
import com.fentazo.auctions.event.GetAuctionsResponseEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.UpcomingAuctionsResponse;
import com.fentazo.auctions.util.BaseApplication;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GetAuctionsJob extends BaseJob {

  /**
   * Excluded from any serialized form of the job; the service comes from the application instance.
   */
  transient AuctionsApiServiceAdapter apiService
    = BaseApplication.getAppInstance().getApiService();

  private String mUrl;


  /**
   * Values for the is_registered filter.
   */
  public enum IsRegistered {
    ALWAYS,
    SOMETIMES,
    NEVER;

    @Override
    public String toString() {
      // Lowercase form goes into the query string, so SOMETIMES becomes "sometimes".
      return this.name().toLowerCase();
    }
  }


  /**
   * Null means no is_registered parameter is added to the request.
   */
  private IsRegistered mIsRegistered = null;

  public GetAuctionsJob() {
  // Priority 1000 in the "query-bid_auctions" group, and the job needs network.
  super(new Params(1000)
    .setGroupId("query-bid_auctions")
    .requireNetwork());
    // With no URL given, the job queries upcoming auctions.
    mUrl = AuctionsApiURLs.getUpcomingAuctionsURL();
  }


  public GetAuctionsJob(String url) {
  super(new Params(1000)
    .setGroupId("query-bid_auctions")
    .requireNetwork());
    mUrl = url;
  }


  public GetAuctionsJob(String url, IsRegistered isRegistered) {
  super(new Params(1000)
    .setGroupId("query-bid_auctions")
    .requireNetwork());
    mUrl = url;
    mIsRegistered = isRegistered;
  }


  @Override
  public void onRun() throws Throwable {
    List<AuctionSummaryEntry> allAuctions =
      new ArrayList<>();

    // Work on a local copy so mUrl stays unfiltered for the events.
    String url = mUrl;
    if(mIsRegistered != null) {
      AuctionsApiUrlParamBuilder builder =
        new AuctionsApiUrlParamBuilder(mUrl);
      url = builder.addParameter("is_registered", mIsRegistered.toString())
        .build();
    }

    UpcomingAuctionsResponse response
      = apiService.getAuctions(url, true);
    // A missing result page leaves the list empty instead of null, so subscribers always get a
    // list.
    if (response.result_page != null) {
      allAuctions.addAll(response.result_page);
    }

    EventBus.getDefault().post(
      new GetAuctionsResponseEvent(
        allAuctions,
        response.query_info,
        mUrl));
  }


  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    // Returning false stops any retry, so this error event is the job's only failure signal.
    EventBus.getDefault().post(new GetAuctionsErrorEvent(throwable, mUrl));
    return false;
  }

  @Override
  public void onAdded() {}

  @Override
  protected void onCancel() {}
}
