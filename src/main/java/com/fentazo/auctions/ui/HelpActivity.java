/*
 * A web page screen fixed to the page named help and titled with the help menu string.
 */
package com.fentazo.auctions.ui;

import android.os.Bundle;

import com.fentazo.auctions.R;

/**
 * The tenant's help page.
 */
public class HelpActivity extends WebViewActivity {

    private static final String HELP_PAGE = "help";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.menu_help);
    }

    @Override
    protected String getPage() {
        return HELP_PAGE;
    }
}
