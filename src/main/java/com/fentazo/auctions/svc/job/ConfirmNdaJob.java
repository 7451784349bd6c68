/*
 * Records the user's agreement to a lot's NDA by posting to the given URL, then posts
 * ConfirmNdaResponseEvent. Any failure posts ConfirmNdaErrorEvent with the same URL instead, and
 * the job is dropped.
 */
package com.fentazo.auctions.svc.job;

import com.fentazo.auctions.event.ConfirmNdaErrorEvent;
import com.fentazo.auctions.event.ConfirmNdaResponseEvent;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

/**
 * Records the user's agreement to a lot's NDA, which opens the lot's documents.
 */
public class ConfirmNdaJob extends BaseJob {
  private final String mUrl;

  public ConfirmNdaJob(String url) {
    super(new Params(1000).requireNetwork());
    mUrl = url;
  }

  @Override
  public void onRun() throws Throwable {
    getApiService().post(mUrl);
    // Posted only once the post call returns without throwing; the URL lets subscribers match the
    // answer to their request.
    EventBus.getDefault().post(new ConfirmNdaResponseEvent(mUrl));
  }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    EventBus.getDefault().post(new ConfirmNdaErrorEvent(mUrl, throwable));
    return false;
  }
}
