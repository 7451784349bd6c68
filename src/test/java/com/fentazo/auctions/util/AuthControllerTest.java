/*
 * Tests AuthController's rules for tokens, saved credentials and token refresh against the stored
 * "auth" preferences. startProcess drops the singleton and calls init, so each new controller
 * knows only what an earlier one wrote there.
 */
package com.fentazo.auctions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Each test reads a new AuthController from this test's "auth" preferences, as a new process
 * would; the process-wide one is put back afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthControllerTest {
    private AuthController mProcessWide;
    private SharedPreferences mPreferences;

    @Before
    public void setUp() throws Exception {
        mProcessWide = AuthController.getInstance();
        mPreferences = RuntimeEnvironment.getApplication().getSharedPreferences("auth", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() throws Exception {
        // Restores the singleton so later code that calls getInstance gets the controller it had
        // before this test.
        setInstance(mProcessWide);
    }

    private static void setInstance(AuthController controller) throws Exception {
        Field instance = AuthController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, controller);
    }

    private AuthController startProcess() throws Exception {
        setInstance(null);
        return AuthController.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aTokenAloneIsNoLoginAndABadVersionKeepsThePreviousToken() throws Exception {
        AuthController auth = startProcess();
        auth.setAuthToken("first", "1");
        // A token alone does not count as registered; saved credentials below do.
        assertFalse(auth.isRegistered());
        try {
            // A version that is not a number throws NumberFormatException and leaves the first
            // token in place.
            auth.setAuthToken("second", "v2");
            fail();
        } catch (NumberFormatException expected) {
            assertEquals("first", auth.getAuthToken());
        }

        auth.saveCredentials("collector@example.com", "Bid4Spink!");
        assertTrue(auth.isRegistered());
        assertTrue(auth.isRegularUser());
        assertFalse(auth.isFacebookUser());
        // The stored user value differs from the email given, yet a new controller reads the
        // password back.
        assertNotEquals("collector@example.com", mPreferences.getString("user", null));
        assertEquals("Bid4Spink!", startProcess().getPassword());

        auth.clearTokens();
        assertFalse(auth.isRegistered());
        assertNull(auth.getAuthToken());
        // clearTokens also removes the stored user, since a new controller sees none.
        assertNull(startProcess().getUser());
    }

    @Test
    public void onlyATokenStoredWithAnOldVersionNeedsRefreshing() throws Exception {
        // An email token stored with version 55 counts as old, while one stored with 56 does not.
        mPreferences.edit().putString("type", "email").putString("token", "stored").putInt("version", 55).commit();
        assertTrue(startProcess().shouldRefreshToken());
        startProcess().setAuthToken("refreshed", "56");
        assertFalse(startProcess().shouldRefreshToken());

        // With no stored version, no refresh is due.
        mPreferences.edit().remove("version").commit();
        assertFalse(startProcess().shouldRefreshToken());

        // Saving credentials does not make a refresh due.
        startProcess().saveCredentials("collector@example.com", "Bid4Spink!");
        assertFalse(startProcess().shouldRefreshToken());

        // An old version with no token needs no refresh.
        mPreferences.edit().remove("token").putInt("version", 55).commit();
        assertFalse(startProcess().shouldRefreshToken());
    }
}
