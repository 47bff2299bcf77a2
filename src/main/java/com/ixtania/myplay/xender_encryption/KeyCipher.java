/*
 * AES/CBC/PKCS5 encryption and decryption of byte arrays, plus derivation of a 16-byte key.
 * generateKey builds key material once from two Base64 constants and caches it, then hashes it
 * with SHA-1 and truncates the hash. encrypt and decrypt both take that key and build the IV the
 * same way, so data encrypted by one can be decrypted by the other. Failures in either are logged
 * and return null.
 */
package com.ixtania.myplay.xender_encryption;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * This class is used to encrypt and decrypted using AES
 * 
 */
final class KeyCipher implements Cipher {
	private static String STR1 = "NjMwMjg3MDI1";
	private static String STR2 = "SHVOZ0FtQSRAIUA=";
	private static final Object LOCK = new Object();
	private static String KEY_STR;

	/**
	 * SHA-1 yields 20 bytes, and copying the first 16 gives an AES-128 key. If hashing throws, the
	 * raw UTF-8 material is returned at its own length.
	 */
	static byte[] generateKey(Context context) throws Exception {
		String s = buildKeyMaterial(context);
		byte[] key = s.getBytes(StandardCharsets.UTF_8);
		try {
			MessageDigest md2 = MessageDigest.getInstance("SHA-1");
			key = md2.digest(key);
			DebugLog.logWarning("generateKey lengh", "" + key.length);
			key = Arrays.copyOf(key, 16);
		} catch (Exception e) {
			DebugLog.logWarning("generateKey", "AES secret key spec error");
		}
		return key;
	}

	/**
	 * Lazy initialisation with a double check: the first caller under LOCK decodes both constants,
	 * joins them and re-encodes the result into KEY_STR. Later callers get the cached value. Any
	 * line breaks the DEFAULT flag adds become part of the hashed material, so changing the flag
	 * changes the key.
	 */
	private static String buildKeyMaterial(Context context) {
		if (KEY_STR != null)
			return KEY_STR;
		synchronized (LOCK) {
			if (KEY_STR != null) {
				return KEY_STR;
			}
			String str1 = new String(Base64.decode(STR1, Base64.DEFAULT));
			String str2 = new String(Base64.decode(STR2, Base64.DEFAULT));
			String tempKey = str1 + str2;
			KEY_STR = Base64.encodeToString(tempKey.getBytes(), Base64.DEFAULT);
			return KEY_STR;
		}
	}

	@Override
	public byte[] encrypt(byte[] key, byte[] data) {
		try {
			javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5PADDING");
			// The IV is one cipher block long, and decrypt builds an identical array, which keeps
			// the two methods compatible.
			byte[] iv = new byte[cipher.getBlockSize()];
			IvParameterSpec ivParams = new IvParameterSpec(iv);
			cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), ivParams);
			return cipher.doFinal(data);
		} catch (Exception exception) {
			DebugLog.logException(exception);
		}
		return null;
	}

	@Override
	public byte[] decrypt(byte[] key, byte[] encrypted) {
		try {
			javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5PADDING");
			byte[] iv = new byte[cipher.getBlockSize()];
			IvParameterSpec ivParams = new IvParameterSpec(iv);
			SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
			cipher.init(javax.crypto.Cipher.DECRYPT_MODE, skeySpec, ivParams);
			// A wrong key or bad padding makes doFinal throw, which is logged and turned into a
			// null result.
			return cipher.doFinal(encrypted);
		} catch (Exception exception) {
			DebugLog.logException(exception);
		}
		return null;
	}

}
