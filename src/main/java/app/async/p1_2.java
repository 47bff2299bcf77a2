package app.async;

import android.os.Looper;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** media3's session controller under its R8 name: {@code l} gives its runner, {@code f1} runs a step on it. */
public class p1_2 {
    /** Whether it is connected ({@code p()}); its custom layout ({@code p}) and the buttons of it shown ({@code q}). */
    public boolean connected;
    public List<b_2> p = Collections.emptyList();
    public List<b_2> q = Collections.emptyList();
    /** The session's and the player's available commands. */
    public Object r;
    public Object u;
    /** Its listener ({@code d}), and the answers to the session's calls by sequence number. */
    public Listener d = new Listener() {
    };
    public final Map<Integer, Object> answers = new HashMap<>();

    public boolean p() {
        return connected;
    }

    public p1_2 l() {
        return this;
    }

    /** The looper its calls are made on. */
    public Looper X() {
        return Looper.getMainLooper();
    }

    public void f1(Runnable step) {
        step.run();
    }

    /** A controller's listener: {@code F} hears a new custom layout and answers it, {@code e} that it changed. */
    public interface Listener {
        default ListenableFuture<Object> F(p1_2 controller, List<b_2> layout) {
            return Futures.immediateFuture(null);
        }

        default void e() {
        }
    }
}
