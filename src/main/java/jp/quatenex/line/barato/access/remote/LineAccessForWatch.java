/*
 * Declares the calls a client can make on the watch access service: registering callbacks, reading
 * and clearing queued push messages by count and index, push on/off settings, login and user
 * updates, and sending messages and marking them read. LineAccessForWatchStub decodes binder
 * transactions into these methods, and registered LineAccessForWatchCallback objects carry events
 * the other way.
 */
package jp.quatenex.line.barato.access.remote;

import android.os.IInterface;

public interface LineAccessForWatch extends IInterface
{
    public abstract int applyPushSetting(boolean flag);
    public abstract void clearPushMessages();
    public abstract int getPushCount();
    /**
     * The int index comes straight from the transaction. The stub sends a null result as a lone
     * absent marker.
     */
    public abstract PushMessageForWatch getPushMessage(int i);
    public abstract boolean isPushEnabled();
    public abstract boolean isServiceActive();
    public abstract void login(String s, String s1);
    public abstract void markRead(long l, long l1, long l2);
    public abstract void registerCallback(LineAccessForWatchCallback iline_access_for_watch_callback);
    public abstract void sendMessage(String s, long l, long l1, long l2);
    public abstract void setPushEnabled(boolean flag);
    public abstract void unregisterCallback(LineAccessForWatchCallback iline_access_for_watch_callback);
    public abstract void updateUser(String s, String s1);
}
