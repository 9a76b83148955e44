package jp.quatenex.line.barato.common.access;

import android.util.Pair;

import unnamed.AccountManager;
import unnamed.AppAccessImpl;
import unnamed.Contact2;
import unnamed.DeviceInfo;

/**
 * What the app's other modules (home, cafe, album) need of the signed-in account: its auth key
 * and application header for their requests, names of users and lookups of user ids.
 */
public final class LineAccessHelper {

    private static final LineAccessHelper instance = new LineAccessHelper();

    private LineAccessHelper() {
    }

    public static LineAccessHelper getInstance() {
        return instance;
    }

    /** The value of the X-Line-Access header. */
    public static String getAccessToken() {
        return AccountManager.getInstance().getAccessKey();
    }

    /** The value of the X-Line-Application header. */
    public static String getApplicationHeader() {
        return DeviceInfo.getDefaultAppInfo();
    }

    public boolean isAvailable() {
        return AccountManager.isAuthenticated();
    }

    public String getDisplayName(final String mid) {
        return AccessManager.getService().getNameForMid(mid);
    }

    /** The user's name as stored here; with strict, null for a user that is not stored. */
    public String getDisplayName(final String mid, final boolean strict) {
        return AppAccessImpl.getDisplayName(mid, strict);
    }

    public String getCountryCode() {
        return AccountManager.getInstance().getCountryCode();
    }

    /** The mid of the user with this user id, or the error that the lookup gave. */
    public Pair<String, Exception> findMidByUserId(final String userId) {
        try {
            Contact2 contact = AccountManager.getInstance().findContactByUserId(userId);
            return new Pair<String, Exception>(contact == null ? null : contact.mid, null);
        } catch (Exception e) {
            return new Pair<String, Exception>(null, e);
        }
    }

    /** A request was refused for its auth key: the account state is loaded again. */
    public void handleUnauthorized() {
        AccountManager.reloadAccount();
    }
}
