/*
 * Declares the payment-side service interface. It covers callback registration, profile lookups
 * for the current user and by a string key, a string value fetch, and byte encryption with an out
 * array of strings. It also has pay event, cancel and update notifications, state setting, and
 * readiness, login, version and reset calls. LinePayAccessStub dispatches binder transactions to
 * these methods.
 */
package jp.quatenex.line.barato.access.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface LinePayAccess extends IInterface
{
    /**
     * as is an out parameter: the stub allocates it with the caller's length and sends its
     * contents back after the call.
     */
    public abstract byte[] encryptData(String s, byte abyte0[], String as[]) throws RemoteException;
    public abstract String fetchValue(String s) throws RemoteException;
    public abstract String getPayVersion() throws RemoteException;
    public abstract MyProfileForRemote getMyProfile() throws RemoteException;
    public abstract UserProfileForRemote getUserProfile(String s) throws RemoteException;
    public abstract boolean isReady() throws RemoteException;
    public abstract boolean isLoggedIn() throws RemoteException;
    public abstract void notifyPayCancel(int i, String s) throws RemoteException;
    public abstract void notifyPayEvent(int i, String s) throws RemoteException;
    public abstract void notifyPayUpdate(int i, String s) throws RemoteException;
    public abstract void registerCallback(LinePayAccessCallback ilinepayaccesscallback) throws RemoteException;
    public abstract void reset() throws RemoteException;
    public abstract void setPayState(int i, String s, boolean flag) throws RemoteException;
    public abstract void unregisterCallback(LinePayAccessCallback ilinepayaccesscallback) throws RemoteException;
}
