package androidx.lifecycle;

/** LifecycleOwner under its R8 name (app.loader.LoaderManager.getInstance takes one). */
public interface r_2 extends LifecycleOwner {
}
