/*
 * Checks that AddressView's state input and postal-code hint follow the chosen country, and that a
 * loaded AddressEntry puts its state in the spinner or the text field. The second test runs under
 * a tenant whose rule excludes Alaska from the states.
 */
package com.fentazo.auctions.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.fentazo.auctions.R;
import com.fentazo.auctions.TenantApplication;
import com.fentazo.auctions.svc.node.AddressEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AddressViewTest {

    @Test
    public void theStateSpinnerAndPostalHintFollowTheCountry() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AddressView view = new AddressView(activity);
        activity.setContentView(view);
        Spinner spinner = (Spinner) view.findViewById(R.id.spinnerState);
        EditText state = (EditText) view.findViewById(R.id.txtState);
        EditText postalCode = (EditText) view.findViewById(R.id.txtPostalCode);
        ((EditText) view.findViewById(R.id.txtAddressLine1)).setText("1 Main Street");
        ((EditText) view.findViewById(R.id.txtCity)).setText("Springfield");
        postalCode.setText("62701");

        // With no country set yet, the view acts as for the US: state spinner, no state text
        // field, zip-code hint.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(View.GONE, state.getVisibility());
        assertEquals(activity.getString(R.string.registration_address_zip_code), postalCode.getHint().toString());
        // The spinner holds one entry more than the states array.
        assertEquals(activity.getResources().getStringArray(R.array.states).length + 1, spinner.getCount());
        spinner.setSelection(13);
        // Idling lets the spinner's selection be delivered before getAddressEntry reads it.
        shadowOf(Looper.getMainLooper()).idle();
        AddressEntry address = view.getAddressEntry();
        // Position 13 must give Illinois, returned as its code IL, along with the country code US.
        assertEquals("IL", address.getState());
        assertEquals("US", address.getCountryCode());

        view.setCountry(Locale.CANADA.getDisplayCountry(), "CA");
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(activity.getString(R.string.registration_address_postal_code), postalCode.getHint().toString());
        // Canada switches the spinner to the Canadian list and the hint to postal code; position 9
        // gives ON.
        assertEquals(activity.getResources().getStringArray(R.array.states_canada).length + 1, spinner.getCount());
        spinner.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ON", view.getAddressEntry().getState());

        view.setCountry("France", "FR");
        // For other countries the free text field replaces the spinner, and its text comes back as
        // the state exactly as typed.
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals(activity.getString(R.string.registration_address_postal_code), postalCode.getHint().toString());
        state.setText("Ile-de-France");
        address = view.getAddressEntry();
        assertEquals("Ile-de-France", address.getState());
        assertEquals("FR", address.getCountryCode());
        assertEquals("France", address.getCountry());
    }

    /** A tenant that takes no bids from Alaska. */
    public static class NoAlaskaTenant extends TenantApplication {
        {
            // Set in the instance initializer, so the rule is in place before the app reads any
            // resource.
            rule(R.array.rule_excluded_states, new String[] {"Alaska"});
        }
    }

    @Test
    @Config(application = NoAlaskaTenant.class)
    public void aLoadedAddressKeepsItsStateInTheSpinnerOrTheTextField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AddressView view = new AddressView(activity);
        activity.setContentView(view);
        AddressEntry address = new AddressEntry();
        address.setAddressLine1("1 Main Street");
        address.setLocality("Springfield");
        address.setPostalCode("62701");
        address.setState("IL");
        address.setCountry(Locale.US.getDisplayCountry());
        address.setCountryCode("US");

        // setAddressEntry maps the stored code IL to the name the spinner shows, and
        // getAddressEntry gives the code back.
        view.setAddressEntry(address);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Illinois", ((Spinner) view.findViewById(R.id.spinnerState)).getSelectedItem());
        assertEquals("IL", view.getAddressEntry().getState());

        address.setState("Ile-de-France");
        address.setCountry("France");
        address.setCountryCode("FR");
        // The same entry, reused with a French address, puts its state in the text field
        // unchanged, without an idle in between.
        view.setAddressEntry(address);
        assertEquals("Ile-de-France", view.getAddressEntry().getState());
    }
}
