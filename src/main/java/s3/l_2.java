package s3;

/** ExoPlayer's audio sink under its R8 name. */
public interface l_2 {
    /** An audio track's configuration: encoding, sample rate, channel mask, buffer size. */
    final class a_2 {
        public final int a;
        public final int b;
        public final int c;
        public final int d;

        public a_2(int encoding, int sampleRate, int channelMask, int bufferSize) {
            this.a = encoding;
            this.b = sampleRate;
            this.c = channelMask;
            this.d = bufferSize;
        }
    }
}
