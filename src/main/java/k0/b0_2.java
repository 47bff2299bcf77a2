package k0;

import androidx.lifecycle.Observer;

import com.ixtania.music.ui.base.BaseActivity;
import com.ixtania.music.ui.base.GetRecommendedListCoroutine;

import app.state.Resource;

/**
 * A merged observer under its R8 name; the kind picks the step. Kind 20: the recommended songs
 * asked for at the end of the queue (RecommendedContentListLambda) go to the activity's
 * GetRecommendedListCoroutine, which queues them.
 */
public final class b0_2 implements Observer<Object> {
    private final Object target;
    private final int kind;

    public b0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        if (kind == 20) {
            new GetRecommendedListCoroutine((Resource) value, (BaseActivity) target).run();
        }
    }
}
