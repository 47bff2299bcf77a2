package app.video;

import com.google.android.gms.tasks.Task;

/**
 * Firebase Remote Config's cache client under its R8 name (VideoDetailsObserver's second role):
 * {@code c} the task of the config container it holds in memory.
 */
public class c_2 {
    public Task<d_2> c;
}
