/*
 * Robolectric tests of CatalogResultsActivity showing search results from StandIn. open() launches
 * the activity with a query and a scope, upcoming or past. assertResults then waits until the
 * fragment shows the header line followed by exactly the given lot titles. The saved-search test
 * signs in a new account, saves two queries through the fragment's action button, and runs one
 * again by picking it from the dialog that lists them.
 */
package com.fentazo.auctions.ui;

import static com.fentazo.auctions.ui.Screens.texts;
import static com.fentazo.auctions.ui.Screens.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.fentazo.auctions.R;
import com.fentazo.auctions.StandIn;
import com.fentazo.auctions.util.AuthController;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class CatalogResultsActivityTest {
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    private CatalogResultsActivity open(String query, int searchIn) {
        Intent intent = new Intent(mApp, CatalogResultsActivity.class)
                .putExtra(CatalogResultsActivity.ARG_SEARCH_QUERY, query)
                .putExtra(CatalogResultsActivity.ARG_SEARCH_IN, searchIn);
        return Robolectric.buildActivity(CatalogResultsActivity.class, intent).setup().get();
    }

    /** The header, then the listed lots' titles, once the screen shows them. */
    private static void assertResults(CatalogResultsActivity activity, String... headerAndTitles) {
        // waitFor also returns on timeout, so the assertEquals after it reports what was shown
        // instead.
        waitFor(() -> asList(headerAndTitles).equals(shown(activity)));
        assertEquals(asList(headerAndTitles), shown(activity));
    }

    private static List<String> shown(CatalogResultsActivity activity) {
        List<String> shown = new ArrayList<>();
        // The list stays empty until the fragment and its view exist, which keeps waitFor idling.
        View view = activity.getLotQueryFragment() == null ? null : activity.getLotQueryFragment().getView();
        if (view != null) {
            // Id 0 takes every visible text under the header; the titles come only from lblTitle
            // views in the list.
            shown.addAll(texts(view.findViewById(R.id.lots_header), 0));
            shown.addAll(texts(view.findViewById(R.id.list), R.id.lblTitle));
        }
        return shown;
    }

    private static Button saveSearchAction(CatalogResultsActivity activity) {
        return activity.getLotQueryFragment().getView().findViewById(R.id.btnSavedSearchesAction);
    }

    @Test
    public void theResultsListTheMatchingLotsOfTheScopeUnderTheHeader() {
        CatalogResultsActivity upcoming = open("Port", CatalogResultsActivity.SEARCH_IN_UPCOMING);
        assertEquals("Port", upcoming.getTitle().toString());
        assertResults(upcoming, "1 lots for Port", "Taylor's Vintage Port, 1977");

        // The same query in the past scope must list a different lot.
        CatalogResultsActivity past = open("Port", CatalogResultsActivity.SEARCH_IN_PAST);
        assertResults(past, "1 lots for Port", "Graham's Vintage Port, 1985");
    }

    @Test
    public void aSavedSearchIsListedUnderViewSearchesAndPickingItRunsIt() throws Exception {
        StandIn.signInNewAccount();
        AuthController.getInstance().saveCredentials("searcher@example.com", "password-1");
        CatalogResultsActivity activity = open("Port", CatalogResultsActivity.SEARCH_IN_UPCOMING);
        assertResults(activity, "1 lots for Port", "Taylor's Vintage Port, 1977");
        String save = mApp.getString(R.string.save_search);
        String view = mApp.getString(R.string.view_searches);
        // The button reads "save search" until the current query is saved, then "view searches";
        // waitFor covers the server round trip.
        assertEquals(save, saveSearchAction(activity).getText().toString());
        saveSearchAction(activity).performClick();
        waitFor(() -> saveSearchAction(activity).getText().toString().equals(view));

        // Submitting a query that is not saved yet turns the button back to "save search".
        activity.mSearchView.setQuery("Chateau", true);
        waitFor(() -> shown(activity).contains("5 lots for Chateau"));
        assertEquals(save, saveSearchAction(activity).getText().toString());
        saveSearchAction(activity).performClick();
        waitFor(() -> saveSearchAction(activity).getText().toString().equals(view));

        // With the current query saved, the click opens the dialog of saved searches, listed in
        // the order they were saved.
        saveSearchAction(activity).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog searches = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(asList("Port", "Chateau"), asList(shadowOf(searches).getItems()));
        // Picking the first entry reruns that query: its results, the button state and the title
        // all follow it.
        shadowOf(searches).clickOnItem(0);
        assertResults(activity, "1 lots for Port", "Taylor's Vintage Port, 1977");
        assertEquals(view, saveSearchAction(activity).getText().toString());
        assertEquals("Port", activity.getTitle().toString());
    }
}
