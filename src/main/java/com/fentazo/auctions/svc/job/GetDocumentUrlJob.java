package com.fentazo.auctions.svc.job;

import com.fentazo.auctions.event.DocumentUrlErrorEvent;
import com.fentazo.auctions.event.DocumentUrlResponseEvent;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

/**
 * Asks the API where a lot document can be read; the API refuses while the lot's NDA is not
 * confirmed.
 */
public class GetDocumentUrlJob extends BaseJob {
  private final String mUrl;

  public GetDocumentUrlJob(String url) {
    super(new Params(1000).requireNetwork());
    mUrl = url;
  }

  @Override
  public void onRun() throws Throwable {
    EventBus.getDefault().post(new DocumentUrlResponseEvent(mUrl, getApiService().getDocumentUrl(mUrl).url));
  }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    EventBus.getDefault().post(new DocumentUrlErrorEvent(mUrl, throwable));
    return false;
  }
}
