/*
 * Checks that the search controller refuses to save a search whose terms are blank. The refusal
 * must reach listeners as a SaveSearchErrorEvent carrying a readable message, which a
 * StandIn.Events recorder picks up.
 */
package com.fentazo.auctions.controller;

import static org.junit.Assert.assertEquals;

import com.fentazo.auctions.StandIn;
import com.fentazo.auctions.event.SaveSearchErrorEvent;
import com.fentazo.auctions.svc.node.SavedSearchEntry;
import com.fentazo.auctions.util.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchControllerTest {

    @Test
    public void aSearchTheApiRefusesPostsSaveSearchErrorEvent() throws Exception {
        StandIn.start();
        StandIn.signInNewAccount();
        // The recorder is created before saveSearch runs, so it can catch an event that the call
        // posts.
        StandIn.Events events = new StandIn.Events();

        // A single space as the only search text must be refused with the message asserted below,
        // not saved.
        BaseApplication.getAppInstance().getSearchController().saveSearch(new SavedSearchEntry(null, " "));

        assertEquals("A saved search needs search terms.", events.await(SaveSearchErrorEvent.class).getError().getMessage());
        events.close();
    }
}
