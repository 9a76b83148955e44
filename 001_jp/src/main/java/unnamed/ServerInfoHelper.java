package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Pair;

import java.io.File;

import jp.quatenex.line.barato.common.access.ServerType;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;

/**
 * What the app tells other processes and apps through its content provider: a user's name, a
 * server host and a user's stored profile image.
 */
public final class ServerInfoHelper {

    public static final String KEY_RESULT = "result";

    private ServerInfoHelper() {
    }

    /** The user's name as the friend list shows it, or null for an unknown user. */
    public static String getUserName(final String mid, final boolean fromServer) {
        Buddy buddy = ChatCache.getInstance().loadChat(mid);
        return buddy == null ? null : buddy.getFamilyName();
    }

    /** The host of the server type whose ordinal is given, or null. */
    public static String getServerHost(final String serverType) {
        try {
            int index = Integer.parseInt(serverType.trim());
            ServerType[] types = ServerType.values();
            return index < 0 || index >= types.length ? null
                    : ServerConfig.getInstance().getHost(types[index]);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Bundle getUserNameBundle(final String mid) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_RESULT, getUserName(mid, false));
        return bundle;
    }

    public static Bundle getServerHostBundle(final String serverType) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_RESULT, getServerHost(serverType));
        return bundle;
    }

    /**
     * The user's stored profile image: the decoded bitmap (null with pathOnly or when nothing is
     * stored) and the file's path (null when nothing is stored).
     */
    public static Pair<Bitmap, String> fetchCachedPair(final String userId, final String groupId, final boolean pathOnly) {
        File file = ChatDirectoryUtils.getProfileImageFile(groupId != null ? groupId : userId);
        if (!file.isFile() || file.length() == 0) {
            return new Pair<Bitmap, String>(null, null);
        }
        Bitmap bitmap = pathOnly ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
        return new Pair<Bitmap, String>(bitmap, file.getAbsolutePath());
    }

    public static Pair<Bitmap, String> getServerInfo(final String userId, final String groupId, final boolean pathOnly) {
        return fetchCachedPair(userId, groupId, pathOnly);
    }
}
