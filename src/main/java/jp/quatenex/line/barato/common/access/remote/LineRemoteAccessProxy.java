package jp.quatenex.line.barato.common.access.remote;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

final class LineRemoteAccessProxy implements ILineRemoteAccessService {

    /**
     * Binder handed in by asInterface when queryLocalInterface found no local object; asBinder
     * returns it unchanged.
     */
    private IBinder remote;

    LineRemoteAccessProxy(IBinder binder) {
        remote = binder;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final String getThemeName() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel result = Parcel.obtain();
        // If transact or readException throws, the exception propagates, so null is returned only
        // when the service wrote a null string.
        String value = null;
        try {
            data.writeInterfaceToken(ILineRemoteAccessService.class.getName());

            remote.transact(LineRemoteAccessStub.TRANSACTION_getThemeName, data, result, 0);
            result.readException();
            value = result.readString();
        }
        finally {
            // Recycling returns both parcels to the shared pool, so neither may be touched after
            // this block.
            result.recycle();
            data.recycle();
        }
        return value;
    }

    @Override
    public final Intent resolveIntent(String action, String type) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel result = Parcel.obtain();
        Intent intent = null;
        try {
            data.writeInterfaceToken(ILineRemoteAccessService.class.getName());
            data.writeString(action);
            data.writeString(type);

            remote.transact(LineRemoteAccessStub.TRANSACTION_resolveIntent, data, result, 0);
            result.readException();
            // The stub writes 1 followed by the Intent, or just 0 for null. Reading the flag first
            // keeps the following bytes aligned with what was written.
            if (0 != result.readInt()) {
                intent = Intent.CREATOR.createFromParcel(result);
            }
        }
        finally {
            result.recycle();
            data.recycle();
        }
        return intent;
    }

    @Override
    public final void prepare() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel result = Parcel.obtain();
        try {
            data.writeInterfaceToken(ILineRemoteAccessService.class.getName());

            // There are no arguments and no return value; the reply carries only the exception
            // header that readException checks.
            remote.transact(LineRemoteAccessStub.TRANSACTION_prepare, data, result, 0);
            result.readException();
        }
        finally {
            result.recycle();
            data.recycle();
        }
    }

    @Override
    public final void activate() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel result = Parcel.obtain();
        try {
            data.writeInterfaceToken(ILineRemoteAccessService.class.getName());

            remote.transact(LineRemoteAccessStub.TRANSACTION_activate, data, result, 0);
            result.readException();
        }
        finally {
            result.recycle();
            data.recycle();    
        }
    }

    @Override
    public final void deactivate() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel result = Parcel.obtain();
        try {
            data.writeInterfaceToken(ILineRemoteAccessService.class.getName());

            remote.transact(LineRemoteAccessStub.TRANSACTION_deactivate, data, result, 0);
            result.readException();
        }
        finally {
            result.recycle();
            data.recycle();
        }
    }
    
    @Override
    public final void release() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel result = Parcel.obtain();
        try {
            data.writeInterfaceToken(ILineRemoteAccessService.class.getName());

            remote.transact(LineRemoteAccessStub.TRANSACTION_release, data, result, 0);
            result.readException();
        }
        finally {
            result.recycle();
            data.recycle();
        }
    }
    
    @Override
    public final void reset() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel result = Parcel.obtain();
        try {
            data.writeInterfaceToken(ILineRemoteAccessService.class.getName());

            remote.transact(LineRemoteAccessStub.TRANSACTION_reset, data, result, 0);
            result.readException();
        }
        finally {
            result.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean isLocked() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel result = Parcel.obtain();
        boolean value = false;
        try {
            data.writeInterfaceToken(ILineRemoteAccessService.class.getName());

            remote.transact(LineRemoteAccessStub.TRANSACTION_isLocked, data, result, 0);
            result.readException();
            // Booleans travel as an int, and any nonzero value counts as true, matching the stub's
            // 1 or 0.
            value = (0 != result.readInt());
        }
        finally {
            result.recycle();
            data.recycle();
        }
        return value;
    }

    @Override
    public final List findContacts(List ids) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel result = Parcel.obtain();
        List contacts= null;
        try {
            data.writeInterfaceToken(ILineRemoteAccessService.class.getName());
            // Written as a string list; the stub reads it back with createStringArrayList.
            data.writeStringList(ids);

            remote.transact(LineRemoteAccessStub.TRANSACTION_findContacts, data, result, 0);
            result.readException();
            // Rebuilds the list written by the stub's writeTypedList, creating each element
            // through SimpleContactDto.CREATOR.
            contacts = result.createTypedArrayList(SimpleContactDto.CREATOR);
        }
        finally {
            result.recycle();
            data.recycle();
        }
        return contacts;
    }

    @Override
    public final String lookupValue(String uri) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel result = Parcel.obtain();
        String id = null;
        try {
            data.writeInterfaceToken(ILineRemoteAccessService.class.getName());
            data.writeString(uri);

            remote.transact(LineRemoteAccessStub.TRANSACTION_lookupValue, data, result, 0);
            result.readException();
            // Returns the string that lookupValue wrote on the service side; a null written there
            // comes back as null.
            id = result.readString();
        }
        finally {
            result.recycle();
            data.recycle();
        }
        return id;
    }

    @Override
    public final List queryList(String qry) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel result = Parcel.obtain();
        List mids = null;
        try {
            data.writeInterfaceToken(ILineRemoteAccessService.class.getName());
            data.writeString(qry);

            remote.transact(LineRemoteAccessStub.TRANSACTION_queryList, data, result, 0);
            result.readException();
            // Read as a list of strings, mirroring the stub's writeStringList.
            mids = result.createStringArrayList();
        }
        finally {
            result.recycle();
            data.recycle();
        }
        return mids;
    }

    @Override
    public final void clearEntry(String mid) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel result = Parcel.obtain();
        try {
            data.writeInterfaceToken(ILineRemoteAccessService.class.getName());
            // mid is the only argument, and the stub reads it back as a single string.
            data.writeString(mid);

            remote.transact(LineRemoteAccessStub.TRANSACTION_clearEntry, data, result, 0);
            result.readException();
        }
        finally {
            result.recycle();
            data.recycle();
        }
    }
}
