package j5;

/** media3's fragmented MP4 extractor under its R8 name: its flags and subtitle parser factory. */
public class g_2 implements p4.n_2 {
    public final int flags;
    public final m5.o_2.a_2 subtitleParserFactory;

    public g_2(int flags, m5.o_2.a_2 subtitleParserFactory) {
        this.flags = flags;
        this.subtitleParserFactory = subtitleParserFactory;
    }
}
