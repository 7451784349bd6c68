/*
 * Saves a search through the API and posts the same entry back on success. A failure posts
 * SaveSearchErrorEvent, which carries only the Throwable, and the job is dropped.
 */
package com.fentazo.auctions.svc.job.user;

import com.fentazo.auctions.event.SaveSearchErrorEvent;
import com.fentazo.auctions.event.SaveSearchSuccessEvent;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.SavedSearchEntry;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

public class SaveSearchJob extends BaseJob {
  private final SavedSearchEntry mEntry;

  public SaveSearchJob(SavedSearchEntry entry) {
    super(new Params(1000).requireNetwork());
    mEntry = entry;
  }

  @Override
  public void onRun() throws Throwable {
    // Whatever saveSearch returns is ignored; the success event carries the entry given to the
    // constructor.
    getApiService().saveSearch(mEntry);
    EventBus.getDefault().post(new SaveSearchSuccessEvent(mEntry));
  }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    // The failing entry is not included in the event.
    EventBus.getDefault().post(new SaveSearchErrorEvent(throwable));
    return false;
  }
}
