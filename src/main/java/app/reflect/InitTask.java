/*
 * Runnable whose kind picks the work: kind 0 calls ModelInitializer.instance.initialize, and any
 * other kind runs OnceRunner.INSTANCE.execute only if it can switch the shared static
 * OnceRunner.started flag from false to true. Each branch first returns early when
 * CrashShieldRegistry reports its target class as shielded. Any Throwable from the work is passed
 * to CrashShieldRegistry.report instead of propagating.
 */
package app.reflect;

import app.crash.CrashShieldRegistry;
import app.startup.OnceRunner;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InitTask implements Runnable {
    public final int kind;
    public InitTask(int kind) { this.kind = kind; }
    @Override public final void run() {
        switch (kind) {
            case 0: {
                if (CrashShieldRegistry.isShielded(ModelInitializer.class)) return;
                try {
                    ModelInitializer.instance.initialize();
                } catch (final java.lang.Throwable t) {
                    CrashShieldRegistry.report(ModelInitializer.class, t);
                }
                return;
            }
            default: {
                OnceRunner runner = OnceRunner.INSTANCE;
                if (CrashShieldRegistry.isShielded(OnceRunner.class)) return;
                try {
                    // The flag stays true even if execute throws, so later tasks of a non-zero
                    // kind never retry it.
                    AtomicBoolean started = OnceRunner.started;
                    // The check and the set happen as one atomic step, so only one thread can
                    // call execute.
                    if (started.compareAndSet(false, true)) {
                        OnceRunner.INSTANCE.execute();
                    }
                } catch (final java.lang.Throwable t) {
                    CrashShieldRegistry.report(OnceRunner.class, t);
                }
                return;
            }
        }
    }
}
