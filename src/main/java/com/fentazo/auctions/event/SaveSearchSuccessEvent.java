package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.SavedSearchEntry;

/**
 * Wraps the SavedSearchEntry of a save that succeeded, read back through getSavedSearchEntry.
 */
public class SaveSearchSuccessEvent {
  private final SavedSearchEntry mEntry;

  public SaveSearchSuccessEvent(SavedSearchEntry entry) {
    mEntry = entry;
  }

  public SavedSearchEntry getSavedSearchEntry() {
    return mEntry;
  }
}
