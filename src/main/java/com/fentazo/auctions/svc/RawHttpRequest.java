/*
 * Builds a request over a shared OkHttpClient: the fluent setters change the method, the body and
 * the headers, and stream() assembles the request, executes it synchronously on the calling thread
 * and returns the byte stream of the answer's body.
 */
package com.fentazo.auctions.svc;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One HTTP request, configured step by step and sent by stream(). The body of the answer is
 * returned whatever the status, since the API reports its errors in the body.
 */
public class RawHttpRequest {
  private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

  private final OkHttpClient mHttpClient;
  private final Request.Builder mBuilder;
  /**
   * Stays GET until post() or delete() is called; whichever of them runs last wins.
   */
  private String mMethod = "GET";
  private String mBody = "";

  public RawHttpRequest(OkHttpClient httpClient, String url) {
    mHttpClient = httpClient;
    mBuilder = new Request.Builder().url(url);
  }

  public RawHttpRequest post() {
    mMethod = "POST";
    return this;
  }

  public RawHttpRequest delete() {
    mMethod = "DELETE";
    return this;
  }

  public RawHttpRequest json(String body) {
    mBody = body;
    return this;
  }

  public RawHttpRequest acceptsJson() {
    mBuilder.header("Accept", "application/json");
    return this;
  }

  public RawHttpRequest basicAuth(String key, String secret) {
    return authorization(Credentials.basic(key, secret));
  }

  public RawHttpRequest authorization(String value) {
    mBuilder.header("Authorization", value);
    return this;
  }

  public InputStream stream() throws IOException {
    // GET is sent without a body, as OkHttp refuses one on GET; every other method sends mBody as
    // JSON, an empty body when json() was never called.
    RequestBody body = "GET".equals(mMethod) ? null : RequestBody.create(JSON, mBody);
    // execute() blocks until the answer's headers arrive; the caller reads the returned stream and
    // closing it closes the response.
    return mHttpClient.newCall(mBuilder.method(mMethod, body).build()).execute().body().byteStream();
  }
}
