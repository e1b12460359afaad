/*
 * Caller side of ICallback for a binder in another process: each method writes the interface token
 * and its arguments into a Parcel and sends it with that method's transaction code through call.
 */
package com.nd.android.smartupdate.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class ICallbackProxy implements ICallback {
	private static final String DESCRIPTOR = "com.nd.android.smartupdate.aidl.ICallback";
	private IBinder remote;

	ICallbackProxy(IBinder _remote) {
		this.remote = _remote;
	}

	public IBinder asBinder() {
		return this.remote;
	}

	public void onDownloadStart(long size) throws RemoteException {
		Parcel _data = Parcel.obtain();
		// The token must come first, since Stub.onTransact enforces it before reading any
		// argument.
		_data.writeInterfaceToken(DESCRIPTOR);
		_data.writeLong(size);
		call(ICallback.Stub.TRANSACTION_onDownloadStart, _data);
	}

	public void onDownloadSuccess() throws RemoteException {
		Parcel _data = Parcel.obtain();
		_data.writeInterfaceToken(DESCRIPTOR);
		call(ICallback.Stub.TRANSACTION_onDownloadSuccess, _data);
	}

	public void onFail() throws RemoteException {
		Parcel _data = Parcel.obtain();
		_data.writeInterfaceToken(DESCRIPTOR);
		call(ICallback.Stub.TRANSACTION_onFail, _data);
	}

	public void onDownloadProgress(long position, long modelSize) throws RemoteException {
		Parcel _data = Parcel.obtain();
		_data.writeInterfaceToken(DESCRIPTOR);
		_data.writeLong(position);
		_data.writeLong(modelSize);
		call(ICallback.Stub.TRANSACTION_onDownloadProgress, _data);
	}

	public void onInstallStart() throws RemoteException {
		Parcel _data = Parcel.obtain();
		_data.writeInterfaceToken(DESCRIPTOR);
		call(ICallback.Stub.TRANSACTION_onInstallStart, _data);
	}

	/**
	 * Sends synchronously (flags 0) and rethrows any exception the remote side wrote into the
	 * reply; both parcels are recycled in finally, so neither may be used after call returns, even
	 * when transact throws.
	 */
	private void call(int code, Parcel _data) throws RemoteException {
		Parcel _reply = Parcel.obtain();
		try {
			this.remote.transact(code, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
}
