/*
 * Events delivered back to a registered client: a push message, a count, a receipt of three longs
 * and a string, and a three-string notification. Each may throw RemoteException because it crosses
 * processes.
 */
package jp.quatenex.line.barato.access.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface LineAccessForWatchCallback extends IInterface
{
    public abstract void onCount(int i) throws RemoteException;
    public abstract void onNotify(String s, String s1, String s2) throws RemoteException;
    public abstract void onPushMessage(PushMessageForWatch pushmessageforwatch) throws RemoteException;
    public abstract void onReceipt(long l, long l1, long l2, String s) throws RemoteException;
}
