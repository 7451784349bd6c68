/*
 * A lot category by id and name; the filters match chosen categories to the API's list by id, not
 * by name.
 */
package com.fentazo.auctions.svc.node;

public class CategorySummaryEntry {
  public String id;
  public String name;

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }
}
