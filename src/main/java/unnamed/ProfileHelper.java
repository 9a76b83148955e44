/*
 * Helpers keyed on the signed-in account: returning its MID, opening a profile dialog that fits
 * how a MID relates to the user, and copying a file into the gallery.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.model.UserProfile;

public final class ProfileHelper
{
    /**
     * 자신의 MID를 반환한다.
     * @return 자신의 MID.
     */
    public static String getMyMid()
    {
        return AccountManager.getProfile().getMid();
    }

    /**
     * Returns null when no dialog is shown. This happens when the chat lookup for an unknown MID
     * fails with a connection error, when no contact row is found, or when the contact is neither
     * a registered friend, blocked, nor a buddy.
     */
    public static ProfileDialog openProfileDialog(final Context context, final String mid)
    {
        ProfileDialog dialog = null;
        final UserProfile profile = AccountManager.getProfile();
        SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
        // For a MID that is neither the user's own nor a stored friend, the chat lookup is tried
        // first and a ConnectionException returns null. If the lookup succeeds, the contact is
        // read again below.
        if ((!profile.getMid().equals(mid) && ContactDao.getFriendById(db, mid) == null))
        {
            try
            {
                ChatLookup.getChatOrThrow(mid);
            }
            catch (ConnectionException e)
            {
                return dialog;
            }
        }
        if (profile.getMid().equals(mid))
        {
            dialog = ProfileDialog.newMyProfileHomeDialog(context);
            dialog.show();
        }
        else
        {
            Buddy buddy = ContactDao.getFriendById(db, mid);
            if (buddy != null)
            {
                // Registered friends, blocked contacts and buddies all get the same home dialog;
                // any other contact falls through, and null is returned.
                if (ContactDao.isRegisteredFriend(buddy))
                {
                    dialog = ProfileDialog.newMyHomeDialog(context, mid);
                    dialog.show();
                }
                else if (buddy.getStatus() == BuddyStatus.BLOCKED)
                {
                    dialog = ProfileDialog.newMyHomeDialog(context, mid);
                    dialog.show();
                }
                else if (buddy.isBuddy())
                {
                    dialog = ProfileDialog.newMyHomeDialog(context, mid);
                    dialog.show();
                }
            }
        }
        return dialog;
    }

    /**
     * 파일을 MediaFileResolver로 처리한다.
     * @param outputFile 대상 파일.
     * @return 예외 없이 처리되었는지 여부.
     */
    public static boolean installPackage(final File outputFile)
    {
        // True only when the gallery copy is made without an ImageFileException. Other exceptions propagate to
        // the caller.
        boolean isInstallable = false;
        try
        {
            final Context context = ApplicationHolder.getApplication();
            ImageFileManager.addImageToGallery(context, outputFile, null);
            isInstallable = true;
        }
        catch (ImageFileException e){}
        return isInstallable;
    }
}
