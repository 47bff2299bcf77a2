/*
 * Holds two byte arrays exactly as passed in; they are stored, not copied, so later changes to
 * them show through both fields.
 */
package matrix;

public final class BytePair {
    public final byte[] first;

    public final byte[] second;

    public BytePair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
