/*
 * IInterface exposing boolean connect and disconnect calls that may throw RemoteException.
 */
package remote.link;

import android.os.IInterface;
import android.os.RemoteException;

public interface ConnectionService extends IInterface {
    boolean connect() throws RemoteException;

    boolean disconnect() throws RemoteException;
}
