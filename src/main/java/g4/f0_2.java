package g4;

/** media3's ProgressiveMediaPeriod's listener under its R8 name: {@code x} the source's duration, seekability and live flag changed. */
public interface f0_2 {
    void x(long durationUs, boolean isSeekable, boolean isLive);
}
