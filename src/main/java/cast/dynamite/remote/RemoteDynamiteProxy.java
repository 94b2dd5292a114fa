/*
 * Client side of DynamiteService. Each method packs its arguments into a Parcel from obtainData,
 * sends it with transactForReply under a fixed transaction code, reads one int or binder from the
 * reply and then recycles the reply. The write order (wrapper first, then the fixed module name,
 * then the remaining arguments) must match what the remote side reads, and each code must stay
 * paired with its method. queryModuleLoaded and queryRemoteVersion send identical data and differ
 * only in code, 5 against 3.
 */
package cast.dynamite.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.ServiceProxy;
import marshal.ParcelWriter;
import wrapper.LocalWrapper;
import wrapper.RemoteWrapper;

public final class RemoteDynamiteProxy extends ServiceProxy implements DynamiteService {
    public RemoteDynamiteProxy(IBinder binder, String descriptor, int flags) {
        super(binder, descriptor, flags);
    }

    @Override
    public final int queryModuleLoaded(LocalWrapper wrapped, boolean flag) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, wrapped);
        // Every call that takes a wrapper writes the module name string right after it.
        data.writeString("com.google.android.gms.cast.framework.dynamite");
        // The boolean travels as an int: 1 for true and 0 for false.
        data.writeInt(flag ? 1 : 0);
        Parcel reply = transactForReply(data, 5);
        int readInt = reply.readInt();
        // The value is read out before the reply is recycled, since a recycled parcel goes back to
        // the pool.
        reply.recycle();
        return readInt;
    }

    @Override
    public final int queryRemoteVersion(LocalWrapper wrapped, boolean flag) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, wrapped);
        data.writeString("com.google.android.gms.cast.framework.dynamite");
        data.writeInt(flag ? 1 : 0);
        Parcel reply = transactForReply(data, 3);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final RemoteWrapper createModuleContext(LocalWrapper wrapped, int value) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, wrapped);
        data.writeString("com.google.android.gms.cast.framework.dynamite");
        data.writeInt(value);
        Parcel reply = transactForReply(data, 4);
        // The reply carries a binder, which is turned into a RemoteWrapper through its Stub.
        RemoteWrapper result = RemoteWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final int getModuleVersion() throws RemoteException {
        // Nothing is added to the parcel from obtainData before it is sent under code 6.
        Parcel reply = transactForReply(obtainData(), 6);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final RemoteWrapper createCastContext(LocalWrapper wrapped, int value) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, wrapped);
        data.writeString("com.google.android.gms.cast.framework.dynamite");
        data.writeInt(value);
        Parcel reply = transactForReply(data, 2);
        RemoteWrapper result = RemoteWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final RemoteWrapper createCastContextWithTimeout(LocalWrapper wrapped, boolean flag, long timeout) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, wrapped);
        data.writeString("com.google.android.gms.cast.framework.dynamite");
        data.writeInt(flag ? 1 : 0);
        // The timeout goes as a long after the flag, under code 7.
        data.writeLong(timeout);
        Parcel reply = transactForReply(data, 7);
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
        // A second wrapper follows the int argument, under code 8.
        ParcelWriter.writeInterface(data, extra);
        Parcel reply = transactForReply(data, 8);
        RemoteWrapper result = RemoteWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
