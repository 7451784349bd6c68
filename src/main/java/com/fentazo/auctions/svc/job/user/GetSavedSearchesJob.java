/*
 * Fetches the signed-in user's saved searches and posts the result page. A failure is only logged:
 * no event is posted and the job is dropped.
 */
package com.fentazo.auctions.svc.job.user;

import com.fentazo.auctions.event.SavedSearchesResponseEvent;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.util.LogUtil;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

/**
 * Fetches the signed-in user's saved searches.
 */
public class GetSavedSearchesJob extends BaseJob {

  public GetSavedSearchesJob() {
    super(new Params(1000).requireNetwork());
  }

  @Override
  public void onRun() throws Throwable {
    // result_page is passed on unchanged and may be null.
    EventBus.getDefault().post(new SavedSearchesResponseEvent(getApiService().getSavedSearches().result_page));
  }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    // Subscribers waiting for the searches get no error event from this job.
    LogUtil.LOGE("GetSavedSearchesJob", throwable, "Error loading the saved searches");
    return false;
  }
}
