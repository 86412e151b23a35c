package com.facebook.crypto;

// Stand-in for Conceal (com.facebook.conceal), whose AAR ships only Android native code that a JVM cannot load: the
// members the app calls, encrypting with the JDK's own AES-GCM (see Crypto).

import com.facebook.crypto.exception.CryptoInitializationException;
import com.facebook.crypto.exception.KeyChainException;
import com.facebook.crypto.keychain.KeyChain;
import com.facebook.crypto.util.NativeCryptoLibrary;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Authenticated encryption: AES-GCM with the key chain's key, a new IV for each message and the
 * entity's bytes as associated data. The output is a version byte, a cipher byte, the IV, the
 * cipher text and the 16-byte tag; a changed byte or another entity fails the tag check on reading
 * (an IOException).
 */
public class Crypto {
    static final byte VERSION = 1;
    static final byte CIPHER_ID = 2;
    static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private final KeyChain keyChain;
    private final NativeCryptoLibrary nativeCryptoLibrary;

    public Crypto(KeyChain keyChain, NativeCryptoLibrary nativeCryptoLibrary) {
        this.keyChain = keyChain;
        this.nativeCryptoLibrary = nativeCryptoLibrary;
    }

    public boolean isAvailable() {
        try {
            nativeCryptoLibrary.ensureCryptoLoaded();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public OutputStream getCipherOutputStream(OutputStream cipherStream, Entity entity)
            throws IOException, CryptoInitializationException, KeyChainException {
        nativeCryptoLibrary.ensureCryptoLoaded();
        byte[] iv = keyChain.getNewIV();
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE, iv, entity);
        cipherStream.write(VERSION);
        cipherStream.write(CIPHER_ID);
        cipherStream.write(iv);
        return new CipherOutputStream(cipherStream, cipher);
    }

    public InputStream getCipherInputStream(InputStream cipherStream, Entity entity)
            throws IOException, CryptoInitializationException, KeyChainException {
        nativeCryptoLibrary.ensureCryptoLoaded();
        if (cipherStream.read() != VERSION || cipherStream.read() != CIPHER_ID) {
            throw new IOException("Unexpected crypto version or cipher");
        }
        byte[] iv = new byte[IV_LENGTH];
        for (int n = 0; n < IV_LENGTH; ) {
            int read = cipherStream.read(iv, n, IV_LENGTH - n);
            if (read < 0) throw new IOException("Cipher text too short");
            n += read;
        }
        return new CipherInputStream(cipherStream, cipher(Cipher.DECRYPT_MODE, iv, entity));
    }

    public byte[] encrypt(byte[] plainTextBytes, Entity entity)
            throws KeyChainException, CryptoInitializationException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(plainTextBytes.length + 2 + IV_LENGTH + TAG_BITS / 8);
        try (OutputStream stream = getCipherOutputStream(out, entity)) {
            stream.write(plainTextBytes);
        }
        return out.toByteArray();
    }

    public byte[] decrypt(byte[] cipherTextBytes, Entity entity)
            throws KeyChainException, CryptoInitializationException, IOException {
        try (InputStream stream = getCipherInputStream(new ByteArrayInputStream(cipherTextBytes), entity)) {
            return stream.readAllBytes();
        }
    }

    private Cipher cipher(int mode, byte[] iv, Entity entity) throws CryptoInitializationException, KeyChainException {
        byte[] key = keyChain.getCipherKey();
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, iv));
            cipher.updateAAD(entity.getBytes());
            return cipher;
        } catch (java.security.InvalidKeyException e) {
            throw new KeyChainException("Invalid cipher key", e);
        } catch (GeneralSecurityException e) {
            throw new CryptoInitializationException(e);
        }
    }
}
