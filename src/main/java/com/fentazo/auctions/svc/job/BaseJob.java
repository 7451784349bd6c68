package com.fentazo.auctions.svc.job;

import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.util.BaseApplication;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

/**
 * A call to the API run on the JobManager's threads. Subclasses post their answer on the default
 * EventBus, and their error from shouldReRunOnThrowable, which drops the job.
 */
public abstract class BaseJob extends Job {

  protected BaseJob(Params params) {
    super(params);
  }

  protected AuctionsApiServiceAdapter getApiService() {
    return BaseApplication.getAppInstance().getApiService();
  }

  @Override
  public void onAdded() {
  }

  @Override
  protected void onCancel() {
  }
}
