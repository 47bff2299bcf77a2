package app.dispatch5;

/** media3's colour info under its R8 name, with the bundle keys of its values. */
public final class i_2 {
    public static final String i = "0", j = "1", k = "2", l = "3", m = "4", n = "5";

    public final int colorSpace, colorRange, colorTransfer, lumaBitdepth, chromaBitdepth;
    public final byte[] hdrStaticInfo;

    public i_2(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo, int lumaBitdepth, int chromaBitdepth) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
        this.lumaBitdepth = lumaBitdepth;
        this.chromaBitdepth = chromaBitdepth;
    }
}
