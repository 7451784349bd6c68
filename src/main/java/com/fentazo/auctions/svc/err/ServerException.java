package com.fentazo.auctions.svc.err;

import com.fentazo.auctions.svc.node.GenericServerResponse;

/**
 * An error the API reported in its answer.
 */
public class ServerException extends Exception {
  /** The code of the API's answer to a missing, unknown or expired token. */
  public static final String CODE_INVALID_SESSION = "invalid_session";

  private final String mCode;

  public ServerException(String code, String message) {
    super(message);
    mCode = code;
  }

  public String getCode() {
    return mCode;
  }

  public static ServerException createInstance(GenericServerResponse.Error error) {
    if (CODE_INVALID_SESSION.equals(error.getCode())) {
      return new SessionException(error.getMessage());
    }
    return new ServerException(error.getCode(), error.getMessage());
  }
}
