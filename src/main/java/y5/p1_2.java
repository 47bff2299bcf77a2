package y5;

import android.os.RemoteException;

/** media3's media controller implementation under its R8 name: {@code c_4} its binder identity. */
public class p1_2 {
    public Object c_4;
    /** Its session's token (passed on with its calls), pending items, and the current position info. */
    public Object v;
    public final java.util.List<Object> k = new java.util.ArrayList<>();
    public bh.o_2 o = new bh.o_2(new app.async.y4_2(0, 0L));
    public boolean connected;

    /** Whether the controller is connected. */
    public boolean p() {
        return connected;
    }
    /** How many times the controller has brought its state up to date before telling its listeners. */
    public int updates;

    /** Brings the controller's state up to date. */
    public void l() {
        updates++;
    }

    /** A call made on the session's binder. */
    public interface c_2 {
        void z(m_2 binder, int sequence) throws RemoteException;
    }

    /** One of the controller's inner tasks; {@code this$0} is its controller. */
    public static class e_2 {
        public p1_2 this$0;
    }
}
