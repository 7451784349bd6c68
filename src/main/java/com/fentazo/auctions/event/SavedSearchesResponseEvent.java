package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.SavedSearchEntry;

import java.util.List;

/**
 * Hands the user's saved searches to subscribers through one public final field; the list is
 * stored as passed.
 */
public class SavedSearchesResponseEvent {
  public final List<SavedSearchEntry> savedSearches;

  public SavedSearchesResponseEvent(List<SavedSearchEntry> savedSearches) {
    this.savedSearches = savedSearches;
  }
}
