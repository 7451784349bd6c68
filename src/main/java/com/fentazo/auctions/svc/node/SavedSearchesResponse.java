/*
 * A page of the user's saved searches, or an error carried by the base class.
 */
package com.fentazo.auctions.svc.node;

import java.util.List;

public class SavedSearchesResponse extends GenericServerResponse {
  public List<SavedSearchEntry> result_page;
}
