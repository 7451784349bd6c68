package com.fentazo.auctions.event;

/**
 * The user is signed in: AuthController holds the token and the credentials.
 */
public class SignInResponseEvent {
}
