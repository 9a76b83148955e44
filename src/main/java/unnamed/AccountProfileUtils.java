/*
 * Static helpers around the signed-in user's profile: reading its mid, opening a profile dialog
 * for a user id, and deleting a file through ImageFileManager with the outcome reduced to a
 * boolean. The dialog helper reads the contact from the main writable database, may load a missing
 * contact first, then picks a dialog by how that contact relates to the user.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import java.io.File;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import org.apache.thrift.TException;
import jp.quatenex.line.barato.model.UserProfile;



public final class AccountProfileUtils {
    /**
     * ProfileStore.getProfile() is used unchecked, so a missing profile throws a
     * NullPointerException here.
     */
    public static String getCurrentUserId() {
        return ProfileStore.getProfile().getMid();
    }

    /**
     * Returns the shown dialog, or null when nothing was shown: a contact still absent after
     * loading, or one that is neither a registered friend, blocked, nor recommended, gets no
     * dialog.
     */
    public static ProfileDialog showUserProfileDialog(Context context, String userId) {
        ProfileDialog dialog = null;
        UserProfile account = ProfileStore.getProfile();
        SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);

        // A missing cache entry for another user is loaded first. If that load throws TException, no
        // dialog is shown.
        if (!account.getMid().equals(userId) && ContactDao.getContactById(database, userId) == null) {
            try {
                ChatInfoLoader.loadRoomOrThrow(userId);
            } catch (TException e) {
                return dialog;
            }
        }
        if (account.getMid().equals(userId)) {
            dialog = ProfileDialog.newMyProfileDialog(context);
            dialog.show();
        } else {
            // Read again because the load above may have just stored the contact.
            Buddy chatInfo = ContactDao.getContactById(database, userId);
            if (chatInfo != null) {
                if (ContactDao.isRegisteredFriend(chatInfo)) {
                    dialog = ProfileDialog.newFriendDialog(context, userId);
                    dialog.show();
                } else if (chatInfo.getStatus() == BuddyStatus.BLOCKED) {
                    dialog = ProfileDialog.newFriendDialog(context, userId);
                    dialog.show();
                } else if (ContactDao.isRecommendedContact(chatInfo)) {
                    dialog = ProfileDialog.newFriendDialog(context, userId);
                    dialog.show();
                }
            }
        }
        return dialog;
    }

    /**
     * Returns false only when ImageFileException is thrown; other exceptions pass to the caller.
     */
    public static boolean deleteFileSilently(File file) {
        try {
            ImageFileManager.delete(ApplicationHolder.getInstance(), file, null);
            return true;
        } catch (ImageFileException e) {
            return false;
        }
    }
}
