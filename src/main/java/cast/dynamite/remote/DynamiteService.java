/*
 * Binder interface for a remote module service. Each call sends a local wrapper plus plain
 * arguments to another process and returns an int or a RemoteWrapper. Any call may throw
 * RemoteException when the transaction fails, and RemoteDynamiteProxy implements the client side.
 */
package cast.dynamite.remote;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.LocalWrapper;
import wrapper.RemoteWrapper;

public interface DynamiteService extends IInterface {
    int queryModuleLoaded(LocalWrapper wrapped, boolean flag) throws RemoteException;

    int queryRemoteVersion(LocalWrapper wrapped, boolean flag) throws RemoteException;

    RemoteWrapper createModuleContext(LocalWrapper wrapped, int value) throws RemoteException;

    int getModuleVersion() throws RemoteException;

    RemoteWrapper createCastContext(LocalWrapper wrapped, int value) throws RemoteException;

    RemoteWrapper createCastContextWithTimeout(LocalWrapper wrapped, boolean flag, long timeout) throws RemoteException;

    RemoteWrapper createSessionContext(LocalWrapper wrapped, int value, LocalWrapper extra) throws RemoteException;
}
