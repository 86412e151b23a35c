package com.facebook.crypto.util;

// Stand-in for Conceal (com.facebook.conceal), whose AAR ships only Android native code that a JVM cannot load: the
// members the app calls, encrypting with the JDK's own AES-GCM (see Crypto).

import com.facebook.crypto.exception.CryptoInitializationException;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/** Makes sure the platform's AES-GCM, which Crypto uses, is there. */
public class SystemNativeCryptoLibrary implements NativeCryptoLibrary {
    private boolean loaded;

    @Override
    public synchronized void ensureCryptoLoaded() throws CryptoInitializationException {
        if (loaded) return;
        try {
            Cipher.getInstance("AES/GCM/NoPadding");
        } catch (GeneralSecurityException e) {
            throw new CryptoInitializationException(e);
        }
        loaded = true;
    }
}
