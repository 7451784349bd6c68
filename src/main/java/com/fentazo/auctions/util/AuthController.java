/*
 * Process-wide holder of login state. The sign-in type and auth token are kept in fields and
 * mirrored in an "auth" shared-preferences file, while email and password are stored only after
 * being encrypted through the app's key-store helper. init must run before getInstance, which
 * otherwise returns null; the constructor reloads type and token, so a restarted process sees the
 * earlier login. A stored version number, written by saveCredentials and setAuthToken, lets
 * shouldRefreshToken tell whether a token was saved with a version below 56, and clearTokens wipes
 * the fields and every key this class writes.
 */
package com.fentazo.auctions.util;

import android.content.Context;
import android.text.TextUtils;

public class AuthController {

    private static final String TAG = "AuthController";

    /**
     * Set once by init and never reset, so any later init call returns the first instance and
     * ignores its Context.
     */
    private static AuthController instance;

    private static final String PREFS = "auth";

    private static final String PREFS_TYPE = "type";

    private static final String PREFS_TOKEN = "token";

    private static final String PREFS_USER = "user";

    private static final String PREFS_PASS = "pass";

    private static final String PREFS_VERSION = "version";

    private static final String TYPE_EMAIL = "email";

    private static final String TYPE_FACEBOOK = "facebook";

    private final SharedPreferencesHelper preferences;

    private final KeyStoreHelper keyStoreHelper;

    private String authType;

    private String authToken;

    private String brandName;

    private boolean isAutomatedStaticPages;

    public static AuthController getInstance() {
        return instance;
    }

    public static AuthController init(Context context) {
        if (instance == null) {
            instance = new AuthController(context);
        }
        return instance;
    }

    private AuthController(Context context) {
        preferences = SharedPreferencesHelper.create(context, PREFS);
        // Relies on BaseApplication being set up already, since the key-store helper is fetched
        // from it here.
        keyStoreHelper = BaseApplication.getAppInstance().getKeyStoreHelper();
        // Only type and token are loaded into fields; user and password stay encrypted in
        // preferences and are decrypted on each getUser or getPassword call.
        authType = preferences.getString(PREFS_TYPE);
        authToken = preferences.getString(PREFS_TOKEN);
    }

    public void saveCredentials(String email, String password) {
        // Marks the session as an email login, which makes isRegistered and isRegularUser return
        // true.
        authType = TYPE_EMAIL;
        preferences.putString(PREFS_TYPE, authType);

        saveSecretDataIfNeeded(email, password);
        // Writing version 56 after the credentials makes shouldRefreshToken false for this login,
        // because its check needs a stored version below 56.
        preferences.putInt(PREFS_VERSION, 56);
    }

    /**
     * Each call encrypts both values and overwrites the stored user and password, with no
     * condition.
     */
    private void saveSecretDataIfNeeded(String email, String password) {
        String encryptEmail = keyStoreHelper.encrypt(email);
        String encryptPassword = keyStoreHelper.encrypt(password);
        preferences.putString(PREFS_USER, encryptEmail);
        preferences.putString(PREFS_PASS, encryptPassword);
    }

    public boolean isRegularUser() {
        return TYPE_EMAIL.equals(authType);
    }

    public boolean isFacebookUser() {
        return TYPE_FACEBOOK.equals(authType);
    }

    public void setAuthToken(String token, String version) {
        // Throws NumberFormatException if the version is not numeric
        preferences.putInt(PREFS_VERSION, Integer.valueOf(version));
        // The version is written before the token, so a non-numeric version leaves both the field
        // and the stored token unchanged.
        authToken = token;
        preferences.putString(PREFS_TOKEN, authToken);
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getUser() {
        String encrypted = preferences.getString(PREFS_USER);
        return keyStoreHelper.decrypt(encrypted);
    }

    public String getPassword() {
        String encrypted = preferences.getString(PREFS_PASS);
        return keyStoreHelper.decrypt(encrypted);
    }

    public boolean isRegistered() {
        // Only the type is checked, so any non-null stored type counts as registered even when no
        // token has been set.
        return authType != null;
    }

    public void clearTokens() {
        // Both fields and all five stored keys are cleared, so afterwards isRegistered is false
        // and, with the version key gone, shouldRefreshToken is false too.
        authType = null;
        authToken = null;
        preferences.remove(PREFS_TOKEN);
        preferences.remove(PREFS_TYPE);
        preferences.remove(PREFS_USER);
        preferences.remove(PREFS_PASS);
        preferences.remove(PREFS_VERSION);
    }

    public void setAutomatedStaticPages(boolean isAutomatedStaticPages) {
        // This flag and brandName live only in fields and are never written to preferences, so
        // both reset when the process restarts.
        this.isAutomatedStaticPages = isAutomatedStaticPages;
    }

    public boolean isAutomatedStaticPages() {
        return isAutomatedStaticPages;
    }

    public String getBrandName() {
        return brandName;
    }

    public void saveBrandName(String brandName) {
        this.brandName = brandName;
    }

    public boolean shouldRefreshToken() {
        // True only with a non-empty token and a stored version below 56: a token set with version
        // "40" gives true, while a saveCredentials login, version "56", or a missing version key
        // gives false.
        boolean shouldDoRefresh = !TextUtils.isEmpty(authToken)
                && preferences.contains(PREFS_VERSION)
                && preferences.getInt(PREFS_VERSION) < 56;
        LogUtil.LOGD(TAG, "ShouldRefreshToken: " + shouldDoRefresh);
        return shouldDoRefresh;
    }

}
