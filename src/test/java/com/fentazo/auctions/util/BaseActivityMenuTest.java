/*
 * Exercises two toolbar menu items. Help starts HelpActivity, whose WebView loads the tenant's
 * help page. Rate-us shows an error dialog when no installed app handles the store-listing intent,
 * and starts that intent once one does.
 */
package com.fentazo.auctions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.fentazo.auctions.R;
import com.fentazo.auctions.StandIn;
import com.fentazo.auctions.event.GetAuctionsResponseEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.ui.AuctionLotsActivity;
import com.fentazo.auctions.ui.HelpActivity;
import com.fentazo.auctions.ui.WatchedLotsActivity;
import com.fentazo.auctions.ui.WebViewActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityMenuTest {

    @Test
    public void helpFromTheMenuOpensTheTenantsHelpPage() {
        WatchedLotsActivity lots = Robolectric.buildActivity(WatchedLotsActivity.class).setup().get();
        // performIdentifierAction returns true when the item's action ran; the started intent is
        // then read off the shadow activity.
        assertTrue(lots.getToolbar().getMenu().performIdentifierAction(R.id.menu_help, 0));

        Intent help = shadowOf(lots).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        HelpActivity page = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        assertEquals("https://app-pages.appvendor.example/tenant/help",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(page.getString(R.string.menu_help), page.getTitle().toString());
    }

    @Test
    public void rateUsOpensTheStoreListingOrShowsTheErrorDialogWithoutAStore() throws Exception {
        StandIn.start();
        StandIn.Events events = new StandIn.Events();
        BaseApplication.getAppInstance().getAuctionController().getAuctions(AuctionsApiURLs.getUpcomingAuctionsURL());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuctionLotsActivity.class)
                .putExtra(AuctionLotsActivity.ARG_AUCTION, events.await(GetAuctionsResponseEvent.class).auctions.get(0));
        events.close();
        AuctionLotsActivity lots = Robolectric.buildActivity(AuctionLotsActivity.class, intent).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        // Makes starting an intent that no activity resolves fail rather than just be recorded, so
        // the no-store case behaves as on a device.
        shadowOf(app).checkActivities(true);

        assertTrue(lots.getToolbar().getMenu().performIdentifierAction(R.id.menu_rateus, 0));
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertEquals(app.getString(R.string.no_google_play), shadowOf(error).getMessage().toString());
        error.dismiss();

        // The listing intent the item is expected to start, given a handler so that it now
        // resolves.
        Intent listing = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        WebViewActivityTest.addHandler(listing);
        assertTrue(lots.getToolbar().getMenu().performIdentifierAction(R.id.menu_rateus, 0));
        assertEquals(listing.getData(), shadowOf(lots).getNextStartedActivity().getData());
        // No new dialog came; the latest one is still the dismissed error.
        assertEquals(error, ShadowAlertDialog.getLatestAlertDialog());
    }
}
