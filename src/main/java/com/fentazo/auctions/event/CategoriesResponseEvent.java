package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.CategorySummaryEntry;

import java.util.List;

/**
 * Hands a list of CategorySummaryEntry to subscribers through one public final field; the list is
 * stored as passed.
 */
public class CategoriesResponseEvent {
  public final List<CategorySummaryEntry> categories;

  public CategoriesResponseEvent(List<CategorySummaryEntry> categories) {
    this.categories = categories;
  }
}
