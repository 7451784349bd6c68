/*
 * Exercises the application's shared UserController after the StandIn sign-in calls. A profile
 * refresh fills the cached profile and its per-auction registrations. An expired token turns the
 * refresh into a session error. Registering to an auction adds a pending entry, and a repeated
 * registration is refused. Each test gets a fresh StandIn.start(), the controller from
 * BaseApplication and a new event recorder, which tearDown closes.
 */
package com.fentazo.auctions.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fentazo.auctions.StandIn;
import com.fentazo.auctions.event.AuctionRegistrationErrorEvent;
import com.fentazo.auctions.event.AuctionRegistrationResponseEvent;
import com.fentazo.auctions.event.SessionErrorEvent;
import com.fentazo.auctions.event.UserProfileRefreshErrorEvent;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.svc.err.ServerException;
import com.fentazo.auctions.svc.err.SessionException;
import com.fentazo.auctions.svc.node.RegistrationEntry;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserControllerTest {
    private UserController mController;
    private StandIn.Events mEvents;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        mController = BaseApplication.getAppInstance().getUserController();
        // The recorder is opened after StandIn.start() and before any controller call, so events
        // from each test's calls are all seen.
        mEvents = new StandIn.Events();
    }

    @After
    public void tearDown() {
        // @After runs even when an assertion fails, so every test's recorder is closed.
        mEvents.close();
    }

    @Test
    public void refreshUserProfileKeepsTheUsersRegistrationsAndBids() throws Exception {
        StandIn.signIn();
        mController.refreshUserProfile();

        assertEquals(StandIn.EMAIL, mEvents.await(UserProfileRefreshedEvent.class).getUserDetails().email_address);
        // A refreshed profile records the time of its request.
        assertNotNull(mController.getUserProfile()._timestampOfRequest);
        // The a1 registration comes from the refreshed profile: it is approved, has paddle 101 and
        // has a bid on lot l101. a2 has no registration.
        RegistrationEntry registration = mController.getAuctionRegistration("a1");
        assertEquals(RegistrationEntry.PendingRegistrationState.APPROVED, registration.getPendingRegistrationState());
        assertEquals("101", registration.getPaddle());
        assertEquals("l101", registration.getBids().get(0).getLotId());
        assertTrue(mController.isRegisteredToAuction("a1"));
        assertFalse(mController.isRegisteredToAuction("a2"));

        // Logging out drops the cached registrations, so the a1 lookup that succeeded above now
        // returns null.
        mController.logout();
        assertNull(mController.getAuctionRegistration("a1"));
    }

    @Test
    public void anExpiredSessionPostsTheSessionError() {
        // With this token the refresh fails with a SessionException, and a SessionErrorEvent is
        // posted as well. The test waits for both.
        AuthController.getInstance().setAuthToken("expired-token", "1");
        mController.refreshUserProfile();

        assertTrue(mEvents.await(UserProfileRefreshErrorEvent.class).getError() instanceof SessionException);
        mEvents.await(SessionErrorEvent.class);
    }

    @Test
    public void registeringToBidAddsThePendingRegistrationAndRefusesASecond() throws Exception {
        StandIn.signInNewAccount();
        mController.refreshUserProfile();
        // Waiting for the refresh means the registration below starts from a loaded profile.
        mEvents.await(UserProfileRefreshedEvent.class);

        mController.registerToAuction("a2");
        assertEquals("a2", mEvents.await(AuctionRegistrationResponseEvent.class).getRegistration().getAuctionId());
        // The new registration is cached at once as PENDING under its auction id.
        assertEquals(RegistrationEntry.PendingRegistrationState.PENDING, mController.getAuctionRegistration("a2").getPendingRegistrationState());

        // A second registration to the same auction comes back as a ServerException with code
        // already_registered, not as another pending entry.
        mController.registerToAuction("a2");
        assertEquals("already_registered", ((ServerException) mEvents.await(AuctionRegistrationErrorEvent.class).getError()).getCode());
    }
}
