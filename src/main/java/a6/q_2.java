package a6;

import android.os.HandlerThread;

/** A library handler under its R8 name: {@code m} the thread its posted step starts. */
public class q_2 {
    public HandlerThread m;
}
