package y5;

import android.os.RemoteException;

/** media3's media session under its R8 name. */
public class r2_2 {
    /** A connected controller's callback: {@code l} tells it of a change, {@code n} of the player's new timeline. */
    public interface d_2 {
        void l() throws RemoteException;

        void n(g3.s0_2 timeline) throws RemoteException;
    }

    /** What a session's events come from. */
    public interface g_2 {
    }

    /** A connected controller. */
    public static class e_2 {
    }
}
