/*
 * Holds up to ten integer settings indexed by id, with bit i of presentFlags recording that index
 * i was stored.
 */
package app.http2;

public final class Settings {
    public int presentFlags;
    public final int[] values = new int[10];

    public final int getInitialWindowSize() {
        // Mask 128 is bit 7, so values[7] is used only after set(7, …); otherwise the default
        // 65535 applies.
        if ((this.presentFlags & 128) != 0) {
            return this.values[7];
        }
        return 65535;
    }

    public final void set(int i, int i2) {
        // Ids outside 0..9 are silently ignored; e.g. set(7, 1000) sets bit 128 and values[7] =
        // 1000.
        if (i >= 0) {
            int[] iArr = this.values;
            if (i < iArr.length) {
                this.presentFlags = (1 << i) | this.presentFlags;
                iArr[i] = i2;
            }
        }
    }
}
