/*
 * Sends authenticated POST and DELETE requests through RawHttpRequest on the shared OkHttpClient,
 * parses the JSON reply into a GenericServerResponse subtype, and turns server-reported errors
 * into exceptions. postData and deleteData build the request and choose Basic auth or the
 * builder's header, then hand the response stream to the shared parser. A session error is also
 * posted on the default EventBus before it is thrown, so subscribers elsewhere can react.
 */
package com.fentazo.auctions.svc.api.auctions;

import com.fentazo.auctions.event.SessionErrorEvent;
import com.fentazo.auctions.svc.RawHttpRequest;
import com.fentazo.auctions.svc.err.ServerException;
import com.fentazo.auctions.svc.err.SessionException;
import com.fentazo.auctions.svc.node.GenericServerResponse;
import com.fentazo.auctions.util.JsonParser;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;

class AuctionsApiRawHttpRequestHelper {

    private static final String TAG = AuctionsApiRawHttpRequestHelper.class.getSimpleName();

    private AuctionsApiAuthHeaderBuilder mAuthHeaderBuilder;

    private OkHttpClient mHttpClient;

    public AuctionsApiRawHttpRequestHelper(AuctionsApiAuthHeaderBuilder authHeaderBuilder, OkHttpClient httpClient) {
        mHttpClient = httpClient;
        mAuthHeaderBuilder = authHeaderBuilder;
    }

    private RawHttpRequest post(String requestUrl, boolean useBearerToken) throws IOException {
        RawHttpRequest request = new RawHttpRequest(mHttpClient, requestUrl);
        request.post().acceptsJson();

        String authHeader = mAuthHeaderBuilder.getAuthHeader();

        // Basic auth with the fixed key and secret is used when the caller turns off the bearer
        // token or no header is returned. Otherwise the builder's header is sent as is, and that
        // header is itself Basic when no token is stored.
        if( authHeader== null || !useBearerToken)
            request.basicAuth("YOUR_API_KEY", "YOUR_API_SECRET");
        else
            request.authorization(authHeader);

        return request;
    }

    private RawHttpRequest delete(String requestUrl, boolean useBearerToken) throws IOException {
        RawHttpRequest request = new RawHttpRequest(mHttpClient, requestUrl);
        request.delete().acceptsJson();

        String authHeader = mAuthHeaderBuilder.getAuthHeader();

        if( authHeader== null || !useBearerToken)
            request.basicAuth("YOUR_API_KEY", "YOUR_API_SECRET");
        else
            request.authorization(authHeader);

        return request;
    }

    private Object parseResponse(InputStream stream, Class<?> jsonType) {
        return JsonParser.getInstance().fromJson(stream, jsonType);
    }

    private <T extends GenericServerResponse> T parseResponseFromRawRequest(RawHttpRequest request, Class<T> jsonType)
            throws IOException, ServerException {

        // The stream is parsed directly into jsonType; the unchecked cast matches because the
        // parser is given that same class.
        T data = (T) parseResponse(request.stream(), jsonType);

        if (data.hasError()) {
            ServerException exception = ServerException.createInstance(data.getError());
            // Only a SessionException, or a subclass of it, also raises a SessionErrorEvent
            // carrying the server message. Every ServerException is thrown afterwards.
            if (exception instanceof SessionException) {
                EventBus.getDefault().post(new SessionErrorEvent(new Throwable(data.getError().getMessage())));
            }

            throw exception;
        } else {
            return data;
        }

    }

    public <T extends GenericServerResponse> T postData(String requestUrl, boolean useBearerToken, final Class<T> jsonType) throws IOException, ServerException {
        // An IOException from building the request or reading its stream reaches the caller
        // unchanged, just like the ServerException thrown for an error reply.
        return parseResponseFromRawRequest(post(requestUrl, useBearerToken),jsonType);
    }

    public <T extends GenericServerResponse> T deleteData(String requestUrl, boolean useBearerToken, final Class<T> jsonType) throws IOException, ServerException {
        return parseResponseFromRawRequest(delete(requestUrl, useBearerToken),jsonType);
    }
}
