/*
 * Each public method builds an API URL with AuctionsApiURLs, sends one blocking request and turns
 * the JSON answer into a node class. Reads go through get, sign-in and account creation through
 * postJson, and those two and registerToAuction all meet in parse, which reads the body once,
 * checks it as a GenericServerResponse and only then binds it to the wanted type. post and delete
 * instead use the request helper, which shares this adapter's client and auth header builder.
 */
package com.fentazo.auctions.svc.api.auctions;

import android.content.Context;

import com.fentazo.auctions.event.SessionErrorEvent;
import com.fentazo.auctions.svc.RawHttpRequest;
import com.fentazo.auctions.svc.err.ServerException;
import com.fentazo.auctions.svc.err.SessionException;
import com.fentazo.auctions.svc.node.AuctionDetailEntry;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionLotsResponse;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.AuthTokenResponse;
import com.fentazo.auctions.svc.node.CategorySummaryEntry;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.svc.node.DocumentUrlResponse;
import com.fentazo.auctions.svc.node.GenericServerResponse;
import com.fentazo.auctions.svc.node.RegistrationEntry;
import com.fentazo.auctions.svc.node.SavedSearchEntry;
import com.fentazo.auctions.svc.node.SavedSearchesResponse;
import com.fentazo.auctions.svc.node.UpcomingAuctionsResponse;
import com.fentazo.auctions.svc.node.UserRegistrationRequest;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.JsonParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.OkHttpClient;

/**
 * The app's calls to the auctions API. Each call blocks, so the jobs make them. GETs are sent
 * here, POSTs and DELETEs through AuctionsApiRawHttpRequestHelper; an error in the answer is
 * thrown as a ServerException, a session error also posted as SessionErrorEvent.
 */
public class AuctionsApiServiceAdapter {

  /**
   * One client serves this adapter and its helper, so their requests share OkHttp's connection
   * pool.
   */
  private final OkHttpClient mHttpClient = new OkHttpClient();
  private final AuctionsApiAuthHeaderBuilder mAuthHeaderBuilder;
  private final AuctionsApiRawHttpRequestHelper mRequestHelper;

  public AuctionsApiServiceAdapter(Context context) {
    // The header builder is given the AuthController singleton, and the request helper receives
    // this same builder and client.
    mAuthHeaderBuilder = new AuctionsApiAuthHeaderBuilder(AuthController.getInstance());
    mRequestHelper = new AuctionsApiRawHttpRequestHelper(mAuthHeaderBuilder, mHttpClient);
  }

  /**
   * With useSession the signed-in user's token is sent, and Basic credentials without it.
   */
  private <T> T get(String url, boolean useSession, Class<T> type) throws IOException, ServerException {
    RawHttpRequest request = new RawHttpRequest(mHttpClient, url).acceptsJson();
    // The header is chosen per call; for example getCategories passes false, so it sends Basic
    // credentials even while a user is signed in.
    return parse(request.authorization(useSession ? mAuthHeaderBuilder.getAuthHeader() : mAuthHeaderBuilder.buildBasicAuthHeader()), type);
  }

  private <T> T parse(RawHttpRequest request, Class<T> type) throws IOException, ServerException {
    // The body is read once into a tree so it can be bound twice: first as GenericServerResponse
    // to look for an error, then as the requested type.
    JsonElement json = JsonParser.getInstance().fromJson(request.stream(), JsonElement.class);
    GenericServerResponse response = JsonParser.getInstance().fromJson(json, GenericServerResponse.class);
    // Only the error in the body decides failure, since stream() hands over the body whatever the
    // HTTP status.
    if (response.hasError()) {
      ServerException exception = ServerException.createInstance(response.getError());
      // A session error is also posted on the default bus before it is thrown, so subscribers hear
      // of it even when the caller swallows the exception; the posted Throwable carries only the
      // message.
      if (exception instanceof SessionException) {
        EventBus.getDefault().post(new SessionErrorEvent(new Throwable(exception.getMessage())));
      }
      // Session errors are thrown as well, so callers see every server error as a ServerException.
      throw exception;
    }
    // Reached only when the answer holds no error.
    return JsonParser.getInstance().fromJson(json, type);
  }

  /**
   * The URL arrives complete with its query parameters; useSession picks between the user's token
   * and Basic credentials.
   */
  public UpcomingAuctionsResponse getAuctions(String url, boolean useSession) throws IOException, ServerException {
    return get(url, useSession, UpcomingAuctionsResponse.class);
  }

  public AuctionSummaryEntry getAuction(String auctionId) throws IOException, ServerException {
    // Always sent with the user's session token.
    return get(AuctionsApiURLs.getAuctionURL(auctionId), true, AuctionSummaryEntry.class);
  }

  public AuctionDetailEntry getAuctionDetails(String auctionId) throws IOException, ServerException {
    return get(AuctionsApiURLs.getAuctionDetailsURL(auctionId), true, AuctionDetailEntry.class);
  }

  public AuctionLotsResponse getLots(String url, boolean useSession) throws IOException, ServerException {
    return get(url, useSession, AuctionLotsResponse.class);
  }

  public AuctionLotSummaryEntry getLotDetails(String url) throws IOException, ServerException {
    // The lot URL is taken as the caller passes it, and the user's token is always sent.
    return get(url, true, AuctionLotSummaryEntry.class);
  }

  public DocumentUrlResponse getDocumentUrl(String url) throws IOException, ServerException {
    return get(url, true, DocumentUrlResponse.class);
  }

  public CategorySummaryEntry[] getCategories() throws IOException, ServerException {
    // The categories answer wraps its array in result_page, so the answer is read as a JsonObject
    // first and only that member is bound to the array.
    JsonObject answer = get(AuctionsApiURLs.getCategoriesURL(), false, JsonObject.class);
    return JsonParser.getInstance().fromJson(answer.get("result_page"), CategorySummaryEntry[].class);
  }

  public CustomerDetailRecord getUserProfile() throws IOException, ServerException {
    return get(AuctionsApiURLs.getUserProfileURL(), true, CustomerDetailRecord.class);
  }

  /**
   * Sent with the app's Basic credentials, as no user is signed in yet.
   */
  private <T> T postJson(String url, Object body, Class<T> type) throws IOException, ServerException {
    RawHttpRequest request = new RawHttpRequest(mHttpClient, url).post().acceptsJson().json(JsonParser.getInstance().toJson(body));
    return parse(request.authorization(mAuthHeaderBuilder.buildBasicAuthHeader()), type);
  }

  public AuthTokenResponse signIn(String email, String password) throws IOException, ServerException {
    // The user's email and password travel in the JSON body, while the Authorization header
    // carries the app's Basic credentials.
    JsonObject body = new JsonObject();
    body.addProperty("email", email);
    body.addProperty("password", password);
    return postJson(AuctionsApiURLs.getAuthTokenURL(), body, AuthTokenResponse.class);
  }

  public AuthTokenResponse createAccount(UserRegistrationRequest request) throws IOException, ServerException {
    // The whole UserRegistrationRequest is turned into the JSON body by JsonParser.
    return postJson(AuctionsApiURLs.getUsersURL(), request, AuthTokenResponse.class);
  }

  public RegistrationEntry registerToAuction(String auctionId) throws IOException, ServerException {
    // A POST with no json() call, so the body is empty; registration needs the user's token.
    RawHttpRequest request = new RawHttpRequest(mHttpClient, AuctionsApiURLs.getAuctionRegistrationsURL(auctionId)).post().acceptsJson();
    return parse(request.authorization(mAuthHeaderBuilder.getAuthHeader()), RegistrationEntry.class);
  }

  public GenericServerResponse post(String url) throws IOException, ServerException {
    // Sent through AuctionsApiRawHttpRequestHelper rather than parse, with the session flag set
    // and GenericServerResponse as the answer type.
    return mRequestHelper.postData(url, true, GenericServerResponse.class);
  }

  public GenericServerResponse delete(String url) throws IOException, ServerException {
    return mRequestHelper.deleteData(url, true, GenericServerResponse.class);
  }

  public GenericServerResponse saveSearch(SavedSearchEntry entry) throws IOException, ServerException {
    // The search travels as query parameters, not as a body: for example query bronze with period
    // weekly gives saved_searches?query=bronze&period=weekly, while a null period leaves only
    // query.
    AuctionsApiUrlParamBuilder url = new AuctionsApiUrlParamBuilder(AuctionsApiURLs.getSavedSearchesURL())
        .addParameter("query", entry.getQuery());
    if (entry.getPeriod() != null) {
      url.addParameter("period", entry.getPeriod());
    }
    return post(url.build());
  }

  public SavedSearchesResponse getSavedSearches() throws IOException, ServerException {
    // The same URL that saveSearch posts to is read with GET to list the searches.
    return get(AuctionsApiURLs.getSavedSearchesURL(), true, SavedSearchesResponse.class);
  }
}
