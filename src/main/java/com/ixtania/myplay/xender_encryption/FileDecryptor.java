package com.ixtania.myplay.xender_encryption;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Turns a downloaded song kept encrypted (the ".hgm" files) back into playable audio: the saving
 * engine's own decryption ({@link TrackDownloader#download}), the counterpart of how
 * {@link FileDownloadThread} encrypts it.
 */
public class FileDecryptor {

    private final Context context;

    public FileDecryptor(Context context) {
        this.context = context;
    }

    /** Writes the audio of the encrypted file at path to out; false when it cannot be read or decrypted. */
    public boolean decrypt(String path, OutputStream out) throws IOException {
        return new TrackDownloader(context).download(path, out);
    }
}
