package j3;

/** media3's ParsableByteArray under its R8 name: the sample bytes a track output is handed. */
public final class x {
}
