/*
 * Binder interface with two calls, each sending two local wrappers and an int and returning a
 * RemoteWrapper; RemoteSessionProxy implements the client side.
 */
package cast.dynamite.remote;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.LocalWrapper;
import wrapper.RemoteWrapper;

public interface SessionService extends IInterface {
    RemoteWrapper createSessionWithOptions(LocalWrapper wrapped, int value, LocalWrapper extra) throws RemoteException;

    RemoteWrapper createSessionContext(LocalWrapper wrapped, int value, LocalWrapper extra) throws RemoteException;
}
