package p4;

/** media3's SeekMap under its R8 name, as an extractor output is handed it. */
public interface d0_2 {
    /** The media's duration in microseconds ({@code l}; unknown: C.TIME_UNSET) and whether it can be sought in ({@code h}). */
    default long l() {
        return -9223372036854775807L;
    }

    default boolean h() {
        return false;
    }

    /** A seek map of media that can't be sought in, with its duration (media3 SeekMap.Unseekable). */
    final class b_2 implements d0_2 {
        private final long durationUs;

        public b_2(long durationUs) {
            this.durationUs = durationUs;
        }

        @Override
        public long l() {
            return durationUs;
        }
    }

}
