/*
 * Hosts a WebViewFragment for the page named in the launch intent, inside the menu drawer screen.
 * The intent's extras set whether the drawer indicator shows and which drawer option is selected.
 * Back is offered to the fragment only when the drawer is closed.
 */
package com.fentazo.auctions.ui;

import android.os.Bundle;

import com.fentazo.auctions.R;
import com.fentazo.auctions.WebViewFragment;
import com.fentazo.auctions.util.MenuDrawerActivity;

/**
 * Shows a page of the pages server, or any URL, in WebViewFragment. Back walks the page history
 * before it leaves the screen.
 */
public class WebViewActivity extends MenuDrawerActivity {

    /**
     * Intent extra key for the page given to WebViewFragment.createInstance.
     */
    public static final String ARG_PAGE = "WebViewActivity.page";
    /**
     * Boolean extra: true shows the drawer indicator; it defaults to false when absent.
     */
    public static final String ARG_TOP_LEVEL = "WebViewActivity.topLevel";
    public static final String ARG_MENU_DRAWER_OPTION = "WebViewActivity.menuDrawerOption";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarDrawerIndicatorEnabled(getIntent().getBooleanExtra(ARG_TOP_LEVEL, false));
        // On a restore the fragment manager brings back the fragment it had, so replacing it would
        // start that page over.
        if (savedInstanceState == null) {
            onReplaceFragment(WebViewFragment.createInstance(getPage()), false);
        }
    }

    protected String getPage() {
        return getIntent().getStringExtra(ARG_PAGE);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_webview;
    }

    @Override
    protected MenuDrawerOption getSelectedMenuDrawerOption() {
        // Falls back to -1 when the intent carries no option.
        return MenuDrawerOption.fromValue(getIntent().getIntExtra(ARG_MENU_DRAWER_OPTION, -1));
    }

    @Override
    public void onBackPressed() {
        WebViewFragment fragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Because of the short-circuit order, handleBackButton is asked only when the drawer is
        // hidden and a fragment is in R.id.fragment. The superclass handles Back when the fragment
        // does not consume it.
        if (isMenuDrawerVisible() || fragment == null || !fragment.handleBackButton()) {
            super.onBackPressed();
        }
    }
}
