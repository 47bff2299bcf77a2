package v5;

/** media3's MIDI extractor under its R8 name. */
public final class c_2 implements p4.n_2 {
}
