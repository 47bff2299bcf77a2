package androidx.lifecycle;

/** ProcessLifecycleOwner under its R8 name: {@code i} the process's owner, {@code f} its lifecycle. */
public final class f0_2 {
    public static final f0_2 i = new f0_2();
    public final Registry f = new Registry();

    private f0_2() {
    }

    /** The process lifecycle: {@code a} adds an observer. */
    public static final class Registry {
        public void a(LifecycleObserver observer) {
            ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);
        }
    }
}
