package p4;

/** media3's DummyTrackOutput under its R8 name: a track output that drops the samples it is handed. */
public final class k_2 implements i0_2 {
    @Override
    public void a(int length, int sampleDataPart, j3.x data) {
    }
}
