package com.linecorp.linekeep.util;

import android.net.Uri;

import java.io.File;
import java.util.UUID;

/** Small helpers of the Keep module. */
public final class KeepUtil {

    /** Made once per process, so keys built in one run of the app share it. */
    private static final String SESSION_ID = UUID.randomUUID().toString();

    private KeepUtil() {
    }

    public static String getSessionId() {
        return SESSION_ID;
    }

    /** The file a "file:" URI points at; null for other URIs and for null. */
    public static File toFile(Uri uri) {
        if (uri == null || !"file".equals(uri.getScheme()) || uri.getPath() == null) {
            return null;
        }
        return new File(uri.getPath());
    }
}
