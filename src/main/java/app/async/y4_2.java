package app.async;

/** media3's session position info under its R8 name: {@code a} the item index, {@code c} the position (ms). */
public class y4_2 {
    public final int a;
    public final long c;

    public y4_2(int itemIndex, long positionMs) {
        this.a = itemIndex;
        this.c = positionMs;
    }
}
