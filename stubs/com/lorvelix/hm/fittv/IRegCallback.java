// Stand-in for the HarmonyOS TV app's binder interface (its service can't be had): TV-to-phone callback.
package com.lorvelix.hm.fittv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The TV app calls setCallback with a state string ("3" started, "4" closed, other values download
 * states). Laid out as an AIDL interface: Stub is the phone-side object, Proxy the TV side's view of
 * it across processes.
 */
public interface IRegCallback extends IInterface {

    void setCallback(String state) throws RemoteException;

    abstract class Stub extends Binder implements IRegCallback {
        private static final String DESCRIPTOR = "com.lorvelix.hm.fittv.IRegCallback";
        static final int TRANSACTION_setCallback = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRegCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRegCallback) {
                return (IRegCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_setCallback) {
                data.enforceInterface(DESCRIPTOR);
                setCallback(data.readString());
                reply.writeNoException();
                return true;
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IRegCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void setCallback(String state) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(state);
                    remote.transact(TRANSACTION_setCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
