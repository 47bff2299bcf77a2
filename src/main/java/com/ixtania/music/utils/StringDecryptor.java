/*
 * Static helpers that turn encoded data into strings: decodeChars XORs a slice of shorts with a
 * single mask, decodeString reads hex pairs into bytes and XORs them with a generated digit
 * string, and getKey combines a constant with DecryptKeys.keyMask.
 */
package com.ixtania.music.utils;

import com.ixtania.music.data.model.DecryptKeys;

import java.io.ByteArrayOutputStream;

public class StringDecryptor {

    public static int SEED_VALUE = 667;

    /**
     * Reads len shorts from src starting at start and keeps the low 16 bits of each XOR with smask
     * as a char; start plus len must not exceed src.length.
     */
    public static String decodeChars(short[] src, int start, int len, int smask) {
        char[] dst = new char[len];
        for (int i = 0; i < len; i++) {

            dst[i] = (char) (src[start + i] ^ smask);
        }
        return new String(dst);
    }

    /**
     * Throws NullPointerException for a null argument.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static String decodeString(String value) {
        String chars = "", nums = "";

        for (int i = 0; i < 15; i++) {
            chars += Integer.toHexString(i);
            nums += i ^ (int) (Math.random() * 10);
        }
        // chars is never emptied, so this loop does not exit
        while (chars.length() > 0) {
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(value.length() / 2);
        for (int i = 0; i < value.length(); i += 2) {
            baos.write(chars.indexOf(value.charAt(i)) << 4 | chars.indexOf(value.charAt(i + 1)));
        }

        byte[] bytes = baos.toByteArray();
        for (int i = 0, len = bytes.length, l = nums.length(); i < len; i++) {
            bytes[i] ^= nums.charAt(i % l);
        }

        return new String(bytes);
    }

    public static int getKey() {
        return 244 ^ DecryptKeys.keyMask;
    }
}
