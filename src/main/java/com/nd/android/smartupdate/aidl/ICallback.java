/*
 * Binder interface through which an update service reports download and install events back to the
 * caller. Stub is the receiving side: onTransact checks the interface token, reads the arguments
 * in the order ICallbackProxy writes them and calls the matching method. asInterface returns the
 * local object when the binder lives in this process, and otherwise wraps it in ICallbackProxy.
 */
package com.nd.android.smartupdate.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICallback extends IInterface {
	void onDownloadStart(long size) throws RemoteException;

	void onDownloadSuccess() throws RemoteException;

	void onFail() throws RemoteException;

	void onDownloadProgress(long position, long modelSize) throws RemoteException;

	void onInstallStart() throws RemoteException;

	public static abstract class Stub extends Binder implements ICallback {
		private static final String DESCRIPTOR = "com.nd.android.smartupdate.aidl.ICallback";
		/**
		 * Transaction codes shared with ICallbackProxy; both sides must use the same number for
		 * each method, or a call reaches the wrong method.
		 */
		static final int TRANSACTION_onDownloadStart = 1;
		static final int TRANSACTION_onDownloadSuccess = 2;
		static final int TRANSACTION_onFail = 3;
		static final int TRANSACTION_onDownloadProgress = 4;
		static final int TRANSACTION_onInstallStart = 5;

		public Stub() {
			this.attachInterface(this, "com.nd.android.smartupdate.aidl.ICallback");
		}
	
		public static ICallback asInterface(IBinder obj) {
			if (obj == null)
				return null;
			
			// queryLocalInterface finds an object only in the process that attached it under
			// DESCRIPTOR, so calls within one process skip parceling.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			return (iin != null && iin instanceof ICallback) ? (ICallback)iin : new ICallbackProxy(obj);
		}
	
		public IBinder asBinder() {
			return this;
		}
	
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch(code) {
				case TRANSACTION_onDownloadStart :
					// Rejects a parcel whose interface token is not DESCRIPTOR before any argument
					// is read.
					data.enforceInterface(DESCRIPTOR);
					long size = data.readLong();
					this.onDownloadStart(size);
					reply.writeNoException();
				break;
			
				case TRANSACTION_onDownloadSuccess :
					data.enforceInterface(DESCRIPTOR);
					this.onDownloadSuccess();				
					reply.writeNoException();
				break;
			
				case TRANSACTION_onFail :
					data.enforceInterface(DESCRIPTOR);
					this.onFail();				
					reply.writeNoException();
				break;
			
				case TRANSACTION_onDownloadProgress :
					data.enforceInterface(DESCRIPTOR);
					// position is read before modelSize, matching the write order in
					// ICallbackProxy.onDownloadProgress.
					long position   = (long)data.readLong();
					long modelSize  = (long)data.readLong();
					this.onDownloadProgress(position, modelSize);				
					reply.writeNoException();
				break;	
			
				case TRANSACTION_onInstallStart :
					data.enforceInterface(DESCRIPTOR);
					this.onInstallStart();			
					reply.writeNoException();
				break;
				
				// Answers the framework's descriptor query; no token is checked for it.
				case INTERFACE_TRANSACTION :
					reply.writeString(DESCRIPTOR);
				break;
				
				default :
					// Unknown codes fall through to Binder's default handling.
					return super.onTransact(code, data, reply, flags);
			}
		
			return true;
		}
	}
}
