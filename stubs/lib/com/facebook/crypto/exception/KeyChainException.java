package com.facebook.crypto.exception;

// Stand-in for Conceal (com.facebook.conceal), whose AAR ships only Android native code that a JVM cannot load: the
// members the app calls, encrypting with the JDK's own AES-GCM (see Crypto).

public class KeyChainException extends Exception {
    public KeyChainException(String message) {
        super(message);
    }

    public KeyChainException(String message, Throwable cause) {
        super(message, cause);
    }
}
