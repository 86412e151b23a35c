package com.facebook.crypto.exception;

// Stand-in for Conceal (com.facebook.conceal), whose AAR ships only Android native code that a JVM cannot load: the
// members the app calls, encrypting with the JDK's own AES-GCM (see Crypto).

public class CryptoInitializationException extends Exception {
    public CryptoInitializationException(Throwable cause) {
        super(cause);
    }
}
