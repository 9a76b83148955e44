/*
 * A content provider that returns chat-image rows for a peer through query. It also exposes
 * profile, display-name and server-host lookups in two ways: as call methods, and through getType
 * with the request encoded in the URI. The static helpers use call on API 11 and up and getType
 * below that, and on any exception they compute the value in-process. Insert, delete and update
 * are rejected.
 */
package jp.quatenex.line.barato.cp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import org.json.JSONException;

import unnamed.AccountManager;
import unnamed.ChatHistoryDao;
import unnamed.AppAccessImpl;
import unnamed.StringUtils;

public class LineContentProvider extends ContentProvider {

    private final int chatImagesMatchCode;
    private final UriMatcher uriMatcher;

    public LineContentProvider() {
        this.chatImagesMatchCode = 1;
        // -1 is UriMatcher.NO_MATCH, returned for any URI not registered below.
        this.uriMatcher = new UriMatcher(-1);
        // Only chat_history/images is registered, so query on any other URI throws
        // IllegalArgumentException.
        this.uriMatcher.addURI("jp.quatenex.line.barato.LineStore", "chat_history/images", this.chatImagesMatchCode);
    }

    public boolean onCreate() {
        return true;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (this.uriMatcher.match(uri) != this.chatImagesMatchCode) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Only selection is used, passed as the peer argument. Projection, selectionArgs and
        // sortOrder are ignored.
        Cursor cursor = new ChatHistoryDao().queryChatsForPeer(selection);
        // Registering the notification URI lets observers of this URI see changes reported on it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * Matches by string prefix and takes the rest of the URI as the argument. For example,
     * ".../CALL_GETSERVERHOST3" gives "3". A null URI, an unknown prefix or a JSONException all
     * return null.
     */
    public String getType(Uri uri) {
        String str = null;
        if (uri != null) {
            String uriStr = uri.toString();
            if (uriStr.startsWith("content://jp.quatenex.line.barato.LineStore/CALL_GETPROFILE")) {
                try {
                    str = AccountManager.toProfileJson(AccountManager.getProfile());
                } catch (JSONException e) {
                    return str;
                }
            } else if (uriStr.startsWith("content://jp.quatenex.line.barato.LineStore/CALL_GETUSERNAME_BYID")) {
                str = AppAccessImpl.getDisplayName(uriStr.substring("content://jp.quatenex.line.barato.LineStore/CALL_GETUSERNAME_BYID".length(), uriStr.length()), false);
            } else if (uriStr.startsWith("content://jp.quatenex.line.barato.LineStore/CALL_GETSERVERHOST")) {
                str = AppAccessImpl.resolveServerHost(uriStr.substring("content://jp.quatenex.line.barato.LineStore/CALL_GETSERVERHOST".length(), uriStr.length()));
            }
        }
        return str;
    }

    /**
     * Method names must match exactly, and id carries the user id or server type. Extras are
     * ignored, and an empty or unknown method returns null.
     */
    public Bundle call(String method, String id, Bundle extras) {
        if (StringUtils.isNotEmpty(method)) {
            if ("CALL_GETPROFILE".equals(method)) {
                return AccountManager.toProfileBundle(AccountManager.getProfile());
            }
            if ("CALL_GETUSERNAME_BYID".equals(method)) {
                return AppAccessImpl.buildNameBundle(id);
            }
            if ("CALL_GETSERVERHOST".equals(method)) {
                return AppAccessImpl.buildHostBundle(id);
            }
        }
        return null;
    }

    /**
     * The result type depends on the path taken: a Bundle from call, a String from getType, or a
     * Bundle from the fallback. Callers must check which they got.
     */
    public static Object getProfile(Context context) {
        try {
            Object prof;
            // ContentResolver.call exists only from API 11, so older devices go through getType.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                prof = context.getContentResolver().call(Uri.parse("content://jp.quatenex.line.barato.LineStore/"), "CALL_GETPROFILE", null, null);
                return prof;
            }
            prof = context.getContentResolver().getType(Uri.parse("content://jp.quatenex.line.barato.LineStore/CALL_GETPROFILE"));
            return prof;
        } catch (Exception e) {
            return AccountManager.toProfileBundle(AccountManager.getProfile());
        }
    }

    public static Object getUserNameById(Context context, String mid) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                return context.getContentResolver().call(Uri.parse("content://jp.quatenex.line.barato.LineStore/"), "CALL_GETUSERNAME_BYID", mid, null);
            }
            // mid is appended straight after the prefix with no separator, which is what getType's
            // substring expects.
            return context.getContentResolver().getType(Uri.parse("content://jp.quatenex.line.barato.LineStore/CALL_GETUSERNAME_BYID" + mid));
        } catch (Exception e) {
            return AppAccessImpl.getDisplayName(mid, false);
        }
    }

    public static Object getServerHost(Context context, int serverType) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // serverType is sent as its decimal string, the same form getType receives on the
                // older path.
                return context.getContentResolver().call(Uri.parse("content://jp.quatenex.line.barato.LineStore/"), "CALL_GETSERVERHOST", String.valueOf(serverType), null);
            }
            return context.getContentResolver().getType(Uri.parse("content://jp.quatenex.line.barato.LineStore/CALL_GETSERVERHOST" + serverType));
        } catch (Exception e) {
            // The fallback returns resolveServerHost's value directly, not the Bundle that the
            // call path returns.
            return AppAccessImpl.resolveServerHost(String.valueOf(serverType));
        }
    }

    public Uri insert(Uri uri, ContentValues contentvalues) {
        // All three write operations throw UnsupportedOperationException, so the provider is
        // read-only.
        throw new UnsupportedOperationException("Not supported by this provider");
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }
}
