package com.fentazo.auctions.svc.node;

/**
 * A saved search: its terms and how often new matches are notified, as an ISO 8601 period such
 * as "P7D" (null for never).
 */
public class SavedSearchEntry {
  public String id;
  public String query;
  public String period;

  public SavedSearchEntry(String id, String query) {
    this.id = id;
    this.query = query;
  }

  public String getId() {
    return id;
  }

  public String getQuery() {
    return query;
  }

  public String getPeriod() {
    return period;
  }

  public void setPeriod(String period) {
    this.period = period;
  }
}
