/*
 * Holds a newsletter category's fixed key and display title, plus a checked flag that starts false
 * and is changed only through setChecked.
 */
package com.fentazo.auctions.util;

public class SelectableNewsletterCategory {

    private final String key;
    private final String title;
    private boolean checked;

    public SelectableNewsletterCategory(String key, String title) {
        this.key = key;
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
