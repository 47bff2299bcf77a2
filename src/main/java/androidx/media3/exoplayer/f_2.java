package androidx.media3.exoplayer;

/** ExoPlayer's implementation under its R8 name: {@code L} its playlist metadata, as its listeners are told it. */
public class f_2 {
    public Object L;
}
