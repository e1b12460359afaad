/*
 * Binder interface for asking a service to download a package and report progress through an
 * ICallback. Stub reads the package name and the callback binder and calls download; asInterface
 * hands out the local object in its own process and an UpdateServiceProxy elsewhere.
 */
package com.nd.android.smartupdate.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IUpdateService extends IInterface {
	void download(String packageName, ICallback callback) throws RemoteException;

	public static abstract class Stub extends Binder implements IUpdateService {
		private static final String DESCRIPTOR = "com.nd.android.smartupdate.aidl.IUpdateService";
		static final int TRANSACTION_download = 1;

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static IUpdateService asInterface(IBinder obj) {
			if (obj == null)
				return null;

			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			return (iin != null && iin instanceof IUpdateService) ? (IUpdateService)iin : new UpdateServiceProxy(obj);
		}

		public IBinder asBinder() {
			return this;
		}

		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch(code) {
				case TRANSACTION_download :
					data.enforceInterface(DESCRIPTOR);
					String packageName = data.readString();
					// The callback arrives as a raw binder and is wrapped by
					// ICallback.Stub.asInterface, which returns null if the binder read is null.
					this.download(packageName, ICallback.Stub.asInterface(data.readStrongBinder()));
					reply.writeNoException();
				break;

				case INTERFACE_TRANSACTION :
					reply.writeString(DESCRIPTOR);
				break;

				default :
					return super.onTransact(code, data, reply, flags);
			}

			return true;
		}
	}
}
