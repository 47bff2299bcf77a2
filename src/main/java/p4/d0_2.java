package p4;

/** media3's SeekMap under its R8 name, as an extractor output is handed it. */
public interface d0_2 {
}
