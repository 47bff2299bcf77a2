package androidx.media3.exoplayer;

/** media3's DRM session event dispatcher under its R8 name: {@code h} the listener told of a period's DRM keys. */
public class m_2 {
    public Listener h;

    public interface Listener {
        void e(int windowIndex, app.source.SourceApi.PeriodId periodId);

        /** The period's DRM session was released; nothing to do unless the listener cares. */
        default void g(int windowIndex, app.source.SourceApi.PeriodId periodId) {
        }

        /** A load of the period started; nothing to do unless the listener cares. */
        default void O(int windowIndex, source.Source.PeriodId periodId,
                       androidx.media3.exoplayer.source.LoadEventInfo loadInfo,
                       androidx.media3.exoplayer.source.MediaLoadData loadData) {
        }

        /** The period's downstream format changed; nothing to do unless the listener cares. */
        default void P(int windowIndex, source.Source.PeriodId periodId,
                       androidx.media3.exoplayer.source.MediaLoadData loadData) {
        }

        /** A load of the period completed; nothing to do unless the listener cares. */
        default void F(int windowIndex, source.Source.PeriodId periodId,
                       androidx.media3.exoplayer.source.LoadEventInfo loadInfo,
                       androidx.media3.exoplayer.source.MediaLoadData loadData) {
        }
    }

    /** Its posted event; {@code this$0} the dispatcher. */
    public static class a_2 {
        public m_2 this$0;
    }
}
