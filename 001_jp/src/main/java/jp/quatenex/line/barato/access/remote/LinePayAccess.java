package jp.quatenex.line.barato.access.remote;

import android.os.IInterface;

public interface LinePayAccess extends IInterface
{
    public abstract byte[] encryptData(String s, byte abyte0[], String as[]);
    public abstract String fetchValue(String s);
    public abstract String getPayVersion();
    public abstract MyProfileForRemote getMyProfile();
    public abstract UserProfileForRemote getUserProfile(String s);
    public abstract boolean isReady();
    public abstract boolean isLoggedIn();
    public abstract void notifyPayCancel(int i, String s);
    public abstract void notifyPayEvent(int i, String s);
    public abstract void notifyPayUpdate(int i, String s);
    public abstract void registerCallback(LinePayAccessCallback ilinepayaccesscallback);
    public abstract void reset();
    public abstract void setPayState(int i, String s, boolean flag);
    public abstract void unregisterCallback(LinePayAccessCallback ilinepayaccesscallback);
}
