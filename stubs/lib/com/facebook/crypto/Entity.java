package com.facebook.crypto;

// Stand-in for Conceal (com.facebook.conceal), whose AAR ships only Android native code that a JVM cannot load: the
// members the app calls, encrypting with the JDK's own AES-GCM (see Crypto).

import java.nio.charset.StandardCharsets;

/** Names what is encrypted; its bytes are bound to the cipher text as associated data. */
public class Entity {
    private final byte[] bytes;

    public Entity(String name) {
        this.bytes = name.getBytes(StandardCharsets.UTF_8);
    }

    public static Entity create(String name) {
        return new Entity(name);
    }

    public byte[] getBytes() {
        return bytes;
    }
}
