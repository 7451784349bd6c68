/*
 * Shows a web page inside a fragment. A page path is resolved against a pages server chosen from
 * the tenant's cluster number and the branding automation flag, stored in the arguments bundle,
 * and loaded by onCreateView. Navigation to the internal server host or its subdomains stays in
 * the WebView and shows the progress container, while other hosts are handed to another app. A
 * failed load hides the page and shows a connectivity empty view, and tapping that view reloads
 * the page. An attached activity that implements Listener hears each page start and finish, and
 * the host screen can route back presses into the WebView's history.
 */
package com.fentazo.auctions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

import com.fentazo.auctions.ui.widget.EmptyViewLayout;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.ShareUtils;
import com.fentazo.auctions.util.TenantBuildRules;

public class WebViewFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "WebViewFragment";
    public static final String PROD_PAGES_SERVER = "https://app-pages.appvendor.example/";
    public static final String UAT_PAGES_SERVER = "https://uat-app-pages.appvendor.example/";

    public static final String PROD_AUTOMATION_PAGES_SERVER = "https://app-pages-v2-automation.appvendor.example";
    public static final String UAT_AUTOMATION_PAGES_SERVER = "https://uat-app-pages-v2-automation.appvendor.example";

    //pages servers
    public static final String CLUSTER4_PROD_PAGES_SERVER = "https://app-pages4.appvendor.example/";
    public static final String CLUSTER4_UAT_PAGES_SERVER = "https://uat4-app-pages.appvendor.example/";

    public static final String CLUSTER4_PROD_AUTOMATION_PAGES_SERVER = "https://app-pages4-v2-automation.appvendor.example";
    public static final String CLUSTER4_UAT_AUTOMATION_PAGES_SERVER = "https://uat4-app-pages-v2-automation.appvendor.example";

    /**
     * Bundle key for the resolved URL, prefixed with TAG.
     */
    public static final String ARG_URL = TAG + ".url";

    /**
     * isInternalServerHost matches link hosts against this value, and both an exact match and any
     * subdomain of it count as internal.
     */
    private static final String INTERNAL_SERVER_HOST = "appvendor.example";

    private WebView mWebView;
    private View mProgressContainer;
    private EmptyViewLayout mEmptyViewLayout;
    private Listener mListener;

    /**
     * Scales WebView progress from 0–100 to the 0–10000 range that Activity.setProgress takes, so
     * 42 becomes 4200. Nothing is done once the fragment is detached and getActivity returns null.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Activity activity = getActivity();
            if (activity != null) {
                activity.setProgress(newProgress * 100);
            }
        }
    };

    /**
     * Keeps internal navigation inside the WebView, passes page events to the listener, and swaps
     * in the error view when a load fails.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.e(TAG, "Error : " + errorCode + " : " + description);
            // The page and the spinner are both hidden, so only the empty view's connectivity
            // message is left on screen. onClick undoes this.
            mWebView.setVisibility(View.GONE);
            mProgressContainer.setVisibility(View.GONE);
            EmptyViewLayout.Helper.displayConnectivityError(mEmptyViewLayout);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            if(mListener != null)
                mListener.onWebViewPageStarted(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the spinner that shouldOverrideUrlLoading showed for internal links.
            mProgressContainer.setVisibility(View.GONE);

            if(mListener != null)
                mListener.onWebViewPageFinished(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            // Returning false lets the WebView load the URL itself. Returning true tells it the
            // fragment took over, so the WebView stays on the current page even when no app can
            // open the external link.
            boolean isInternalHost = isInternalServerHost(host);
            if (isInternalHost) {
                mProgressContainer.setVisibility(View.VISIBLE);
                return false;
            }

            // External links are handed to another app
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
            // Checked first so startActivity is never called when no installed app can handle the
            // URI. In that case the tap is dropped.
            if (ShareUtils.isIntentAvailable(getActivity(), browserIntent)) {
                startActivity(browserIntent);
            }

            return true;
        }
    };

    /**
     * Lower-cases with a fixed locale so the result does not depend on the device language. A host
     * that ends with a dot followed by the internal host matches, but a host that only ends with
     * the same letters, without the dot, does not. A null host, as for a URI with no authority,
     * counts as external.
     */
    private static boolean isInternalServerHost(String host) {
        if (host == null) {
            return false;
        }
        String normalizedHost = host.toLowerCase(Locale.US);
        return normalizedHost.equals(INTERNAL_SERVER_HOST)
                || normalizedHost.endsWith("." + INTERNAL_SERVER_HOST);
    }

    /**
     * Creates an instance of this fragment based on provided url.
     *
     * @param pathOrUrl a full url starting with http or a page path.
     *                  If the parameter doesn't start with http, it is appended to the
     *                  pages server url of the current cluster followed by the tenant path.
     * @return fragment instance
     */
    public static WebViewFragment createInstance(String pathOrUrl) {

        // Rejected here because prepareBundleArguments calls startsWith on this value.
        if (pathOrUrl == null) {
            throw new NullPointerException("A path or URL must be provided to initialize the fragment");
        }

        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(prepareBundleArguments(pathOrUrl));
        return fragment;
    }

    @NonNull
    private static Bundle prepareBundleArguments(String pathOrUrl) {
        // Read on every call, so the server reflects the branding flag at the moment the arguments
        // are built.
        boolean automationEnabled = BaseApplication.getAppInstance().getBrandingController().isBrandingAutomationEnabled();
        // Anything starting with http, including https, is taken as a full URL and stored
        // unchanged.
        if (!pathOrUrl.startsWith("http")) {
            TenantBuildRules tenantBuildRules = TenantBuildRules.getInstance();
            String appPagesServer;
            // Cluster 4 has its own servers. Clusters 1 and 3, and any other number, use the
            // default production servers. Each choice switches to its automation variant when the
            // branding flag is set.
            switch (tenantBuildRules.getClusterNumber()) {
                case 1:
                    appPagesServer = (automationEnabled) ? PROD_AUTOMATION_PAGES_SERVER : PROD_PAGES_SERVER;
                    break;

                case 3:
                    appPagesServer = (automationEnabled) ? PROD_AUTOMATION_PAGES_SERVER : PROD_PAGES_SERVER;
                    break;

                case 4:
                    appPagesServer = (automationEnabled) ? CLUSTER4_PROD_AUTOMATION_PAGES_SERVER : CLUSTER4_PROD_PAGES_SERVER;
                    break;

                default:
                    appPagesServer = (automationEnabled) ? PROD_AUTOMATION_PAGES_SERVER : PROD_PAGES_SERVER;
            }

            // The automation servers come without a trailing slash
            if (!appPagesServer.endsWith("/")) {
                appPagesServer = appPagesServer + "/";
            }

            // For example, the path foo/bar on cluster 4 without automation becomes the cluster 4
            // pages server followed by tenant/foo/bar.
            pathOrUrl = appPagesServer + "tenant/" + pathOrUrl;
        }
        Bundle args = new Bundle();
        args.putString(ARG_URL, pathOrUrl);
        return args;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_webview, container, false);

        // Stays empty if the fragment was created without arguments.
        String pathOrUrl = "";
        Bundle arguments = getArguments();

        if (arguments != null) {
            pathOrUrl = arguments.getString(ARG_URL);
        }

        mWebView = (WebView) rootView.findViewById(R.id.webView);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(mWebViewClient);

        // After a configuration change, the saved history is restored instead of loading the start
        // URL again. This keeps the user on the page they had navigated to.
        if (savedInstanceState != null) {
            mWebView.restoreState(savedInstanceState);
        } else {
            LogUtil.LOGD(TAG, "Loading url: " + pathOrUrl);
            mWebView.loadUrl(pathOrUrl);
        }

        mProgressContainer = rootView.findViewById(R.id.containerProgress);
        mEmptyViewLayout = (EmptyViewLayout) rootView.findViewById(R.id.emptyViewLayout);
        mEmptyViewLayout.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener is optional. An activity that does not implement Listener gets no page
        // callbacks.
        if(activity instanceof Listener)
        mListener = (Listener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that page events arriving after detach are not sent to the old activity.
        mListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the WebView's back-forward list into the same bundle that onCreateView later
        // passes to restoreState.
        mWebView.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected String getAnalyticsScreenName() {
        return TAG;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.emptyViewLayout:
                EmptyViewLayout.Helper.hide(mEmptyViewLayout);
                // Reloads the WebView's original URL for the current page, then shows the WebView
                // again after the error handler hid it.
                mWebView.loadUrl(mWebView.getOriginalUrl());
                mWebView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Rebuilds the arguments with the same resolution that createInstance uses. This call does not
     * reload a WebView that is already showing.
     */
    public void updateArgumentsForUrl(String pathOrUrl) {
        setArguments(prepareBundleArguments(pathOrUrl));
    }

    /**
     * Returns true when WebView history consumed the back press, and false when the caller must
     * handle it.
     */
    public boolean handleBackButton() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        return false;
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    /**
     * Implemented by the host activity to follow navigation. Both callbacks receive the URL that
     * the WebViewClient reports.
     */
    public interface Listener{
        public void onWebViewPageStarted(String url);

        public void onWebViewPageFinished(String url);
    }
}
