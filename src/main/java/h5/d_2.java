package h5;

/** media3's fragmented MP4 extractor under its R8 name, with its flags and subtitle parser factory. */
public final class d_2 implements p4.n_2 {
    public final int flags;
    public final m5.o_2.a_2 subtitleParserFactory;

    public d_2(int flags, m5.o_2.a_2 subtitleParserFactory) {
        this.flags = flags;
        this.subtitleParserFactory = subtitleParserFactory;
    }
}
