/*
 * Client side of SessionService, built on ServiceProxy like RemoteDynamiteProxy. Both calls send
 * the same layout (wrapper, fixed module name, int value, second wrapper) and read back one binder
 * as a RemoteWrapper before recycling the reply. They differ only in transaction code: 3 for
 * createSessionWithOptions and 2 for createSessionContext.
 */
package cast.dynamite.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.ServiceProxy;
import marshal.ParcelWriter;
import wrapper.LocalWrapper;
import wrapper.RemoteWrapper;

public final class RemoteSessionProxy extends ServiceProxy implements SessionService {
    public RemoteSessionProxy(IBinder binder, String descriptor, int flags) {
        super(binder, descriptor, flags);
    }

    @Override
    public final RemoteWrapper createSessionWithOptions(LocalWrapper wrapped, int value, LocalWrapper extra) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, wrapped);
        data.writeString("com.google.android.gms.cast.framework.dynamite");
        data.writeInt(value);
        ParcelWriter.writeInterface(data, extra);
        Parcel reply = transactForReply(data, 3);
        RemoteWrapper result = RemoteWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final RemoteWrapper createSessionContext(LocalWrapper wrapped, int value, LocalWrapper extra) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, wrapped);
        data.writeString("com.google.android.gms.cast.framework.dynamite");
        data.writeInt(value);
        ParcelWriter.writeInterface(data, extra);
        // Code 2 here differs from the code 8 that RemoteDynamiteProxy uses for its call of the
        // same name, since each interface numbers its own calls.
        Parcel reply = transactForReply(data, 2);
        RemoteWrapper result = RemoteWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
