package com.fentazo.auctions.controller;

import android.support.annotation.NonNull;

import com.fentazo.auctions.svc.job.lot.GetCategoriesJob;
import com.fentazo.auctions.svc.job.user.GetSavedSearchesJob;
import com.fentazo.auctions.svc.job.user.SaveSearchJob;
import com.fentazo.auctions.svc.node.SavedSearchEntry;
import com.path.android.jobqueue.JobManager;

/**
 * Saves the user's searches; the job posts SaveSearchSuccessEvent or SaveSearchErrorEvent. Lists
 * them with SavedSearchesResponseEvent, and the categories that lots can be filtered by, posting
 * CategoriesResponseEvent.
 */
public class SearchController {
    private JobManager mJobManager;

    public SearchController(@NonNull JobManager jobManager) {
        mJobManager = jobManager;
    }

    public void saveSearch(@NonNull SavedSearchEntry entry) {
        mJobManager.addJobInBackground(new SaveSearchJob(entry));
    }

    public void getSavedSearches() {
        mJobManager.addJobInBackground(new GetSavedSearchesJob());
    }

    public void getCategories() {
        mJobManager.addJobInBackground(new GetCategoriesJob());
    }
}
