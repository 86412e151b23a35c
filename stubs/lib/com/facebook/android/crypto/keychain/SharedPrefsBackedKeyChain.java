package com.facebook.android.crypto.keychain;

// Stand-in for Conceal (com.facebook.conceal), whose AAR ships only Android native code that a JVM cannot load: the
// members the app calls, encrypting with the JDK's own AES-GCM (see Crypto).

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.facebook.crypto.exception.KeyChainException;
import com.facebook.crypto.keychain.KeyChain;

import java.security.SecureRandom;

/** A 256-bit key made once from a secure random source and kept in the app's private preferences. */
public class SharedPrefsBackedKeyChain implements KeyChain {
    private static final String SHARED_PREF_NAME = "crypto";
    private static final String CIPHER_KEY_PREF = "cipher_key";
    private static final int KEY_LENGTH = 32;
    private static final int IV_LENGTH = 12;

    private final SharedPreferences prefs;
    private final SecureRandom random = new SecureRandom();
    private byte[] cipherKey;

    public SharedPrefsBackedKeyChain(Context context) {
        prefs = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized byte[] getCipherKey() throws KeyChainException {
        if (cipherKey == null) {
            String stored = prefs.getString(CIPHER_KEY_PREF, null);
            if (stored != null) {
                cipherKey = Base64.decode(stored, Base64.DEFAULT);
            } else {
                cipherKey = new byte[KEY_LENGTH];
                random.nextBytes(cipherKey);
                if (!prefs.edit().putString(CIPHER_KEY_PREF, Base64.encodeToString(cipherKey, Base64.DEFAULT)).commit()) {
                    throw new KeyChainException("Could not save the cipher key");
                }
            }
        }
        return cipherKey;
    }

    @Override
    public byte[] getNewIV() {
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        return iv;
    }
}
