package androidx.camera.view;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;
import android.view.View;

/**
 * CameraX PreviewView's surface provider (R8 {@code PreviewView.a}; the library keeps it and the
 * view's transformation package-private). {@code this$0} is the preview's state: {@code c} its
 * transformation (a resolution, b crop, c rotation degrees, d sensor transform, e target rotation,
 * f front camera, g mirroring), {@code b} its implementation, {@code d} whether the display's
 * rotation is used, and {@code a()} redraws the view.
 */
public class PreviewSurfaceProvider {
    public final State this$0;

    public PreviewSurfaceProvider(State state) {
        this.this$0 = state;
    }

    public static class State {
        public final View view;
        public final Transformation c = new Transformation();
        public Object b;
        public boolean d;

        public State(View view) {
            this.view = view;
        }

        public void a() {
            view.invalidate();
        }
    }

    public static class Transformation {
        public Size a;
        public Rect b;
        public int c;
        public Matrix d;
        public int e;
        public boolean f;
        public boolean g;
    }
}
