/*
 * Fetches the category list and posts it as a List. A failure posts no event and is not logged, so
 * subscribers hear nothing.
 */
package com.fentazo.auctions.svc.job.lot;

import com.fentazo.auctions.event.CategoriesResponseEvent;
import com.fentazo.auctions.svc.job.BaseJob;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

public class GetCategoriesJob extends BaseJob {

  public GetCategoriesJob() {
    super(new Params(1000).requireNetwork());
  }

  @Override
  public void onRun() throws Throwable {
    // The List wraps the returned array and is fixed in size.
    EventBus.getDefault().post(new CategoriesResponseEvent(Arrays.asList(getApiService().getCategories())));
  }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    // Dropped silently on any failure.
    return false;
  }
}
