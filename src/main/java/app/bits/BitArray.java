/*
 * Stores a sequence of bits packed into int words, lowest bit of each word first, and grows the
 * word array as bits are appended. Every append first calls ensureCapacity and then writes at
 * index bitCount. Equality, hashing and cloning use both the word array and bitCount.
 */
package app.bits;

import java.util.Arrays;

/**
 * A growable bit array backed by int[].
 */
public final class BitArray implements Cloneable {
    public int[] words;
    public int bitCount;

    public BitArray() {
        this.bitCount = 0;
        this.words = new int[1];
    }

    public BitArray(int[] words, int bitCount) {
        // The given array is kept as the backing store, not copied, so later changes to it show
        // through this object.
        this.words = words;
        this.bitCount = bitCount;
    }

    public final void appendBit(boolean bit) {
        ensureCapacity(this.bitCount + 1);
        if (bit) {
            // Bit i lives in word i/32 at position i mod 32; for example, bitCount 37 sets bit 5
            // of word 1. A false bit needs no write because newly grown words start at zero.
            this.words[this.bitCount / 32] |= 1 << (this.bitCount & 0x1F);
        }
        this.bitCount++;
    }

    public final void appendBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }

        ensureCapacity(bitCount + numBits);
        for (int i = numBits; i > 0; i--) {
            // Bits are taken from most to least significant: value 5 with numBits 3 appends true,
            // false, true. numBits 0 appends nothing.
            appendBit(((value >> (i - 1)) & 0x01) == 1);
        }
    }

    public final void ensureCapacity(int size) {
        // Grows only when size exceeds words.length*32, and then to exactly ceil(size/32) words;
        // size 33 with one word gives two words.
        if (size > words.length << 5) {
            int[] newBits = new int[(size + 31) / 32];
            System.arraycopy(words, 0, newBits, 0, words.length);
            this.words = newBits;
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return new BitArray(words.clone(), bitCount);
    }

    public final boolean getBit(int i) {
        // The index is not checked against bitCount. An index past bitCount but inside the array
        // reads the stored bit, and one past the array throws ArrayIndexOutOfBoundsException.
        return (words[i / 32] & (1 << (i & 0x1F))) != 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BitArray)) {
            return false;
        }
        BitArray other = (BitArray) obj;
        // Whole word arrays are compared, so the same bits held in arrays of different lengths
        // compare unequal.
        return bitCount == other.bitCount && Arrays.equals(words, other.words);
    }

    @Override
    public final int hashCode() {
        return 31 * bitCount + Arrays.hashCode(words);
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder(bitCount / 8 + bitCount + 1);
        for (int i = 0; i < bitCount; i++) {
            // A space comes before every group of eight bits, including the first, so the two bits
            // true, false print as " X.".
            if ((i & 0x07) == 0) {
                result.append(' ');
            }
            result.append(getBit(i) ? 'X' : '.');
        }
        return result.toString();
    }
}
