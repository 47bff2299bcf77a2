package com.ixtania.myplay.activity.data.audiocaching;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts a cached song in place, chunk by chunk, as the player copies it out for playing. The
 * cipher keeps the length of what it is given (AES in counter mode), so a chunk of any size comes
 * back the same size; the key is made from the key name as the downloads' key is (the first 16
 * bytes of its SHA-1).
 */
public class StreamDecryptor {

    private final Cipher cipher;
    private final boolean continuous;
    private final byte[] key;

    /**
     * @param continuous the chunks are consecutive parts of one file, so the cipher carries on
     *                   from one to the next; otherwise each chunk starts over
     * @param decrypting decrypt (true) or encrypt (false); the same operation either way in
     *                   counter mode, kept for the mode the cipher is opened in
     */
    public StreamDecryptor(String keyName, boolean continuous, boolean decrypting) {
        this.continuous = continuous;
        try {
            key = Arrays.copyOf(MessageDigest.getInstance("SHA-1").digest(keyName.getBytes(StandardCharsets.UTF_8)), 16);
            cipher = Cipher.getInstance("AES/CTR/NoPadding");
            init(decrypting ? Cipher.DECRYPT_MODE : Cipher.ENCRYPT_MODE);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private int mode;

    private void init(int mode) throws GeneralSecurityException {
        this.mode = mode;
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
    }

    /** Decrypts length bytes of buffer from offset, in place. */
    public void decrypt(byte[] buffer, int offset, int length) {
        try {
            if (!continuous) {
                init(mode);
            }
            byte[] out = cipher.update(buffer, offset, length);
            if (out != null) {
                System.arraycopy(out, 0, buffer, offset, out.length);
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
