package p4;

/** media3's TrackOutput under its R8 name: {@code a} takes {@code length} sample bytes of {@code data} (sampleData). */
public interface i0_2 {
    void a(int length, int sampleDataPart, j3.x data);
}
