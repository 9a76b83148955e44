/*
 * Events sent back to a registered payment client: progress as an int and two longs, a result with
 * a success flag and one or two strings, or a result carrying a user profile. Each may throw
 * RemoteException.
 */
package jp.quatenex.line.barato.access.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface LinePayAccessCallback extends IInterface
{
    public abstract void onProgress(int i, long l, long l1) throws RemoteException;
    public abstract void onResult(int i, boolean flag, String s) throws RemoteException;
    public abstract void onResultDetail(int i, boolean flag, String s, String s1) throws RemoteException;
    public abstract void onUserResult(int i, boolean flag, UserProfileForRemote userprofileforremote) throws RemoteException;
}
