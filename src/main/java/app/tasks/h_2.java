package app.tasks;

import androidx.camera.view.PreviewView;

/**
 * R8's merged function class under its name: kind 1 is CameraX's preview stream observer's last
 * step (o_2 kind 3): the first frame came, the stream is STREAMING.
 */
public final class h_2 implements com.google.common.base.Function<Object, Object> {
    private final Object target;
    private final int kind;

    public h_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        ((androidx.camera.view.a_2) target).a(PreviewView.StreamState.STREAMING);
        return null;
    }
}
