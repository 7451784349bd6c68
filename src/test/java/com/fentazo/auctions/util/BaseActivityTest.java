package com.fentazo.auctions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.fentazo.auctions.StandIn;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.event.SessionErrorEvent;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.ui.AuthActivity;
import com.fentazo.auctions.ui.HelpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private StandIn.Events mEvents;
    private UserController mUserController;
    private ActivityController<HelpActivity> mController;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        mEvents = new StandIn.Events();
        mUserController = BaseApplication.getAppInstance().getUserController();
    }

    private void setProfileRequestedHoursAgo(int hours) {
        CustomerDetailRecord profile = new CustomerDetailRecord();
        profile._timestampOfRequest = new Date(System.currentTimeMillis() - hours * 3600000L);
        mUserController.onEvent(new UserProfileRefreshedEvent(profile));
    }

    @After
    public void tearDown() {
        mController.pause().stop().destroy();
        mEvents.close();
    }

    @Test
    public void aSessionErrorLogsOutAndOpensSignInWithTheMessage() {
        AuthController.getInstance().saveCredentials(StandIn.EMAIL, StandIn.PASSWORD);
        AuthController.getInstance().setAuthToken("expired-token", "1");
        setProfileRequestedHoursAgo(0);
        mController = Robolectric.buildActivity(HelpActivity.class).setup();

        // The fresh profile isn't refreshed; the push token registration on resume meets the
        // expired session.
        mEvents.await(SessionErrorEvent.class);
        shadowOf(Looper.getMainLooper()).idle();
        HelpActivity activity = mController.get();
        assertEquals(AuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AuthController.getInstance().isRegistered());
        assertNull(AuthController.getInstance().getAuthToken());
        assertNull(mUserController.getUserProfile());
        ArrayList<View> message = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(message, "Your session has expired. Please sign in again.", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(message.isEmpty());
    }

    @Test
    public void aStaleProfileIsRefreshedOnStartAndAFreshOneOnReturnToTheForeground() throws Exception {
        StandIn.signIn();
        AuthController.getInstance().saveCredentials(StandIn.EMAIL, StandIn.PASSWORD);
        setProfileRequestedHoursAgo(2);
        mController = Robolectric.buildActivity(HelpActivity.class).setup();

        CustomerDetailRecord profile = mEvents.await(UserProfileRefreshedEvent.class).getUserDetails();
        assertEquals(StandIn.EMAIL, profile.email_address);
        assertSame(profile, mUserController.getUserProfile());

        mController.pause().stop();
        mController.restart().resume();
        assertTrue(mEvents.awaitCount(UserProfileRefreshedEvent.class, event -> true, 2).getUserDetails() != profile);
    }
}
