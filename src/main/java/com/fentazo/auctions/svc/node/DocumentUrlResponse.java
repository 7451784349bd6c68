/*
 * An API answer holding one URL, or an error carried by its base.
 */
package com.fentazo.auctions.svc.node;

public class DocumentUrlResponse extends GenericServerResponse {
  public String url;
}
