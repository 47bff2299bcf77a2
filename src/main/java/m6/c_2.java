package m6;

import android.content.Context;

/** A library start-up step under its R8 name, run once on a single worker thread with the app's context. */
public class c_2 implements Runnable {
    private final Context context;
    private final int kind;

    public c_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
