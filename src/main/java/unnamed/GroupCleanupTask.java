/*
 * Removes the files and cached data of one group: its skin directory, its chat directory, its
 * bitmap cache entry, pending profile image loads found by the group id prefix, and the two group
 * image files. It runs as the Runnable that LeaveGroupHandler.deleteGroup hands to its executor.
 */
package unnamed;

import android.app.Application;

import java.io.File;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;

final class GroupCleanupTask
        implements Runnable
{
    private final String groupId;

    GroupCleanupTask(String groupId)
    {
        this.groupId = groupId;
    }

    @Override
    public final void run()
    {
        Application application = ApplicationHolder.getApplication();
        SkinManager.deleteSkinDirectory(application, this.groupId);

        File folder = ChatDirectoryUtils.getChatDirectory(this.groupId);
        // If FileDeleter throws, the same path is passed to FileUtils.deleteFile.
        try {
            new FileDeleter(folder).delete();
        } catch (Exception e) {
            FileUtils.deleteFile(folder);
        }

        BitmapCacheManager.getInstance().remove(BitmapCacheKey.forGroup(this.groupId));

        ProfileImageLoader2.cancelByPrefix(groupId);

        // A MovieException from getGroupImageFile skips only the full image. The thumbnail step
        // still runs.
        try {
            File icon = ChatDirectoryUtils.getGroupImageFile(this.groupId, false);
            try {
                new FileDeleter(icon).delete();
            } catch (Exception e) {
                FileUtils.deleteFile(icon);
            }
        }catch(MovieException e) {
        }

        // Runs even when the step above failed, and a MovieException here is ignored the same way,
        // ending the task.
        try {
            File background = ChatDirectoryUtils.getGroupImageFile(this.groupId, true);
            try {
                new FileDeleter(background).delete();
            } catch (Exception e) {
                FileUtils.deleteFile(background);
            }
        }catch(MovieException e) {
        }
    }
}
