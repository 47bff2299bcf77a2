package u0;

import com.ixtania.music.ui.base.BaseActivity;

/**
 * A merged posted step under its R8 name; the kind picks the step. Kind 10: a second after the
 * recommended songs were queued at the end of the queue (GetRecommendedListCoroutine), the
 * activity plays on with the queue's next song (the first of them), if there is one.
 */
public final class l0_2 implements Runnable {
    private final Object target;
    private final int kind;

    public l0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 10) {
            ((BaseActivity) target).playQueueTrack(BaseActivity.currentTrackIndex + 1);
        }
    }
}
