package y5;

import android.os.RemoteException;

/**
 * media3's media session implementation under its R8 name: {@code s} its player wrapper,
 * {@code k()} whether it is released.
 */
public class w2_2 {
    public app.async.t4_2 s;
    public boolean released;

    public boolean k() {
        return released;
    }

    /** A call made on a controller's callback. */
    public interface f_2 {
        void e(r2_2.d_2 callback, int sequence) throws RemoteException;
    }
}
