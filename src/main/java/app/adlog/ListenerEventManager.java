/*
 * Defines a content-provider-style interface with five operations that can be called across
 * processes through Android Binder. Callers get an instance from BinderStub.asInterface. Inside
 * the serving process they receive the implementation itself; elsewhere they receive a BinderProxy
 * that packs each call into a Parcel and sends it with a numbered transaction.
 * BinderStub.onTransact unpacks the same layout, calls the subclass method and writes the result
 * back. Both sides must agree on the codes, the descriptor string and the order of every field
 * written and read.
 */
package app.adlog;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface ListenerEventManager extends IInterface {

    /**
     * Works like a content query but returns a Map, which crosses Binder through writeMap on the
     * stub side and readHashMap on the proxy side.
     */
    Map queryMap(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) throws RemoteException;

    /**
     * AdLogEventProvider uses this call as its mode 1 command channel, with the command carried in
     * the URI.
     */
    String getType(Uri uri) throws RemoteException;

    String insert(Uri uri, ContentValues contentValues) throws RemoteException;

    int delete(Uri uri, String selection, String[] selectionArgs) throws RemoteException;

    int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) throws RemoteException;

    /**
     * Base class for implementations in the serving process. Subclasses supply the five methods,
     * and this class turns incoming transactions into calls to them.
     */
    abstract class BinderStub extends Binder implements ListenerEventManager {

        public BinderStub() {
            // Registering the descriptor is what lets queryLocalInterface find this object, so
            // asInterface returns it directly to callers in the same process without any
            // parcelling.
            attachInterface(this, "com.bytedance.sdk.component.log.impl.IListenerEventManager");
        }

        /**
         * A null binder gives null. A binder whose local interface is a ListenerEventManager is
         * returned as it is. Any other binder, usually one from another process, is wrapped in a
         * new BinderProxy.
         */
        public static ListenerEventManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.bytedance.sdk.component.log.impl.IListenerEventManager");
            if (localInterface == null || !(localInterface instanceof ListenerEventManager)) {
                return new BinderProxy(binder);
            }
            return (ListenerEventManager) localInterface;
        }

        /**
         * Codes 1 to 5 match the proxy's codes for queryMap, getType, insert, delete and update.
         * Each case first checks the interface token written by the proxy, then reads the
         * arguments in exactly the proxy's write order. A nullable Uri or ContentValues arrives as
         * an int flag, where 0 means null, followed by the object when the flag is nonzero.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is Binder.INTERFACE_TRANSACTION
            if (code != 1598968902) {
                ContentValues values = null;
                Uri uri = null;
                switch (code) {
                    case 1:
                        data.enforceInterface("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                        // The arguments are read inside the call expression. Java evaluates them
                        // left to right, which keeps the read order the same as the proxy's write
                        // order.
                        Map map = queryMap(data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null, data.createStringArray(), data.readString(), data.createStringArray(), data.readString());
                        // writeNoException has to come before the result, because the proxy's
                        // readException consumes that header before it reads the value.
                        reply.writeNoException();
                        reply.writeMap(map);
                        return true;
                    case 2:
                        data.enforceInterface("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                        if (data.readInt() != 0) {
                            uri = Uri.CREATOR.createFromParcel(data);
                        }
                        String type = getType(uri);
                        reply.writeNoException();
                        reply.writeString(type);
                        return true;
                    case 3:
                        data.enforceInterface("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                        // The Uri is read into a local before the values because the Parcel is
                        // read strictly in sequence.
                        Uri insertUri = data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null;
                        if (data.readInt() != 0) {
                            values = ContentValues.CREATOR.createFromParcel(data);
                        }
                        String inserted = insert(insertUri, values);
                        reply.writeNoException();
                        reply.writeString(inserted);
                        return true;
                    case 4:
                        data.enforceInterface("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                        int deleted = delete(data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null, data.readString(), data.createStringArray());
                        reply.writeNoException();
                        reply.writeInt(deleted);
                        return true;
                    case 5:
                        data.enforceInterface("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                        int updated = update(data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? ContentValues.CREATOR.createFromParcel(data) : null, data.readString(), data.createStringArray());
                        reply.writeNoException();
                        reply.writeInt(updated);
                        return true;
                    default:
                        // Codes this stub does not handle are passed to Binder's default handling.
                        return super.onTransact(code, data, reply, flags);
                }
            }
            // This path answers the interface query with the descriptor, so a caller can check
            // which interface this binder serves.
            reply.writeString("com.bytedance.sdk.component.log.impl.IListenerEventManager");
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Returns null, so no proxy call is ever redirected to a default implementation.
         */
        public static ListenerEventManager getDefaultImpl() {
            return null;
        }

        /**
         * Client side of the interface. Each method writes the descriptor token and its arguments
         * into a Parcel, transacts on the remote binder with a fixed code, and unpacks the reply.
         */
        public static final class BinderProxy implements ListenerEventManager {

            /**
             * Binder that every call transacts on; asBinder returns it.
             */
            public IBinder remote;

            public BinderProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final Map queryMap(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStringArray(projection);
                    data.writeString(selection);
                    data.writeStringArray(selectionArgs);
                    data.writeString(sortOrder);
                    // Flags 0 make this a synchronous call, so the reply is filled by the time
                    // transact returns.
                    if (!this.remote.transact(1, data, reply, 0) && BinderStub.getDefaultImpl() != null) {
                        return BinderStub.getDefaultImpl().queryMap(uri, projection, selection, selectionArgs, sortOrder);
                    }
                    // readException rethrows any exception the remote side wrote before the result
                    // is read.
                    reply.readException();
                    // Map entries are unparcelled with this class's class loader.
                    return reply.readHashMap(BinderProxy.class.getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String getType(Uri uri) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 2 has to match the getType case in onTransact.
                    if (!this.remote.transact(2, data, reply, 0) && BinderStub.getDefaultImpl() != null) {
                        return BinderStub.getDefaultImpl().getType(uri);
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String insert(Uri uri, ContentValues contentValues) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // ContentValues uses the same null-flag convention as Uri, and the stub reads
                    // it right after the Uri.
                    if (contentValues != null) {
                        data.writeInt(1);
                        contentValues.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.remote.transact(3, data, reply, 0) && BinderStub.getDefaultImpl() != null) {
                        return BinderStub.getDefaultImpl().insert(uri, contentValues);
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final int delete(Uri uri, String selection, String[] selectionArgs) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(selection);
                    data.writeStringArray(selectionArgs);
                    if (!this.remote.transact(4, data, reply, 0) && BinderStub.getDefaultImpl() != null) {
                        return BinderStub.getDefaultImpl().delete(uri, selection, selectionArgs);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (contentValues != null) {
                        data.writeInt(1);
                        contentValues.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(selection);
                    data.writeStringArray(selectionArgs);
                    // The write order here (uri, values, selection, selectionArgs) has to match
                    // the read order in case 5.
                    if (!this.remote.transact(5, data, reply, 0) && BinderStub.getDefaultImpl() != null) {
                        return BinderStub.getDefaultImpl().update(uri, contentValues, selection, selectionArgs);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
