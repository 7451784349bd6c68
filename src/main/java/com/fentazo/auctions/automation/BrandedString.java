package com.fentazo.auctions.automation;

/**
 * A tenant's own word for something, in its singular and plural forms.
 */
public class BrandedString {

    private String singular;
    private String plural;

    public String getSingular() {
        return singular;
    }

    public String getPlural() {
        return plural;
    }
}
