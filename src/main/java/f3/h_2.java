package f3;

/** media3's playback info under its R8 name: {@code r} and {@code s} the values its listeners get. */
public class h_2 {
    public Object r;
    public Object s;
}
