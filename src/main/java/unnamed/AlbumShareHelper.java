/*
 * Opens album screens for a chat and clears album caches. createShareIntent, startShareActivity
 * and startAlbumListForResult share one rule. For a single chat with no ChatDao record, they start
 * OneToOneHomeGuideActivity with ShareToAlbumData describing the action. A lookup failure shows a
 * toast, and any other case goes straight to AlbumListActivity. The cache methods remove files
 * under the toyboximg directory, AlbumCacheManager entries, AlbumAccessStore data and uploader
 * folders, and each step is guarded separately. One lazily created instance serves the
 * AlbumLauncher interface.
 */
package unnamed;

import jp.quatenex.myhome.android.activity.MyHomeLauncher;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.grouphome.OneToOneHomeGuideActivity;
import jp.quatenex.line.barato.common.access.ImageQuality;
import jp.quatenex.line.barato.common.access.AlbumLauncher;
import jp.quatenex.linealbum.android.activity.album.AlbumListActivity;
import jp.quatenex.linealbum.android.service.UploadService;
import jp.quatenex.linecafe.android.helper.CafeStorageHelper;
import jp.quatenex.myhome.android.model.GroupSourceType;

public final class AlbumShareHelper implements AlbumLauncher
{
    /**
     * volatile lets the unlocked first read in getInstance see a fully built instance once another
     * thread has published it.
     */
    private static volatile AlbumShareHelper instance = null;
    
    public static AlbumShareHelper getInstance()
    {
        // Double-checked locking takes the lock only while instance is still null. The second
        // check stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (AlbumShareHelper.class) {
                if (instance == null) {
                    instance = new AlbumShareHelper();
                }
            }
        }
        return instance;
    }
    
    private AlbumShareHelper()
    {
    }
    
    @Override
    public final void openHome(final Context context, final String chatId, final int chatType) {
        // chatType is compared against ChatType.GROUP. Any other value opens the home as non-group.
        MyHomeLauncher.startTimeline(context, chatId, chatType == ChatType.GROUP.getId(), GroupSourceType.UNDEFINED);
    }
    
    /**
     * Returns the stored access level for the album key as an ImageQuality, taken directly from
     * AlbumAccessStore.
     */
    public static ImageQuality getAccessor(final String albumKey) {
        return AlbumAccessStore.getAccessLevel(albumKey);
    }
    
    /**
     * Saving no users drops the stored list for the album.
     */
    public static void clearAlbum(final String albumKey) {
        AlbumAccessStore.saveSharedUsers(albumKey, null);
    }
    
    /**
     * Unlike deleteAlbumCache, this touches only the uploader folder and does not call
     * CafeStorageHelper.prepare first.
     */
    public static void clearUploads(final String id) {
        FileUtils.delete(AlbumCacheDir.getDir("albumuploader/" + id), true);
    }
    
    @Override
    public final Intent createShareIntent(final Context context, final String chatId, final ArrayList items, final int chatType, final boolean select) {
        Intent intent = null;
        // Group chats and other chat types skip the guide check and go to createIntent.
        if (ChatType.SINGLE.getId() == chatType) {
            try {
                // A missing chat record opens the guide screen with the chat and items stored
                // through setForIntent. Null is then returned, so shareToAlbum starts nothing
                // more.
                if (ChatDao.getChat(chatId) == null) {
                    final AlbumListActivity.ShareToAlbumData shareToAlbumData = new AlbumListActivity.ShareToAlbumData();
                    shareToAlbumData.setForIntent(chatId, items, chatType);
                    OneToOneHomeGuideActivity.start(context, chatId, shareToAlbumData);
                    return intent;
                }
            }
            catch (Exception ex) {
                // If the lookup throws, a short toast is shown and null is returned, the same
                // result as the guide path.
                Toast.makeText(context, 2131166409, Toast.LENGTH_SHORT).show();
                return intent;
            }
        }
        intent = AlbumListActivity.createIntent(context, chatId, items, chatType, select);
        return intent;
    }
    
    /**
     * Uses the same routing as createShareIntent, but the guide data is marked with setForUpload.
     * The direct path starts the upload intent itself instead of returning it.
     */
    public static void startShareActivity(final Context context, final ArrayList items, final String chatId, final int chatType) {
        if (ChatType.SINGLE.getId() == chatType) {
            try {
                if (ChatDao.getChat(chatId) == null) {
                    final AlbumListActivity.ShareToAlbumData shareToAlbumData = new AlbumListActivity.ShareToAlbumData();
                    shareToAlbumData.setForUpload(chatId, items, chatType);
                    OneToOneHomeGuideActivity.start(context, chatId, shareToAlbumData);
                    return;
                }
            }
            catch (Exception ex) {
                Toast.makeText(context, 2131166409, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        context.startActivity(AlbumListActivity.createUploadIntent(context, chatId, items, chatType));
    }
    
    @Override
    public final void startAlbumListForResult(final Activity activity, final String chatId, final int chatType, final int requestCode) {
        // setForSelect stores the request code in the guide data. The direct path below passes it
        // inside the intent and uses 1014 as the activity request code.
        if (ChatType.SINGLE.getId() == chatType) {
            try {
                if (ChatDao.getChat(chatId) == null) {
                    final AlbumListActivity.ShareToAlbumData shareToAlbumData = new AlbumListActivity.ShareToAlbumData();
                    shareToAlbumData.setForSelect(chatId, chatType, requestCode);
                    OneToOneHomeGuideActivity.start(activity, chatId, shareToAlbumData);
                    return;
                }
            }
            catch (Exception ex) {
                Toast.makeText(activity, 2131166409, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        activity.startActivityForResult(AlbumListActivity.createSelectIntent(activity, chatId, chatType, requestCode), 1014);
    }
    
    /**
     * Does nothing for a null or empty id. Each of the four steps sits in its own try, so one
     * failure still lets the later steps run, and errors are discarded.
     */
    public static void deleteAlbumCache(final String id) {
        if (!TextUtils.isEmpty(id)) {
            try {
                deleteCacheFile(AlbumPaths.CACHE_DIR + id);
            }
            catch (Exception ex) {}
            try {
                AlbumCacheManager.getInstance().clearGroup(id);
            }
            catch (Exception ex2) {}
            try {
                AlbumAccessStore.clearAlbum(id);
            }
            catch (Exception ex3) {}
            try {
                // CafeStorageHelper.getInstance and prepare run before the uploader folder is
                // resolved in this step.
                CafeStorageHelper.getInstance();
                CafeStorageHelper.prepare();
                FileUtils.delete(AlbumCacheDir.getDir("albumuploader/" + id));
            }
            catch (Exception ex4) {}
        }
    }
    
    /**
     * Applies the same four steps as deleteAlbumCache to all albums: the whole album cache root,
     * all manager groups, all access data, and every file in the uploader folder.
     */
    public static void clearAllCache() {
        try {
            deleteCacheFile(AlbumPaths.CACHE_DIR);
        }
        catch (Exception ex) {}
        try {
            AlbumCacheManager.getInstance().clearAll();
        }
        catch (Exception ex2) {}
        try {
            AlbumAccessStore.clearAll();
        }
        catch (Exception ex3) {}
        try {
            CafeStorageHelper.getInstance();
            CafeStorageHelper.prepare();
            FileUtils.deleteFiles(AlbumCacheDir.getDir("albumuploader"), null, true);
        }
        catch (Exception ex4) {}
        // Stopping the upload service is outside any try, so an exception from it reaches the
        // caller, unlike the cache steps above.
        UploadService.stopService(ApplicationHolder.getContext());
    }
    
    /**
     * path is relative to the "toyboximg" cache dir. If that dir is missing or cannot be
     * resolved, nothing is deleted and no error is raised.
     */
    public static void deleteCacheFile(final String path) {
        File file;
        try {
            final File dir = IoUtils.getDirectory("toyboximg");
            if (dir == null || !dir.exists()) {
                file = null;
            }
            else {
                final String absolutePath = dir.getAbsolutePath();
                file = new File(absolutePath + File.separatorChar + path);
            }
        }
        catch (IOException ex) {
            file = null;
        }
        if (file != null) {
            FileUtils.delete(file);
        }
    }
    
    public static void shareToAlbum(final Activity activity, final ArrayList items, final String chatId, final int chatType) {
        // CafeInitializer.init runs first. The shared instance then builds the intent with select
        // set to false.
        CafeInitializer.init();
        final Intent intent = getInstance().createShareIntent(activity, chatId, items, chatType, false);
        // A null intent means the guide screen or the toast already handled the request, so the
        // calling activity stays open. Otherwise it starts the album list, sets result code 1000
        // and finishes.
        if (intent != null) {
            activity.startActivity(intent);
            activity.setResult(1000);
            activity.finish();
        }
    }
}
