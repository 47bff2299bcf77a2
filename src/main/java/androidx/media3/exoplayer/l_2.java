package androidx.media3.exoplayer;

/** media3's player internal under its R8 name: {@code c} its renderer side, {@code T0} sets the renderers for a period. */
public class l_2 {
    public final Renderers c = new Renderers();

    public static class Renderers {
        public Object rendererIds;
        public Object periodId;

        public void T0(Object rendererIds, @androidx.annotation.Nullable Object periodId) {
            this.rendererIds = rendererIds;
            this.periodId = periodId;
        }
    }
}
