/*
 * Robolectric tests of AuthActivity's sign-in and sign-up forms against StandIn. Each test types
 * into fields with type(), clicks a button and waits on StandIn.Events for the sign-in or profile
 * event. It then checks whether the activity finished and what AuthController kept. Sign-up tests
 * start from fillValidForm(), which switches to the sign-up form and fills every required field
 * validly, so a test can break one field at a time and see which check stops the registration.
 */
package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fentazo.auctions.R;
import com.fentazo.auctions.StandIn;
import com.fentazo.auctions.event.SignInErrorEvent;
import com.fentazo.auctions.event.SignInResponseEvent;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.CroutonWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {
    private StandIn.Events mEvents;
    private ActivityController<AuthActivity> mController;
    private AuthActivity mActivity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        mEvents = new StandIn.Events();
        mController = Robolectric.buildActivity(AuthActivity.class).setup();
        mActivity = mController.get();
    }

    @After
    public void tearDown() {
        // Runs the rest of the lifecycle, so each test's activity is taken down before the next
        // one is built.
        mController.pause().stop().destroy();
        mEvents.close();
    }

    private void type(int id, String text) {
        ((EditText) mActivity.findViewById(id)).setText(text);
    }

    /**
     * Idles first, so a message posted to the main looper is attached before the whole window is
     * searched for a view containing the text.
     */
    private boolean shows(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        mActivity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void signingInStoresTheLoginLoadsTheProfileAndReturns() {
        type(R.id.txtSignInEmail, StandIn.EMAIL);
        type(R.id.txtSignInPassword, StandIn.PASSWORD);
        mActivity.findViewById(R.id.btnSignIn).performClick();

        // The profile event follows a successful sign-in; its email shows the profile was loaded
        // for this user.
        assertEquals(StandIn.EMAIL, mEvents.await(UserProfileRefreshedEvent.class).getUserDetails().email_address);
        // The finish happens after the event, so the looper must run before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mActivity.isFinishing());
        AuthController auth = AuthController.getInstance();
        assertTrue(auth.isRegularUser());
        assertEquals(StandIn.EMAIL, auth.getUser());
        assertEquals(StandIn.PASSWORD, auth.getPassword());
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndStoresNothing() {
        type(R.id.txtSignInEmail, StandIn.EMAIL);
        type(R.id.txtSignInPassword, "wrong-password");
        mActivity.findViewById(R.id.btnSignIn).performClick();

        // Waits for the error event. The message must then show, the activity stay open, and no
        // registration or token be kept.
        mEvents.await(SignInErrorEvent.class);
        assertTrue(shows("The email or password is not correct."));
        assertFalse(mActivity.isFinishing());
        assertFalse(AuthController.getInstance().isRegistered());
        assertNull(AuthController.getInstance().getAuthToken());
    }

    private String fillValidForm() {
        // Switches to the sign-up form; the idle lets the switch take effect before the fields are
        // filled.
        mActivity.findViewById(R.id.btnSignUp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A random address on each call, so every run signs up an account that does not exist yet.
        String email = UUID.randomUUID() + "@example.com";
        ((Spinner) mActivity.findViewById(R.id.userInfoTitle)).setSelection(2);
        type(R.id.userInfoFirstName, "Grace");
        type(R.id.userInfoLastName, "Hopper");
        type(R.id.userInfoPhone, "555 0100");
        type(R.id.txtAddressLine1, "1 Main Street");
        type(R.id.txtCity, "Springfield");
        ((Spinner) mActivity.findViewById(R.id.spinnerState)).setSelection(5);
        type(R.id.txtPostalCode, "62701");
        type(R.id.emailPassEmail, email);
        // The password and its confirmation match and pass the password rule, which "weak" fails
        // later.
        type(R.id.emailPassPassword, "Abcdef12");
        type(R.id.emailPassPasswordConfirm, "Abcdef12");
        ((CheckBox) mActivity.findViewById(R.id.checkboxFirst)).setChecked(true);
        ((CheckBox) mActivity.findViewById(R.id.checkboxSecond)).setChecked(true);
        // Idles so the checkbox handlers have run before the caller clicks Register.
        shadowOf(Looper.getMainLooper()).idle();
        return email;
    }

    @Test
    public void signingUpCreatesTheAccountAndSignsItIn() {
        String email = fillValidForm();
        // The company field is optional; it is later read back from the server's account record.
        type(R.id.userInfoCompany, "Hopper Computing");
        // Tapping the link span inside the second consent label starts WebViewActivity on the
        // privacy_policy page and leaves the form filled.
        TextView privacy = (TextView) mActivity.findViewById(R.id.labelCheckboxSecond);
        ((Spanned) privacy.getText()).getSpans(0, privacy.length(), ClickableSpan.class)[0].onClick(privacy);
        assertEquals("privacy_policy", shadowOf(mActivity).getNextStartedActivity().getStringExtra(WebViewActivity.ARG_PAGE));
        mActivity.findViewById(R.id.btnRegister).performClick();

        CustomerDetailRecord profile = mEvents.await(UserProfileRefreshedEvent.class).getUserDetails();
        assertEquals(email, profile.email_address);
        assertEquals("Grace", profile.given_name);
        // The company is checked in the server's account record, looked up by the token the app
        // now holds.
        assertEquals("Hopper Computing", StandIn.realtime().accountForToken(AuthController.getInstance().getAuthToken()).details.get("company_name").getAsString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mActivity.isFinishing());
        assertEquals(email, AuthController.getInstance().getUser());
    }

    private String errorAfterRegisterClick(int id) {
        mActivity.findViewById(R.id.btnRegister).performClick();
        // Reads the field's inline error right after the click; null means the field passed.
        CharSequence error = ((EditText) mActivity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void theFirstInvalidFieldStopsSignUp() {
        fillValidForm();
        Spinner title = (Spinner) mActivity.findViewById(R.id.userInfoTitle);
        // With the title unset, the error shows as a message in the window rather than on a field.
        title.setSelection(0);
        mActivity.findViewById(R.id.btnRegister).performClick();
        assertTrue(shows(mActivity.getString(R.string.registration_validate_title_error)));
        // Clears the activity's croutons, so a later shows() cannot match the title message still
        // on screen.
        CroutonWrapper.cleanup(mActivity);
        title.setSelection(2);

        // The first name is empty and the password weak, yet only the first name gets an error,
        // because validation stops at the first invalid field in form order.
        type(R.id.userInfoFirstName, "");
        type(R.id.emailPassPassword, "weak");
        assertEquals(mActivity.getString(R.string.registration_validate_name_error), errorAfterRegisterClick(R.id.userInfoFirstName));
        assertNull(((EditText) mActivity.findViewById(R.id.emailPassPassword)).getError());
        // A first name of only spaces fails the same way as an empty one.
        type(R.id.userInfoFirstName, "   ");
        assertEquals(mActivity.getString(R.string.registration_validate_name_error), errorAfterRegisterClick(R.id.userInfoFirstName));
        type(R.id.userInfoFirstName, "Grace");

        Spinner state = (Spinner) mActivity.findViewById(R.id.spinnerState);
        state.setSelection(0);
        mActivity.findViewById(R.id.btnRegister).performClick();
        // A missing state is also reported as a window message, not as a field error.
        assertTrue(shows(mActivity.getString(R.string.address_view_select_state_required)));
        state.setSelection(5);

        // The password is still "weak" from above and is now the first invalid field.
        assertEquals(mActivity.getString(R.string.registration_validate_password_error), errorAfterRegisterClick(R.id.emailPassPassword));
        type(R.id.emailPassPassword, "Abcdef12");
        type(R.id.emailPassPasswordConfirm, "Abcdef13");
        assertEquals(mActivity.getString(R.string.registration_validate_passwords_not_match), errorAfterRegisterClick(R.id.emailPassPasswordConfirm));
        type(R.id.emailPassPasswordConfirm, "Abcdef12");

        ((CheckBox) mActivity.findViewById(R.id.checkboxSecond)).setChecked(false);
        // Unticking the second consent box fails with a dialog rather than a field error.
        mActivity.findViewById(R.id.btnRegister).performClick();
        assertEquals(mActivity.getString(R.string.personal_information_validation_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ((CheckBox) mActivity.findViewById(R.id.checkboxSecond)).setChecked(true);
        // Once everything is valid, sign-up succeeds. Exactly one sign-in response and no sign-in
        // error are recorded, so none of the failed attempts above reached sign-in.
        mActivity.findViewById(R.id.btnRegister).performClick();
        mEvents.await(UserProfileRefreshedEvent.class);
        assertEquals(1, mEvents.count(SignInResponseEvent.class, event -> true));
        assertEquals(0, mEvents.count(SignInErrorEvent.class, event -> true));
    }
}
