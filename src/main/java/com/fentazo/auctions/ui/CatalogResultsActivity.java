/*
 * Runs a text search over lots and shows the results, with a search box for new queries and a
 * dialog listing saved searches. Each search builds a lots URL with the query as the q parameter,
 * against past or upcoming lots as the intent's ARG_SEARCH_IN says, and replaces the list fragment
 * with a new one whose title follows the query. Saved searches are requested on demand and come
 * back as an event that opens the picker, and picking one runs it with its entry attached.
 */
package com.fentazo.auctions.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.Menu;

import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.R;
import com.fentazo.auctions.event.SavedSearchesResponseEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.node.SavedSearchEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.CroutonWrapper;

/**
 * Lots matching ARG_SEARCH_QUERY, among the past lots when ARG_SEARCH_IN is SEARCH_IN_PAST and
 * among the upcoming ones otherwise. "View Searches" lists the user's saved searches, and picking
 * one runs it here.
 */
public class CatalogResultsActivity extends CatalogTwoPaneActivity implements LotQueryFragment.SavedSearchesCallback {

    public static final String ARG_SEARCH_QUERY = "CatalogResultsActivity.searchQuery";
    public static final String ARG_SEARCH_IN = "CatalogResultsActivity.searchIn";

    public static final int SEARCH_IN_PAST = 2;
    public static final int SEARCH_IN_UPCOMING = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarDrawerIndicatorEnabled(false);
        // Sets the title from the intent also after recreation, when the base does not call
        // initializeLotQueryFragment.
        setTitle(getIntent().getStringExtra(ARG_SEARCH_QUERY));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_catalog_results;
    }

    @Override
    protected void initializeLotQueryFragment() {
        search(getIntent().getStringExtra(ARG_SEARCH_QUERY), null);
    }

    private void search(String query, SavedSearchEntry savedSearch) {
        setTitle(query);
        // Any value other than SEARCH_IN_PAST, including a missing extra, searches the upcoming
        // lots.
        boolean past = getIntent().getIntExtra(ARG_SEARCH_IN, SEARCH_IN_UPCOMING) == SEARCH_IN_PAST;
        // For the query vase on upcoming lots this is the upcoming lots URL with q set to vase.
        String url = new AuctionsApiUrlParamBuilder(past ? AuctionsApiURLs.getPastLotsURL() : AuctionsApiURLs.getUpcomingLotsURL())
                .addParameter("q", query)
                .build();
        LotQueryFragment fragment = LotQueryFragment.createInstance(url,
                past ? LotQueryFragment.MODE_AUCTION_SEARCH_PAST_LOTS : LotQueryFragment.MODE_AUCTION_SEARCH_LOTS, query);
        // A saved search passes its entry and true; a typed query passes null and false.
        fragment.setSavedSearchEntry(savedSearch, savedSearch != null);
        // replace drops the previous results fragment, so only the latest search is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentLotQuery, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The search box is collapsed before the new search runs.
                menu.findItem(R.id.menu_search).collapseActionView();
                search(query, null);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the SearchView itself; nothing is searched
                // until a submit.
                return false;
            }
        });
        return true;
    }

    @Override
    public void onSearchTermSaved() {
        CroutonWrapper.showText(this, getString(R.string.search_saved));
    }

    @Override
    public void onShowSavedSearchesClicked() {
        // The list comes back as SavedSearchesResponseEvent, handled below.
        BaseApplication.get(this).getSearchController().getSavedSearches();
    }

    public void onEventMainThread(SavedSearchesResponseEvent event) {
        // queries lines up with savedSearches, so the picked index selects both the text and its
        // entry; an empty list opens a dialog with no items.
        String[] queries = new String[event.savedSearches.size()];
        for (int i = 0; i < queries.length; i++) {
            queries[i] = event.savedSearches.get(i).getQuery();
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.view_searches)
                .setItems(queries, (dialog, which) -> search(queries[which], event.savedSearches.get(which)))
                .show();
    }
}
