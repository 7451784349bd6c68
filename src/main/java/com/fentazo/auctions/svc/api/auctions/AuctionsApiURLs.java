/*
 * Builds every API URL by appending a relative path to one base URL, read from the app's string
 * resources on each call, so all endpoints change together when that resource changes.
 */
package com.fentazo.auctions.svc.api.auctions;

import com.fentazo.auctions.R;
import com.fentazo.auctions.util.BaseApplication;

/**
 * The API's URLs, under the base URL of R.string.api_base_url.
 */
public class AuctionsApiURLs {

  private static String url(String path) {
    // Paths are appended without a leading slash, so the base must end with one; for example a
    // base ending in api/ and auction id 42 give api/auctions/42/details. Ids are inserted as
    // given, without URL encoding.
    return BaseApplication.getAppInstance().getString(R.string.api_base_url) + path;
  }

  public static String getUpcomingAuctionsURL() {
    return url("auctions");
  }

  public static String getAuctionURL(String auctionId) {
    return url("auctions/" + auctionId);
  }

  public static String getAuctionDetailsURL(String auctionId) {
    return url("auctions/" + auctionId + "/details");
  }

  public static String getAuctionLotsURL(String auctionId) {
    return url("auctions/" + auctionId + "/lots");
  }

  public static String getAuctionRegistrationsURL(String auctionId) {
    return url("auctions/" + auctionId + "/registrations");
  }

  public static String getUpcomingLotsURL() {
    return url("lots/upcoming");
  }

  public static String getPastLotsURL() {
    return url("lots/past");
  }

  public static String getLotURL(String lotId) {
    return url("lots/" + lotId);
  }

  public static String getWatchLotURL(String lotId) {
    return url("lots/" + lotId + "/watch");
  }

  public static String getConfirmNdaURL(String lotId) {
    return url("lots/" + lotId + "/nda");
  }

  public static String getDocumentURL(String lotId) {
    return url("lots/" + lotId + "/document");
  }

  public static String getCategoriesURL() {
    return url("categories");
  }

  public static String getAuthTokenURL() {
    return url("auth/token");
  }

  public static String getUsersURL() {
    return url("users");
  }

  public static String getUserProfileURL() {
    return url("users/me");
  }

  public static String getSavedSearchesURL() {
    // One URL serves both listing and saving: AuctionsApiServiceAdapter reads it with GET and
    // posts new searches to it.
    return url("saved_searches");
  }

  public static String getPushTokensURL() {
    return url("push_tokens");
  }
}
