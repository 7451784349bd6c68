/*
 * Checks how AuctionsApiRawHttpRequestHelper authenticates its POST and DELETE calls and turns
 * error answers into exceptions. The helper is built from an auth-header builder over the shared
 * AuthController and a plain OkHttpClient. So the token state each test sets through StandIn or
 * AuthController decides which credentials are sent. failure() expects postData to throw a
 * ServerException and hands it back for inspection.
 */
package com.fentazo.auctions.svc.api.auctions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fentazo.auctions.StandIn;
import com.fentazo.auctions.event.SessionErrorEvent;
import com.fentazo.auctions.svc.err.ServerException;
import com.fentazo.auctions.svc.err.SessionException;
import com.fentazo.auctions.svc.node.GenericServerResponse;
import com.fentazo.auctions.util.AuthController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class AuctionsApiRawHttpRequestHelperTest {
    private AuctionsApiRawHttpRequestHelper mHelper;
    private StandIn.Events mEvents;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        mHelper = new AuctionsApiRawHttpRequestHelper(new AuctionsApiAuthHeaderBuilder(AuthController.getInstance()), new OkHttpClient());
        mEvents = new StandIn.Events();
    }

    @After
    public void tearDown() {
        mEvents.close();
    }

    /**
     * Returns the thrown exception. fail() ends the test if the call succeeds, and the trailing
     * return null exists only because Java requires a return there.
     */
    private ServerException failure(String url, boolean useBearerToken) throws Exception {
        try {
            mHelper.postData(url, useBearerToken, GenericServerResponse.class);
        } catch (ServerException e) {
            return e;
        }
        fail("no ServerException");
        return null;
    }

    @Test
    public void theBearerTokenActsForTheSignedInUser() throws Exception {
        StandIn.signInNewAccount();
        String url = AuctionsApiURLs.getWatchLotURL("l107");

        // With useBearerToken true the signed-in user's token goes along, so both watching and
        // unwatching lot l107 succeed.
        assertFalse(mHelper.postData(url, true, GenericServerResponse.class).hasError());
        assertFalse(mHelper.deleteData(url, true, GenericServerResponse.class).hasError());
    }

    @Test
    public void basicCredentialsGoWithoutTheUser() throws Exception {
        StandIn.signInNewAccount();
        // With false only basic credentials go out, so an action for a user is refused as
        // login_required even while signed in. After clearTokens the bearer path has no user
        // either and gets the same code.
        assertEquals("login_required", failure(AuctionsApiURLs.getWatchLotURL("l107"), false).getCode());

        AuthController.getInstance().clearTokens();
        assertEquals("login_required", failure(AuctionsApiURLs.getWatchLotURL("l107"), true).getCode());
    }

    @Test
    public void anErrorInTheAnswerIsThrown() throws Exception {
        StandIn.signIn();
        ServerException error = failure(AuctionsApiURLs.getConfirmNdaURL("l102"), true);

        // An ordinary API error stays a plain ServerException carrying the server's code and
        // message, and no SessionErrorEvent is posted. The always-true filter counts every such
        // event.
        assertFalse(error instanceof SessionException);
        assertEquals("no_nda", error.getCode());
        assertEquals("This lot has no NDA to confirm.", error.getMessage());
        assertEquals(0, mEvents.count(SessionErrorEvent.class, e -> true));
    }

    @Test
    public void aSessionErrorIsThrownAndPosted() throws Exception {
        AuthController.getInstance().setAuthToken("expired-token", "1");

        // An expired token is both thrown as a SessionException and posted as a SessionErrorEvent,
        // whose message mentions expiry.
        assertTrue(failure(AuctionsApiURLs.getWatchLotURL("l107"), true) instanceof SessionException);
        assertTrue(mEvents.await(SessionErrorEvent.class).getError().getMessage().contains("expired"));
    }
}
