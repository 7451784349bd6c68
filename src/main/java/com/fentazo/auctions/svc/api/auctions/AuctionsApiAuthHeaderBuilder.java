/*
 * Builds an HTTP Authorization header value. It is a Bearer header built from the AuthController's
 * token when one exists, and otherwise a Basic header built from a fixed key and secret.
 */
package com.fentazo.auctions.svc.api.auctions;

import android.util.Base64;

import com.fentazo.auctions.util.AuthController;

class AuctionsApiAuthHeaderBuilder {

    private AuthController mAuthController;

    public AuctionsApiAuthHeaderBuilder(AuthController authController) {
        mAuthController = authController;
    }

    public String buildBasicAuthHeader() {
        final String authBasicHeaderValueFormat = "Basic %s";

        String apiKey = "YOUR_API_KEY";
        String apiSecret = "YOUR_API_SECRET";

        // Basic credentials are key:secret, Base64-encoded. NO_WRAP keeps the encoded value free
        // of line breaks, which a header value cannot contain.
        String consumerToken = apiKey + ":" + apiSecret;
        String authHeaderValue = String.format(authBasicHeaderValueFormat,
                Base64.encodeToString(consumerToken.getBytes(), Base64.NO_WRAP));

        return authHeaderValue;
    }

    public String buildBasicAuthHeader(String consumerKey, String consumerSecret) {
        final String authBasicHeaderValueFormat = "Basic %s";

        String consumerToken = consumerKey + ":" + consumerSecret;
        String authHeaderValue = String.format(authBasicHeaderValueFormat,
                Base64.encodeToString(consumerToken.getBytes(), Base64.NO_WRAP));

        return authHeaderValue;
    }

    public String getAuthHeader() {
        String authHeader = null;
        String authToken = mAuthController.getAuthToken();

        // A null token falls back to Basic, so this method returns a non-null header in both
        // branches.
        if( authToken != null ){
            final String formatBearer = "Bearer %s";

            authHeader = String.format(formatBearer, authToken);
        } else {
            authHeader = buildBasicAuthHeader();
        }

        return authHeader;
    }

}
