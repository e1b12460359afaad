/*
 * Client side of a binder interface. download writes the interface token, the URL and the
 * callback's binder into a parcel, sends transaction code 1 to the remote object and rethrows any
 * exception that the other side wrote back.
 */
package com.nd.android.smartupdate.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class UpdateServiceProxy implements IUpdateService {
	private IBinder remote;
	
	UpdateServiceProxy(IBinder _remote) {
		this.remote = _remote;
	}
	
	public IBinder asBinder() {
		return this.remote;
	}
	
	public final void download(String url, ICallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.nd.android.smartupdate.aidl.IUpdateService");
            _data.writeString(url);
            // A null callback is sent as a null binder.
            _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
            this.remote.transact(1, _data, _reply, 0);
            _reply.readException();
        } finally {
            // Both parcels are recycled in finally, even when transact throws.
            _reply.recycle();
            _data.recycle();
        }
	}
}
