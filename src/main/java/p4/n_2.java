package p4;

/** media3's extractor under its R8 name: reads one container format. */
public interface n_2 {
}
