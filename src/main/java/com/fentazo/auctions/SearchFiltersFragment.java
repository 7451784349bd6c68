/*
 * Abstract filter screen whose factory always builds SearchFiltersFragmentDefaultImpl with the
 * given parameters as an argument. While the screen is shown, its options menu holds only the
 * apply item. Selecting that item passes getParameters() to mCallback when one is set.
 */
package com.fentazo.auctions;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.SearchFilterParameters;

/**
 * Lets the user choose how an auction's lots are shown and filtered. Its apply action replaces the
 * host's menu and hands the chosen parameters to the host.
 */
public abstract class SearchFiltersFragment extends BaseFragment {

    public static final String ARG_PARAMS = "SearchFiltersFragment.params";

    protected SearchFilterParameters mFilterParams;
    protected Callbacks mCallback;

    public static SearchFiltersFragment createInstance(SearchFilterParameters params) {
        SearchFiltersFragment fragment = new SearchFiltersFragmentDefaultImpl();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAMS, params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing removes the items that other menus added, leaving only the apply action.
        menu.clear();
        menu.add(Menu.NONE, R.id.menu_apply_filters, Menu.NONE, R.string.searchfilters_apply)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_apply_filters) {
            // With no callback the tap is still consumed and returns true, so nothing else handles
            // it.
            if (mCallback != null) {
                mCallback.onApplyFilters(getParameters());
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected abstract void updateUI(View view);

    public abstract SearchFilterParameters getParameters();

    public interface Callbacks {
        void onChooseCategoryClick(SearchFilterParameters params);

        void onApplyFilters(SearchFilterParameters params);
    }
}
