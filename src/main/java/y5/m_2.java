package y5;

import android.os.RemoteException;

/** media3's session controller binder under its R8 name. */
public interface m_2 {
    void F0(Object caller, int sequence, Object result) throws RemoteException;

    void c0(Object caller, int permitted) throws RemoteException;

    /** Sets the playback parameters (speed and pitch, in the bundle). */
    void b0(Object caller, int sequence, android.os.Bundle parameters) throws RemoteException;

    /** A command without arguments (the session's sequence number for its answer). */
    void Z(Object caller, int sequence) throws RemoteException;
}
