package com.fentazo.auctions.event;

/**
 * The address of the lot document that the request URL asked for.
 */
public class DocumentUrlResponseEvent {
  private final String mUrl;
  private final String mDocumentUrl;

  public DocumentUrlResponseEvent(String url, String documentUrl) {
    mUrl = url;
    mDocumentUrl = documentUrl;
  }

  public String getUrl() {
    return mUrl;
  }

  public String getDocumentUrl() {
    return mDocumentUrl;
  }
}
