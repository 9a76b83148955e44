package jp.quatenex.linecafe.android.helper;

import android.content.Context;

import java.util.UUID;

import jp.quatenex.linecafe.android.access.line.model.CafeRequestTarget;

import unnamed.CafeEnvironment;
import unnamed.DeviceInfo;

/**
 * The values a cafe request sends in its headers: who the client is, the note channel's token,
 * and which cafe and group or user it concerns. They are read from AppPrefs, so init must run
 * first.
 */
public final class CafeSession {

    /** Whether the current cafe belongs to one user or to a group. */
    public enum CafeType {
        PERSONAL,
        GROUP;

        public boolean isPersonal() {
            return this == PERSONAL;
        }
    }

    private static String sessionId = newSessionId();

    public static void init(Context context) {
        AppPrefs.setContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static CafeEnvironment getEnvironment() {
        return CafeEnvironment.getInstance();
    }

    public static String getUserAgent() {
        return AppPrefs.getUserAgent();
    }

    public static String getChannelToken() {
        return AppPrefs.getNote();
    }

    public static String getApplicationName() {
        return DeviceInfo.getDefaultAppInfo();
    }

    public static String getCafeId() {
        return AppPrefs.getCafeId();
    }

    /** The id of the group or user whose cafe is open. */
    public static String getMid() {
        return AppPrefs.getGroupId();
    }

    /** A single chat's cafe is personal; every other target is a group's. */
    public static CafeType getCafeType() {
        return AppPrefs.getCurrentGroupType() == CafeRequestTarget.SINGLE ? CafeType.PERSONAL : CafeType.GROUP;
    }

    /** The id of this upload session; object ids are made from it. */
    public static synchronized String getSessionId() {
        return sessionId;
    }

    /** Starts a new session id, so the next object ids differ from those already used. */
    public static synchronized void refresh() {
        sessionId = newSessionId();
    }

    private static String newSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
