/*
 * Keeps one random 256-bit AES key, Base64-encoded in a preference file, and uses it to turn
 * strings into Base64 text and back. The constructor loads that key, or creates and stores it on
 * first use, so later instances read the same key back. encrypt puts a fresh 12-byte IV in front
 * of the GCM output, and decrypt splits the IV off again before decrypting and checking the rest.
 */
package com.fentazo.auctions.util;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts short secrets with AES-GCM. The key is made once and kept in the app's private
 * preferences; each value carries its own IV in front of the cipher text. Null in gives null out, and so
 * does a value that can't be decrypted.
 */
public class KeyStoreHelper {

    private static final String TAG = "KeyStoreHelper";

    private static final String PREFS = "keystore";
    private static final String PREFS_KEY = "key";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final SecretKey mKey;

    public KeyStoreHelper(Context context) {
        SharedPreferencesHelper preferences = SharedPreferencesHelper.create(context, PREFS);
        String encodedKey = preferences.getString(PREFS_KEY);
        // With no stored key yet, one is generated, encoded without line breaks and saved before
        // use, so text encrypted now can still be decrypted by later instances.
        if (encodedKey == null) {
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                encodedKey = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
            } catch (GeneralSecurityException e) {
                // A platform without AES key generation is treated as unrecoverable.
                throw new IllegalStateException(e);
            }
            preferences.putString(PREFS_KEY, encodedKey);
        }
        mKey = new SecretKeySpec(Base64.decode(encodedKey, Base64.NO_WRAP), "AES");
    }

    public String encrypt(String plainText) {
        if (plainText == null) {
            return null;
        }
        try {
            // Each call gets a new random IV, so encrypting the same text twice gives different
            // output; GCM must not reuse an IV with the same key.
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, mKey, new GCMParameterSpec(128, iv));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(UTF8));
            // The layout is the IV, then the cipher text with its 16-byte tag; a 5-byte UTF-8 text
            // gives 12 + 5 + 16 = 33 bytes before Base64.
            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String decrypt(String encryptedText) {
        if (encryptedText == null) {
            return null;
        }
        try {
            byte[] in = Base64.decode(encryptedText, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The IV is read from the first 12 decoded bytes, matching encrypt's layout.
            cipher.init(Cipher.DECRYPT_MODE, mKey, new GCMParameterSpec(128, in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), UTF8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            LogUtil.LOGE(TAG, e, "Stored value can't be decrypted");
            return null;
        }
    }
}
