package com.ixtania.myplay.xender_encryption.n;

import com.ixtania.myplay.xender_encryption.Cipher;
import com.ixtania.myplay.xender_encryption.CipherException;
import com.mpatric.mp3agic.InvalidDataException;
import com.mpatric.mp3agic.Mp3File;
import com.mpatric.mp3agic.UnsupportedTagException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Encrypts or decrypts the audio of MP3 data: what lies between the ID3v2 tag in front and the
 * ID3v1 trailer goes through the cipher, the two tags stay as they are.
 */
public class Mp3Crypter {

    private static final int TAG_HEADER_LENGTH = 10;

    private final byte[] data;

    public Mp3Crypter(byte[] data) {
        this.data = data;
    }

    /**
     * Writes the data to os with its audio encrypted (encrypt) or decrypted. Before encrypting,
     * the data is written to tempFile and read as MP3, so only MP3 audio is encrypted.
     */
    public void process(String tempFile, Cipher cipher, byte[] key, boolean encrypt, OutputStream os)
            throws IOException, InvalidDataException, UnsupportedTagException, FormatException, CipherException {
        if (encrypt) {
            File file = new File(tempFile);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
            try {
                new Mp3File(tempFile);
            } finally {
                file.delete();
            }
        }
        int start = tagLength();
        int end = data.length - Id3Util.countTrailer(data);
        if (start > end) {
            throw new FormatException("The ID3v2 tag is longer than the data");
        }
        byte[] audio = Arrays.copyOfRange(data, start, end);
        byte[] result = encrypt ? cipher.encrypt(key, audio) : cipher.decrypt(key, audio);
        if (result == null) {
            throw new CipherException(encrypt ? "The audio could not be encrypted" : "The audio could not be decrypted");
        }
        os.write(data, 0, start);
        os.write(result);
        os.write(data, end, data.length - end);
        os.flush();
    }

    /** The length of the ID3v2 tag in front of the data (its size is kept as four 7-bit bytes), 0 when there is none. */
    private int tagLength() {
        if (data.length < TAG_HEADER_LENGTH || data[0] != 'I' || data[1] != 'D' || data[2] != '3') {
            return 0;
        }
        int size = 0;
        for (int i = 6; i < TAG_HEADER_LENGTH; i++) {
            size = (size << 7) | (data[i] & 0x7f);
        }
        boolean footer = (data[5] & 0x10) != 0;
        return TAG_HEADER_LENGTH + size + (footer ? TAG_HEADER_LENGTH : 0);
    }
}
