package com.fentazo.auctions.svc.node;

/**
 * The API's answer to a sign-in or a new account: the user's token and its version.
 */
public class AuthTokenResponse {
  public String access_token;
  public String version;
}
