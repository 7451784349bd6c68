package com.fentazo.auctions.svc.node;

/**
 * Base of the API answers. A failed call carries {"error": {"code": ..., "message": ...}}.
 */
public class GenericServerResponse {
  public Error error;

  public boolean hasError() {
    return error != null;
  }

  public Error getError() {
    return error;
  }

  public static class Error {
    public String code;
    public String message;

    public String getCode() {
      return code;
    }

    public String getMessage() {
      return message;
    }
  }
}
