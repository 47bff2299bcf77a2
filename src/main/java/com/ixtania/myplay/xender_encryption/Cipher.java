/*
 * Encrypts and decrypts whole byte arrays, each call taking its key.
 */
package com.ixtania.myplay.xender_encryption;

public interface Cipher {
	public byte[] encrypt(byte[] data, byte[] key);
	public byte[] decrypt(byte[] encrypted, byte[] key);
}
