/*
 * Drives WebViewActivity in Robolectric, where no page really loads, so each screen test opens the
 * privacy page and then plays the WebView's part itself: it calls the activity's WebViewClient by
 * hand and adds history entries. The link, back, error and retry tests check the progress, web and
 * empty views and the intents started. The URL tests build WebViewFragment arguments under tenant
 * applications whose cluster rule helpUrls changes between calls.
 */
package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fentazo.auctions.R;
import com.fentazo.auctions.WebViewFragment;
import com.fentazo.auctions.TenantApplication;
import com.fentazo.auctions.automation.BrandingControllerTest;
import com.fentazo.auctions.util.MenuDrawerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * The privacy page's full URL, as WebViewFragment is expected to derive it from the page path
     * "privacy_policy" that openPrivacyPage passes.
     */
    private static final String PRIVACY = WebViewFragment.PROD_PAGES_SERVER + "tenant/privacy_policy";
    private static final String FAQ = WebViewFragment.PROD_PAGES_SERVER + "tenant/faq";

    /** A tenant build on another cluster: helpUrls sets its rule_cluster_number. */
    public static class ClusterApplication extends TenantApplication {
    }

    /**
     * Set by openPrivacyPage, which each screen test calls first.
     */
    private WebViewActivity mActivity;
    private WebView mWebView;
    private WebViewClient mClient;

    /** Opens the privacy page as the sign-up screen does, the WebView having loaded it. */
    private void openPrivacyPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.ARG_PAGE, "privacy_policy")
                .putExtra(WebViewActivity.ARG_TOP_LEVEL, false)
                .putExtra(WebViewActivity.ARG_MENU_DRAWER_OPTION, MenuDrawerActivity.MenuDrawerOption.LOGIN.getValue());
        mActivity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        mWebView = (WebView) mActivity.findViewById(R.id.webView);
        // The client the activity set on the WebView; the tests call its callbacks in place of a
        // real load.
        mClient = shadowOf(mWebView).getWebViewClient();
        assertEquals(PRIVACY, shadowOf(mWebView).getLastLoadedUrl());
        // Seeds the history with the first page, so that after a followed link going back returns
        // here, and a second back finds nothing left to go back to.
        shadowOf(mWebView).pushEntryToHistory(PRIVACY);
        // Called by hand as the end of the load; the first test expects the progress container to
        // be gone after it.
        mClient.onPageFinished(mWebView, PRIVACY);
    }

    /** A link the WebView follows itself: it asks the client first and keeps the page if allowed. */
    private boolean followLink(String url) {
        // True means the activity took the URL away from the WebView, so no history entry is
        // added; false means the WebView keeps it, recorded as a new entry.
        boolean handedOut = mClient.shouldOverrideUrlLoading(mWebView, url);
        if (!handedOut) {
            shadowOf(mWebView).pushEntryToHistory(url);
        }
        return handedOut;
    }

    /** Another app on the device that handles the intent. */
    public static void addHandler(Intent intent) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "org.example.handler";
        handler.activityInfo.name = "org.example.handler.Handler";
        // Once registered with the shadow package manager, the intent resolves, so code that looks
        // for a handler before starting an activity finds one; BaseActivityMenuTest uses this too.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, handler);
    }

    private int visibility(int id) {
        return mActivity.findViewById(id).getVisibility();
    }

    @Test
    public void aPageOpensOnThePagesServerAndBackWalksItsHistoryBeforeLeaving() {
        openPrivacyPage();
        assertEquals(View.GONE, visibility(R.id.containerProgress));

        // FAQ lies on the pages server, so the WebView keeps it: progress shows and no activity
        // starts.
        assertFalse(followLink(FAQ));
        assertEquals(View.VISIBLE, visibility(R.id.containerProgress));
        assertNull(shadowOf(mActivity).getNextStartedActivity());

        mActivity.onBackPressed();
        assertEquals(PRIVACY, mWebView.getUrl());
        assertFalse(mActivity.isFinishing());
        // History is back at its first entry, so this back leaves the activity.
        mActivity.onBackPressed();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void anExternalLinkIsHandedToTheBrowserWhenTheDeviceHasOne() {
        openPrivacyPage();
        String external = "https://www.example.org/news";

        // Without a handler the link is still taken from the WebView, but nothing is started.
        assertTrue(followLink(external));
        assertNull(shadowOf(mActivity).getNextStartedActivity());

        addHandler(new Intent(Intent.ACTION_VIEW, Uri.parse(external)));
        assertTrue(followLink(external));
        Intent started = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(external, started.getDataString());
        // The WebView stays on the privacy page after handing the link out.
        assertEquals(PRIVACY, mWebView.getUrl());
    }

    @Test
    public void aLoadErrorShowsTheRetryViewAndRetryReloadsThePage() {
        openPrivacyPage();
        followLink(FAQ);

        // A failed load of the followed page swaps the web view and progress for the empty view.
        mClient.onReceivedError(mWebView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", FAQ);
        assertEquals(View.GONE, visibility(R.id.webView));
        assertEquals(View.GONE, visibility(R.id.containerProgress));
        assertEquals(View.VISIBLE, visibility(R.id.emptyViewLayout));

        // A click on the empty view retries by loading the failed URL again, FAQ here, and shows
        // the web view.
        mActivity.findViewById(R.id.emptyViewLayout).performClick();
        assertEquals(View.GONE, visibility(R.id.emptyViewLayout));
        assertEquals(View.VISIBLE, visibility(R.id.webView));
        assertEquals(FAQ, shadowOf(mWebView).getLastLoadedUrl());
    }

    /** The help page's URL on clusters 1, 3, 4 and 2. */
    private static List<String> helpUrls() {
        List<String> urls = new ArrayList<>();
        // Each pass changes the rule before createInstance, and TenantApplication's resources
        // consult the rules map on every call, so each URL reflects that pass's cluster.
        for (int cluster : new int[] {1, 3, 4, 2}) {
            ((TenantApplication) RuntimeEnvironment.getApplication()).rule(R.integer.rule_cluster_number, cluster);
            urls.add(WebViewFragment.createInstance("help").getArguments().getString(WebViewFragment.ARG_URL));
        }
        return urls;
    }

    @Test
    @Config(application = ClusterApplication.class)
    public void aPagePathBecomesThePagesServerUrlOfItsCluster() {
        String pages = "https://app-pages.appvendor.example/tenant/help";
        // Only cluster 4 gets its own host; clusters 1, 2 and 3 share the plain one. A full URL
        // passes through unchanged.
        assertEquals(Arrays.asList(pages, pages, "https://app-pages4.appvendor.example/tenant/help", pages), helpUrls());
        assertEquals("https://www.example.org/help", WebViewFragment.createInstance("https://www.example.org/help")
                .getArguments().getString(WebViewFragment.ARG_URL));
    }

    @Test
    @Config(application = BrandingControllerTest.AutomatedApplication.class)
    public void withAutomatedBrandingAPagePathBecomesTheAutomationServerUrlOfItsCluster() {
        String pages = "https://app-pages-v2-automation.appvendor.example/tenant/help";
        // The same derivation with the automation hosts: again only cluster 4 differs.
        assertEquals(Arrays.asList(pages, pages, "https://app-pages4-v2-automation.appvendor.example/tenant/help", pages), helpUrls());
    }
}
