package com.fentazo.auctions.automation;

import android.content.Context;
import android.content.res.Resources;

import com.fentazo.auctions.R;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.TenantBuildRules;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the brand's managers. Branding is automated when the app holds a branding JSON
 * (BRANDING_FILE in its files directory); otherwise the managers read the resources.
 */
public class BrandingController {

    private static final String TAG = "BrandingController";

    public static final String BRANDING_FILE = "branding.json";

    private final BrandingResponse mBrandingResponse;
    private final ColorManager mColorManager;
    private final ConfigurationManager mConfigurationManager;
    private final IconManager mIconManager;

    public BrandingController(Context context) {
        mBrandingResponse = loadBrandingResponse(new File(context.getFilesDir(), BRANDING_FILE));
        mColorManager = new ColorManager(context, mBrandingResponse);
        mConfigurationManager = new ConfigurationManager(context, mBrandingResponse);
        mIconManager = new IconManager(context, mBrandingResponse);
    }

    private static BrandingResponse loadBrandingResponse(File file) {
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            return new Gson().fromJson(reader, BrandingResponse.class);
        } catch (IOException | JsonParseException e) {
            LogUtil.LOGE(TAG, e, "Branding can't be read from %s", file);
            return null;
        }
    }

    public boolean isBrandingAutomationEnabled() {
        return mBrandingResponse != null;
    }

    public ColorManager getColorManager() {
        return mColorManager;
    }

    public ConfigurationManager getConfigurationManager() {
        return mConfigurationManager;
    }

    public IconManager getIconManager() {
        return mIconManager;
    }

    /**
     * A tenant with hybrid wording names lots by its own word ("Lot 12" becomes "Item 12");
     * other tenants keep the text.
     */
    public static String transformToHybridText(String text) {
        if (text == null || !TenantBuildRules.getInstance().useHybridText()) {
            return text;
        }
        Resources resources = BaseApplication.getAppInstance().getResources();
        return replaceWord(text, "lot", resources.getString(R.string.rule_hybrid_lot),
                resources.getString(R.string.rule_hybrid_lots));
    }

    /**
     * Puts the branded word for artist in the text ("Artist A-Z" becomes "Maker A-Z"); without a
     * branded word the text stays as it is.
     */
    public static String transformArtistText(String text, BrandedString brandedArtistTitle) {
        if (text == null || brandedArtistTitle == null) {
            return text;
        }
        return replaceWord(text, "artist", brandedArtistTitle.getSingular(), brandedArtistTitle.getPlural());
    }

    /**
     * Replaces the word and its plural, whole words in any case, keeping the case of each match.
     */
    private static String replaceWord(String text, String word, String singular, String plural) {
        Matcher matcher = Pattern.compile("\\b" + word + "(s?)\\b", Pattern.CASE_INSENSITIVE).matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String found = matcher.group();
            String replacement = matcher.group(1).isEmpty() ? singular : plural;
            if (replacement == null || replacement.isEmpty()) {
                replacement = found;
            } else if (found.equals(found.toUpperCase(Locale.US))) {
                replacement = replacement.toUpperCase(Locale.US);
            } else if (Character.isUpperCase(found.charAt(0))) {
                replacement = Character.toUpperCase(replacement.charAt(0)) + replacement.substring(1);
            } else {
                replacement = replacement.toLowerCase(Locale.US);
            }
            matcher.appendReplacement(result, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
