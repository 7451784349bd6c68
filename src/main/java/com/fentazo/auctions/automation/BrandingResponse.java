/*
 * Holds the branding payload as two nested parts, colours and configuration, with no logic of its
 * own. ColorManager and ConfigurationManager in this package read the package-private fields
 * directly rather than through getters.
 */
package com.fentazo.auctions.automation;

/**
 * Automated branding, read from JSON. Colours are "#RRGGBB" or "#AARRGGBB"; one left out keeps
 * the app's resource colour.
 */
public class BrandingResponse {

    private Colors colors;
    private Configuration configuration;

    public Colors getColors() {
        return colors;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public static class Colors {
        private boolean usesWhiteTheme;
        private boolean usesWhiteMenu;
        /**
         * A null value falls back to ColorManager's resource colour. Any other value goes to
         * Color.parseColor, which throws IllegalArgumentException on a malformed string.
         */
        String themeColor;
        String statusBarColor;
        String toolbarColor;
        String toolbarTextColor;
        String btnTextColor;
        String watchStarColor;
        String paddleColor;
        String joinAuctionColor;

        public boolean isUsesWhiteTheme() {
            return usesWhiteTheme;
        }

        public boolean isUsesWhiteMenu() {
            return usesWhiteMenu;
        }
    }

    public static class Configuration {
        BrandedString artistTitle;
        BrandedString categoriesTitle;
    }
}
