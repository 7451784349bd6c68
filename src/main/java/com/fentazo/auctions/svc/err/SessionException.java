package com.fentazo.auctions.svc.err;

/**
 * The API no longer accepts the user's token; the user has to sign in again.
 */
public class SessionException extends ServerException {
  public SessionException(String message) {
    super(CODE_INVALID_SESSION, message);
  }
}
