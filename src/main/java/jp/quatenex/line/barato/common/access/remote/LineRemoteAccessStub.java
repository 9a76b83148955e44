/*
 * Service-side binder base. The constructor registers this object under the interface name so that
 * asInterface can return it directly in the same process, and onTransact decodes incoming
 * transactions for cross-process callers. Each case checks the interface token, reads the
 * arguments in the order LineRemoteAccessProxy wrote them, and calls the abstract method that
 * LineRemoteAccessImpl implements. It then writes an empty exception header followed by any
 * result. Unknown codes fall through to Binder.onTransact.
 */
package jp.quatenex.line.barato.common.access.remote;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class LineRemoteAccessStub extends Binder implements ILineRemoteAccessService {

    // Transaction codes shared with LineRemoteAccessProxy
    static final int TRANSACTION_getThemeName = 1;
    /**
     * The codes must match on both ends. They start at 1, the value of
     * IBinder.FIRST_CALL_TRANSACTION, and changing one breaks clients built with the old
     * numbering.
     */
    static final int TRANSACTION_resolveIntent = 2;
    static final int TRANSACTION_prepare = 3;
    static final int TRANSACTION_activate = 4;
    static final int TRANSACTION_deactivate = 5;
    static final int TRANSACTION_release = 6;
    static final int TRANSACTION_reset = 7;
    static final int TRANSACTION_isLocked = 8;
    static final int TRANSACTION_findContacts = 9;
    static final int TRANSACTION_lookupValue = 10;
    static final int TRANSACTION_queryList = 11;
    static final int TRANSACTION_clearEntry = 12;

    public LineRemoteAccessStub() {
        // Without this registration, queryLocalInterface would return null and same-process
        // callers would go through a proxy.
        attachInterface(this, ILineRemoteAccessService.class.getName());
    }

    /**
     * Returns null for a null binder, and the local object itself when the binder lives in this
     * process. Otherwise it wraps the binder in a LineRemoteAccessProxy that marshals every call.
     */
    public static ILineRemoteAccessService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }

        IInterface iInterface = binder.queryLocalInterface(ILineRemoteAccessService.class.getName());
        // A local object of some other interface type also falls through to the proxy.
        if ((iInterface != null) && (iInterface instanceof ILineRemoteAccessService)) {
            return ((ILineRemoteAccessService) iInterface);
        }

        return new LineRemoteAccessProxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
        default:
            return super.onTransact(code, data, reply, flags);
            
        case INTERFACE_TRANSACTION:
            // Answers the framework's interface-descriptor query with the same name the
            // constructor registered.
            reply.writeString(ILineRemoteAccessService.class.getName());
            return true;

        case TRANSACTION_getThemeName:
            // enforceInterface throws SecurityException if the caller wrote a different interface
            // token.
            data.enforceInterface(ILineRemoteAccessService.class.getName());

            String themeName = getThemeName();
            reply.writeNoException();
            reply.writeString(themeName);
            return true;

        case TRANSACTION_resolveIntent:
            data.enforceInterface(ILineRemoteAccessService.class.getName());

            String action = data.readString();
            String type = data.readString();

            Intent resolved = resolveIntent(action, type);
            reply.writeNoException();
            // A 1 or 0 presence flag lets the proxy tell a null Intent apart. Flag 1 on
            // writeToParcel is PARCELABLE_WRITE_RETURN_VALUE, which marks the Intent as a return
            // value.
            if (resolved != null) {
                reply.writeInt(1);
                resolved.writeToParcel(reply, 1);
            }
            else {
                reply.writeInt(0);
            }
            return true;
            
        case TRANSACTION_prepare:
            data.enforceInterface(ILineRemoteAccessService.class.getName());

            // The implementation may only post this work to the main thread, so replying with no
            // exception does not mean onStart or onStop has run.
            prepare();
            reply.writeNoException();
            return true;
            
        case TRANSACTION_activate:
            data.enforceInterface(ILineRemoteAccessService.class.getName());

            activate();
            reply.writeNoException();
            return true;
            
        case TRANSACTION_deactivate:
            data.enforceInterface(ILineRemoteAccessService.class.getName());

            deactivate();
            reply.writeNoException();
            return true;
            
        case TRANSACTION_isLocked:
            data.enforceInterface(ILineRemoteAccessService.class.getName());

            boolean isLocked = isLocked();
            reply.writeNoException();
            // Encoded as 1 or 0; the proxy treats any nonzero value as true.
            reply.writeInt(isLocked ? 1 : 0);
            return true;

        case TRANSACTION_release:
            data.enforceInterface(ILineRemoteAccessService.class.getName());
            
            release();
            reply.writeNoException();
            return true;
            
        case TRANSACTION_reset:
            data.enforceInterface(ILineRemoteAccessService.class.getName());

            reset();
            reply.writeNoException();
            return true;

        // The braces give these cases their own scope, so local names such as uri can repeat in
        // later cases.
        case TRANSACTION_findContacts: {
            data.enforceInterface(ILineRemoteAccessService.class.getName());
            List ids = data.createStringArrayList();

            List result = findContacts(ids);
            reply.writeNoException();
            // The elements must be Parcelable; the proxy rebuilds them with
            // SimpleContactDto.CREATOR.
            reply.writeTypedList(result);
            return true;
        }

        case TRANSACTION_lookupValue: {
            data.enforceInterface(ILineRemoteAccessService.class.getName());
            String uri = data.readString();

            String value = lookupValue(uri);
            reply.writeNoException();
            reply.writeString(value);
            return true;
        }
        case TRANSACTION_queryList: {
            data.enforceInterface(ILineRemoteAccessService.class.getName());
            String qry = data.readString();

            List keys = queryList(qry);
            reply.writeNoException();
            reply.writeStringList(keys);
            return true;
        }
        case TRANSACTION_clearEntry: {
            data.enforceInterface(ILineRemoteAccessService.class.getName());
            // The string read here is the proxy's mid argument, passed straight to clearEntry.
            String uri = data.readString();
            clearEntry(uri);

            reply.writeNoException();
            return true;
        }
        }
    }
}
