/*
 * Round-trips UserRegistrationRequest through an Android Parcel, so the Parcelable code must write
 * and read every field in matching order. The first test fills every field except
 * opt_in_marketing, including the nested addresses, the card and a Gson custom_fields object, and
 * compares the copy. The second writes a blank request and expects the nested objects to come back
 * null rather than empty.
 */
package com.fentazo.auctions.svc.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserRegistrationRequestTest {

    @Test
    public void everyFieldSurvivesAParcelAndAnUnsetOptInComesBackFalse() {
        UserRegistrationRequest request = new UserRegistrationRequest();
        request.shipping_address = new AddressEntry();
        request.shipping_address.setLocality("Springfield");
        request.billing_address = new AddressEntry();
        request.billing_address.setState("IL");
        request.credit_card = new TokenizedCreditCard();
        request.credit_card.last4 = "4242";
        request.title = "Ms";
        request.password = "Abcdef12";
        request.email_address = "ada@example.com";
        request.username_alias = "ada";
        request.preferred_payment_method = "card";
        request.phone_number = "555 0100";
        request.company_name = "Collins & Co";
        request.given_name = "Ada";
        request.family_name = "Collins";
        request.custom_fields = new JsonObject();
        request.custom_fields.add("newsletter_categories", new JsonArray());

        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it must be rewound to zero before
        // createFromParcel reads.
        parcel.setDataPosition(0);
        UserRegistrationRequest copy = UserRegistrationRequest.CREATOR.createFromParcel(parcel);

        assertEquals("Springfield", copy.shipping_address.getLocality());
        assertEquals("IL", copy.billing_address.getState());
        assertEquals("4242", copy.credit_card.last4);
        assertEquals("Ms", copy.title);
        assertEquals("Abcdef12", copy.password);
        assertEquals("ada@example.com", copy.email_address);
        assertEquals("ada", copy.username_alias);
        assertEquals("card", copy.preferred_payment_method);
        assertEquals("555 0100", copy.phone_number);
        assertEquals("Collins & Co", copy.company_name);
        assertEquals("Ada", copy.given_name);
        assertEquals("Collins", copy.family_name);
        // opt_in_marketing was never set, so the copy must read the default false.
        assertFalse(copy.opt_in_marketing);
        // Gson's JsonObject equality compares contents, so the copy must hold the same empty
        // newsletter_categories array.
        assertEquals(request.custom_fields, copy.custom_fields);
    }

    @Test
    public void unsetAddressesCardAndCustomFieldsComeBackNull() {
        Parcel parcel = Parcel.obtain();
        new UserRegistrationRequest().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        UserRegistrationRequest copy = UserRegistrationRequest.CREATOR.createFromParcel(parcel);
        // A request with nothing set must not gain an address, a card or custom fields on the way
        // through the parcel.
        assertNull(copy.shipping_address);
        assertNull(copy.credit_card);
        assertNull(copy.custom_fields);
    }
}
