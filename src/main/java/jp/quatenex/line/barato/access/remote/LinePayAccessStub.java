/*
 * Service-side binder for the payment interface. The constructor registers this object under its
 * descriptor so same-process lookups return it, and onTransact maps codes 1 to 14 onto the
 * abstract methods. Each handled case checks the interface token, reads arguments in order and
 * calls the implementation. It then writes the no-exception header followed by any result.
 * Callback binders are wrapped through LinePayAccessCallbackStub.asInterface before they reach
 * registerCallback or unregisterCallback.
 */
package jp.quatenex.line.barato.access.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LinePayAccessStub extends Binder
    implements LinePayAccess
{

    public LinePayAccessStub()
    {
        // From here on, queryLocalInterface with this descriptor returns this object.
        attachInterface(this, "jp.quatenex.line.barato.access.remote.ILinePayAccess");
    }

    public IBinder asBinder()
    {
        return this;
    }

    public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
        throws RemoteException
    {
        boolean flag = true;
        switch(i)
        {
        default:
            // Unhandled codes are passed to Binder, whose result is returned.
            flag = super.onTransact(i, parcel, parcel1, j);
            break;

        // interface transaction: answer with the descriptor
        case 1598968902:
            parcel1.writeString("jp.quatenex.line.barato.access.remote.ILinePayAccess");
            break;

        case 1:
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILinePayAccess");
            // readStrongBinder can give null, which asInterface turns into a null callback.
            registerCallback(LinePayAccessCallbackStub.asInterface(parcel.readStrongBinder()));
            parcel1.writeNoException();
            break;

        case 2:
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILinePayAccess");
            unregisterCallback(LinePayAccessCallbackStub.asInterface(parcel.readStrongBinder()));
            parcel1.writeNoException();
            break;

        case 3:
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILinePayAccess");
            MyProfileForRemote myprofileforremote = getMyProfile();
            parcel1.writeNoException();
            // The marker is written as 1 with no null check, so getMyProfile has to return a
            // profile here.
            parcel1.writeInt(1);
            myprofileforremote.writeToParcel(parcel1, 1);
            break;

        case 4:
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILinePayAccess");
            UserProfileForRemote userprofileforremote = getUserProfile(parcel.readString());
            parcel1.writeNoException();
            // A null profile is sent as a lone 0. Otherwise 1 is followed by the profile bundle.
            if(userprofileforremote != null)
            {
                parcel1.writeInt(1);
                userprofileforremote.writeToParcel(parcel1, 1);
            } else
            {
                parcel1.writeInt(0);
            }
            break;

        case 5:
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILinePayAccess");
            notifyPayEvent(parcel.readInt(), parcel.readString());
            parcel1.writeNoException();
            break;

        case 6:
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILinePayAccess");
            String s = fetchValue(parcel.readString());
            parcel1.writeNoException();
            // writeString accepts null, so a missing value reaches the caller as null.
            parcel1.writeString(s);
            break;

        case 7:
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILinePayAccess");
            String s1 = parcel.readString();
            // createByteArray reads a length-prefixed array and returns null when the sender wrote
            // a null array.
            byte abyte0[] = parcel.createByteArray();
            int k = parcel.readInt();
            // out array: allocated here, filled by the implementation and written back
            String as[] = null;
            // A negative length leaves the array null. A length of 3, for example, gives three
            // null slots for encryptData to fill.
            if(k >= 0)
                as = new String[k];
            byte abyte1[] = encryptData(s1, abyte0, as);
            parcel1.writeNoException();
            // The returned bytes go first, then the out array. writeStringArray writes that array
            // as null when it was never allocated.
            parcel1.writeByteArray(abyte1);
            parcel1.writeStringArray(as);
            break;

        case 8:
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILinePayAccess");
            notifyPayCancel(parcel.readInt(), parcel.readString());
            parcel1.writeNoException();
            break;

        case 9:
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILinePayAccess");
            notifyPayUpdate(parcel.readInt(), parcel.readString());
            parcel1.writeNoException();
            break;

        case 10:
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILinePayAccess");
            boolean flag1 = isReady();
            parcel1.writeNoException();
            parcel1.writeInt(flag1 ? 1 : 0);
            break;

        case 11:
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILinePayAccess");
            // Read left to right: an int, a string, then an int turned into a boolean, where
            // nonzero is true.
            setPayState(parcel.readInt(), parcel.readString(), parcel.readInt() != 0);
            parcel1.writeNoException();
            break;

        case 12:
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILinePayAccess");
            String s2 = getPayVersion();
            parcel1.writeNoException();
            parcel1.writeString(s2);
            break;

        case 13:
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILinePayAccess");
            reset();
            parcel1.writeNoException();
            break;

        case 14:
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILinePayAccess");
            boolean flag2 = isLoggedIn();
            parcel1.writeNoException();
            parcel1.writeInt(flag2 ? 1 : 0);
            break;
        }
        return flag;
    }
}
