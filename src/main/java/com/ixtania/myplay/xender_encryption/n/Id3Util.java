package com.ixtania.myplay.xender_encryption.n;

import java.util.Arrays;

/**
 * The ID3v1 trailer of MP3 data: the last 128 bytes, starting with "TAG", when present.
 */
public final class Id3Util {

    static final int TRAILER_LENGTH = 128;

    private Id3Util() {
    }

    /** The length of the trailer at the end of the data, 0 when there is none. */
    public static int countTrailer(byte[] data) {
        int start = data.length - TRAILER_LENGTH;
        return start >= 0 && data[start] == 'T' && data[start + 1] == 'A' && data[start + 2] == 'G'
                ? TRAILER_LENGTH : 0;
    }

    /** The data without its trailer. */
    public static byte[] stripTrailer(byte[] data) {
        return Arrays.copyOf(data, data.length - countTrailer(data));
    }
}
