/*
 * Service-side binder for the watch access interface. The constructor attaches this object under
 * its descriptor, and onTransact maps codes 1 to 13 onto the abstract methods, reading arguments
 * in order and writing any reply. Subclasses supply the behaviour while the stub handles only
 * marshalling. Callback binders arriving with register and unregister calls are wrapped through
 * LineAccessForWatchCallbackStub.asInterface.
 */
package jp.quatenex.line.barato.access.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LineAccessForWatchStub extends Binder
    implements LineAccessForWatch
{

    public LineAccessForWatchStub()
    {
        // Attaching lets queryLocalInterface on this binder return the object itself, so
        // same-process callers skip marshalling.
        attachInterface(this, "jp.quatenex.line.barato.access.remote.ILineAccessForWatch");
    }

    public IBinder asBinder()
    {
        // The stub is its own binder, and that binder is what clients receive.
        return this;
    }

    public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
        throws RemoteException
    {
        boolean flag1 = true;
        switch(i)
        {
        default:
            // Codes not listed here go to Binder, which handles its built-in transactions and
            // returns false for the rest.
            flag1 = super.onTransact(i, parcel, parcel1, j);
            break;

        // interface transaction: answer with the descriptor
        case 1598968902:
            parcel1.writeString("jp.quatenex.line.barato.access.remote.ILineAccessForWatch");
            break;

        case 1:
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILineAccessForWatch");
            // A null strong binder becomes a null callback through asInterface. A remote one
            // becomes a proxy the implementation can call later.
            registerCallback(LineAccessForWatchCallbackStub.asInterface(parcel.readStrongBinder()));
            parcel1.writeNoException();
            break;

        case 2:
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILineAccessForWatch");
            unregisterCallback(LineAccessForWatchCallbackStub.asInterface(parcel.readStrongBinder()));
            parcel1.writeNoException();
            break;

        case 3:
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILineAccessForWatch");
            boolean flag = isServiceActive();
            // The no-exception header goes before the result, so the caller can check for an
            // exception before reading data.
            parcel1.writeNoException();
            // Booleans travel as ints: 1 for true, 0 for false.
            parcel1.writeInt(flag ? 1 : 0);
            break;

        case 4:
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILineAccessForWatch");
            int j1 = getPushCount();
            parcel1.writeNoException();
            parcel1.writeInt(j1);
            break;

        case 5:
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILineAccessForWatch");
            PushMessageForWatch pushmessageforwatch = getPushMessage(parcel.readInt());
            parcel1.writeNoException();
            // Presence marker, then data. A message yields 1 followed by its bundle, and null
            // yields a lone 0. Flag 1 on writeToParcel marks the parcelable as a return value.
            if(pushmessageforwatch != null)
            {
                parcel1.writeInt(1);
                pushmessageforwatch.writeToParcel(parcel1, 1);
            } else
            {
                parcel1.writeInt(0);
            }
            break;

        case 6:
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILineAccessForWatch");
            // For codes 6 to 10 nothing is written to the reply, not even the no-exception header.
            login(parcel.readString(), parcel.readString());
            break;

        case 7:
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILineAccessForWatch");
            sendMessage(parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readLong());
            break;

        case 8:
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILineAccessForWatch");
            clearPushMessages();
            break;

        case 9:
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILineAccessForWatch");
            updateUser(parcel.readString(), parcel.readString());
            break;

        case 10:
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILineAccessForWatch");
            markRead(parcel.readLong(), parcel.readLong(), parcel.readLong());
            break;

        case 11:
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILineAccessForWatch");
            boolean flag2 = isPushEnabled();
            parcel1.writeNoException();
            parcel1.writeInt(flag2 ? 1 : 0);
            break;

        case 12:
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILineAccessForWatch");
            // Any nonzero int reads as true. The int result of applyPushSetting follows the
            // header.
            int i1 = applyPushSetting(parcel.readInt() != 0);
            parcel1.writeNoException();
            parcel1.writeInt(i1);
            break;

        case 13:
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILineAccessForWatch");
            setPushEnabled(parcel.readInt() != 0);
            parcel1.writeNoException();
            break;
        }
        return flag1;
    }
}
