/*
 * Pins the query strings AuctionsApiUrlParamBuilder builds over a base URL that may already carry
 * parameters. Repeated keys are replaced in place, new keys are appended, orderBy calls are
 * merged, and named setters map to the API's parameter names and values.
 */
package com.fentazo.auctions.svc.api.auctions;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.fentazo.auctions.svc.BooleanQueryValue;
import com.fentazo.auctions.svc.OrderByField;
import com.fentazo.auctions.svc.OrderValue;
import com.fentazo.auctions.svc.node.Fieldset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AuctionsApiUrlParamBuilderTest {
    private static final String URL = "http://localhost:1/api/lots/upcoming";

    @Test
    public void keepsTheUrlsParametersAndReplacesARepeatedOne() {
        // The existing q and offset keep their positions but take the new values. page_size is
        // new, so it is appended, giving q=claret&offset=20&page_size=10.
        String url = new AuctionsApiUrlParamBuilder(URL + "?q=port%20wine&offset=0")
                .setOffset(20)
                .setPageSize(10)
                .addParameter("q", "claret")
                .build();

        assertEquals(URL + "?q=claret&offset=20&page_size=10", url);
    }

    @Test
    public void orderByAddsKeysInOneBuildAndReplacesTheUrlsOrder() {
        // Both orderBy calls join into one comma-separated order_by value in call order. The URL's
        // own end_time asc order is dropped, not kept alongside.
        String url = new AuctionsApiUrlParamBuilder(URL + "?order_by=end_time%20asc")
                .orderBy(OrderByField.AUCTION_DATE, OrderValue.DESC)
                .orderBy(OrderByField.LOT_NUMBER, OrderValue.ASC)
                .build();

        assertEquals("auction_date desc,lot_number asc", Uri.parse(url).getQueryParameter("order_by"));
    }

    @Test
    public void namedParametersTakeTheApisValues() {
        // ALWAYS_TRUE is sent as true, goToLot fills go_to_lot, and the fieldset list is joined
        // with commas into description,prices.
        Uri uri = Uri.parse(new AuctionsApiUrlParamBuilder(URL)
                .setWatched(BooleanQueryValue.ALWAYS_TRUE)
                .goToLot("12")
                .setFieldset(Arrays.asList(Fieldset.DESCRIPTION, Fieldset.PRICES))
                .build());

        assertEquals("true", uri.getQueryParameter("watched"));
        assertEquals("12", uri.getQueryParameter("go_to_lot"));
        assertEquals("description,prices", uri.getQueryParameter("fieldset"));
    }
}
