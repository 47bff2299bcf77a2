package com.ixtania.myplay.xender_encryption;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a downloaded song kept encrypted (the ".hgm" files) back into playable audio, with the
 * cipher and key the downloads are made with ({@link KeyCipher}).
 */
public class FileDecryptor {

    private final Context context;

    public FileDecryptor(Context context) {
        this.context = context;
    }

    /** Writes the audio of the encrypted file at path to out; false when it cannot be read or decrypted. */
    public boolean decrypt(String path, OutputStream out) throws IOException {
        File file = new File(path);
        byte[] encrypted = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < encrypted.length) {
                int n = in.read(encrypted, read, encrypted.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        byte[] audio;
        try {
            audio = new KeyCipher().decrypt(KeyCipher.generateKey(context), encrypted);
        } catch (Exception e) {
            DebugLog.logException(e);
            return false;
        }
        if (audio == null) {
            return false;
        }
        out.write(audio);
        out.flush();
        return true;
    }
}
