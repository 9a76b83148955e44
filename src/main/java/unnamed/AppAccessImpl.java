/*
 * Serves the AccessService interface mostly by forwarding to the app's singletons: pass lock,
 * profile and sticker images, server hosts, chat message fields, contacts and display names,
 * themes, OBS transfers and account state. Lookups that need local data check
 * ProcessHelper.isMainProcess(). The main process reads the database or config directly; other
 * processes go through LineContentProvider or RemoteAccessClient. Static helpers such as
 * buildHostBundle and buildNameBundle wrap the local lookups in Bundles under "host" and "name",
 * the same keys that getServerHost and getNameFromProvider look for. The instance keeps mutable
 * state: the Context swapped by setContext, the pending-share flag cleared by consumePendingShare,
 * and the remoteStarted flag that pairs onStart with onStop.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.obs.ProgressStatus;
import jp.quatenex.line.barato.TransferListener;
import jp.quatenex.line.barato.TransferProgressListener;
import jp.quatenex.line.barato.activity.SplashActivity;
import jp.quatenex.line.barato.activity.chathistory.StickerPickerDialog;
import jp.quatenex.line.barato.activity.chathistory.videoaudio.VideoPlayer;
import jp.quatenex.line.barato.util.ActivityHelper;
import jp.quatenex.line.barato.activity.multidevice.MultiDeviceHelper;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDirectActivity;
import jp.quatenex.line.barato.activity.selectchat.SelectChatInnerActivity;
import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerDetailActivity;
import jp.quatenex.line.barato.common.ProcessHelper;
import jp.quatenex.line.barato.common.access.AccessService;
import jp.quatenex.line.barato.common.access.AppId;
import jp.quatenex.line.barato.model.AccountType;
import jp.quatenex.line.barato.common.access.ResultCallback;
import jp.quatenex.line.barato.common.access.ProfileProvider;
import jp.quatenex.line.barato.common.access.DomainKey;
import jp.quatenex.line.barato.common.access.BitmapCallback;
import jp.quatenex.line.barato.common.access.MessageColumn;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.line.barato.common.access.ProfileView;
import jp.quatenex.line.barato.common.access.ImageSize;
import jp.quatenex.line.barato.common.access.ServerType;
import jp.quatenex.line.barato.common.access.StickerBitmapCallback;
import jp.quatenex.line.barato.common.access.StickerDialog;
import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.common.access.remote.RemoteAccessClient;
import jp.quatenex.line.barato.common.access.remote.SimpleContactDto;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.cp.LineContentProvider;
import jp.quatenex.line.barato.customview.ProfileViewImpl;
import jp.quatenex.line.barato.model.AccountState;
import jp.quatenex.line.barato.model.ItemModel;
import jp.quatenex.line.barato.model.UserProfile;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;

import jp.quatenex.line.barato.obs.net.ObsDownloader;
import jp.quatenex.line.barato.obs.FailureReason;
import jp.quatenex.line.barato.obs.service.OBSDownloadRequest;
import jp.quatenex.line.barato.obs.service.OBSUploadRequest;
import jp.quatenex.line.barato.obs.service.ObsUrlBuilder;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.line.barato.util.DisplayHelper;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.myhome.android.activity.MyHomeLauncher;
import jp.quatenex.myhome.android.model.GroupSourceType;

/**
 * Implements AppAccess by delegating to app-wide helpers and singletons. Several lookups branch on
 * ProcessHelper.isMainProcess(). The main process reads the local database or config directly.
 * Other processes go through LineContentProvider or RemoteAccessClient.
 */
public final class AppAccessImpl implements AccessService
{
    /**
     * When true, the next consumePendingShare opens the home screen for the current user and then
     * resets it.
     */
    private boolean pendingShare = false;
    /**
     * Cleared together with pendingShare in consumePendingShare.
     */
    private String pendingShareTarget = null;

    /**
     * Used for the pass-lock screens, provider queries and the gallery. The friend list hands over
     * its own with setContext. Methods that take their own Context use that one instead.
     */
    Context context;

    /** Set between onStart and onStop, while a screen of another process is in front. */
    private boolean remoteStarted = false;

    /**
     * The Context given here stays in use until setContext replaces it.
     */
    public AppAccessImpl(Context context)
    {
        this.context = context;
    }

    @Override
    public boolean isPassLockEnabled()
    {
        return PassLockHelper.isLocked();
    }

    @Override
    public boolean isPassLockEnabledFor(String chatMid)
    {
        return PassLockHelper.checkPassword(chatMid);
    }

    @Override
    public void showPassLockSetup()
    {
        PassLockManager.getInstance().showSetup(context);
    }

    @Override
    public void showPassLockUnlock()
    {
        PassLockManager.getInstance().showUnlock(context);
    }

    @Override
    public void showPassLockChange()
    {
        PassLockManager.getInstance().showChange(context);
    }

    @Override
    public void clearPassLock()
    {
        PassLockManager.getInstance().clear();
    }

    @Override
    public String getPassLockHash(String chatMid)
    {
        return PassLockHelper.hashPassword(chatMid);
    }

    /**
     * Both the multi-device session and the registered device list are reset, session first.
     */
    @Override
    public void resetMultiDevice()
    {
        MultiDeviceHelper.resetSession();
        MultiDeviceHelper.resetDevices();
    }

    @Override
    public String getDeviceName()
    {
        return DeviceInfo.getDeviceName();
    }

    /**
     * With a null callback nothing is loaded and null is returned. A cache hit is handed to the
     * callback synchronously and also returns null. On a miss, the callback first gets the default
     * profile icon for the mid at once. A ProfileImageTask is then started with this instance and
     * returned, so the caller holds a handle to it.
     */
    @Override
    public AsyncTask loadProfileImage(String userMid, BitmapCallback callback)
    {
        AsyncTask task = null;
        if (callback != null) {
            android.graphics.Bitmap bitmap = BitmapCacheManager.getInstance().get(BitmapCacheKey.forProfile(userMid));
            if (bitmap != null) {
                callback.onBitmapLoaded(bitmap);
            }
            else {
                callback.onBitmapLoaded(IconBitmapLoader.loadBitmap(IconType2.PROFILE, userMid));

                task = new ProfileImageTask(this, userMid, callback);
                task.execute();
            }
        }
        return task;
    }

    /**
     * Returns a Pair of (bitmap, file path) for a user's profile image, trying the local file
     * first and then an OBS download. Pair(null, null) means there is nothing to fetch. With
     * pathOnly and a non-empty local file, it returns (null, path) without decoding. A local
     * decode gives (bitmap, null), and only a successful download fills both. The download runs on
     * the calling thread, since its bytes are read right after the call returns.
     */
    public static final Pair loadProfileBitmapPair(String userMid, String objectId, boolean pathOnly) {
        boolean external;
        String oid;
        ProfileData profileData = ProfileData.get(userMid);
        if (profileData != null) {
            // The local external is the inverse of profileData.external. Only when the record is
            // not marked external is profileData.objectId taken as oid.
            external = !profileData.external;
            oid = external ? null : profileData.objectId;
            // A record marked external needs a URL. One not so marked needs either a URL or the
            // objectId argument, else there is nothing to load.
            if (profileData.external) {
                if (StringUtils.isEmpty(profileData.url)) return new Pair(null, null);;
            }
            else {
                if (StringUtils.isEmpty(profileData.url) && StringUtils.isEmpty(objectId)) return new Pair(null, null);;
            }
        }
        else {
            // Without a record only the objectId argument can help. external stays false and oid
            // null, so the parsing below is skipped.
            if (StringUtils.isEmpty(objectId)) return new Pair(null, null);;
            external = false;
            oid = null;
        }

        // Take the object id from the last path segment of a profile download URL
        if (external && StringUtils.isNotEmpty(objectId)) {
            // Example: "a/dl.profile/b/" loses its trailing slash, and the segment after the last
            // slash is "b". It is not 46 characters long, so oid becomes null. Only a 46-character
            // segment starting with "0m" replaces oid. An objectId without "dl.profile" leaves oid
            // as the record's objectId, and an exception while parsing leaves oid unchanged.
            if (objectId.contains("dl.profile")) {
                try {
                    String profileObjectId = objectId;
                    if (profileObjectId.endsWith("/")) {
                        profileObjectId = profileObjectId.substring(0, profileObjectId.length() - 1);
                    }
                    profileObjectId = profileObjectId.substring(profileObjectId.lastIndexOf("/") + 1, profileObjectId.length());
                    if (StringUtils.isEmpty(profileObjectId) || profileObjectId.length() != 46 || !profileObjectId.startsWith("0m")) {
                        profileObjectId = null;
                    }
                    oid = profileObjectId;
                } catch (Exception e) {
                }
            }
        }

        android.graphics.Bitmap bitmap = null;
        // The key depends on the external flag as well as the mid, so the two kinds of profile
        // image are cached apart.
        BitmapCacheKey bitmapKeyFactory = BitmapCacheKey.forOwnProfile(external, userMid);
        try {
            // If the file location cannot be resolved, the ImageFileException is swallowed and the
            // code goes straight to the download.
            File file = ChatDirectoryUtils.getProfileFile(external, userMid, oid);
            // A missing or zero-length file counts as absent and falls through to the download.
            if (file.exists() && file.isFile() && file.length() > 0) {
                if (pathOnly) return new Pair(null, file.getAbsolutePath());
                ApplicationHolder.get().getResources().getDimensionPixelSize(2131362017);
                try {
                    // A decode failure is swallowed and leaves bitmap null, so the download path
                    // runs.
                    bitmap = BitmapIO.decode(file);
                } catch (BitmapDecodeException e) {
                }
                if (bitmap != null) {
                    BitmapCacheManager.getInstance().put(bitmapKeyFactory, bitmap);
                }
            }
        } catch (ImageFileException e) {
        }

        String imagePath = null;
        // The byte count is recorded in TransferStats before decoding, so a finished download counts
        // as complete even if decoding or saving fails afterwards. Other exceptions are reported
        // through onError. An OutOfMemoryError is swallowed without reporting.
        if (bitmap == null) {
            // The request uses the same external flag and oid as the file lookup. Its key serves
            // as both the download target and the statistics key.
            OBSDownloadRequest request = OBSDownloadRequest.createProfileImage(userMid, oid, true, external);

            String requestUrl = request.getKey();
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                TransferStats.getInstance().recordStart(requestUrl);
                byteArrayOutputStream = new ByteArrayOutputStream();
                ObsDownloader.download(request.getKey(), byteArrayOutputStream, true);
                byteArrayOutputStream.flush();
                TransferStats.getInstance().recordComplete(ContentType.IMAGE, requestUrl, byteArrayOutputStream.size());

                byte[] byteArray = byteArrayOutputStream.toByteArray();
                // The decoded image is resized for a profile preview before it is saved and
                // cached, so the cached bitmap is the resized one.
                bitmap = jp.quatenex.line.barato.obs.PreviewImageResizer.resizeByType(jp.quatenex.line.barato.obs.ImageType.IMAGE_PROFILE_PREVIEW, BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length));
                // Only this branch sets imagePath, to where the resized image was written.
                imagePath = ChatDirectoryUtils.saveProfileImage(request, bitmap).getAbsolutePath();
                BitmapCacheManager.getInstance().put(bitmapKeyFactory, bitmap);
            } catch (Exception e2) {
                TransferStats.getInstance().recordError(ContentType.IMAGE, requestUrl, e2);
            } catch (OutOfMemoryError e3) {
            } finally {
                // The stream is closed on every path, including after an OutOfMemoryError.
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (IOException e4) {
                    }
                }
            }
        }
        return new Pair(bitmap, imagePath);
    }

    @Override
    public Bitmap getDefaultProfileBitmap()
    {
        // Passing null as the mid asks IconBitmapLoader for an icon not tied to any user.
        return IconBitmapLoader.loadBitmap(IconType2.PROFILE, null);
    }

    @Override
    public ProfileView createProfileView(Context context)
    {
        return new ProfileViewImpl(context);
    }

    /**
     * A null stickerInfo throws IllegalArgumentException. A cache hit is delivered synchronously
     * only when callback is non-null. Otherwise a StickerBitmapLoader is submitted, even on a cache
     * hit with a null callback.
     */
    @Override
    public void loadStickerImage(StickerInfo stickerInfo, StickerBitmapCallback callback)
    {
        if (stickerInfo == null) {
            throw new IllegalArgumentException("stickerInfo is null");
        }

        // The key includes the package version, so a newer version of the same sticker misses the
        // cache.
        BitmapCacheKey bitmapKeyFactory =
                BitmapCacheKey.forSticker(stickerInfo.getPackageId(), stickerInfo.getStickerId(), stickerInfo.getVersion());
        Bitmap bitmap = BitmapCacheManager.getInstance().get(bitmapKeyFactory);
        if (bitmap != null && callback != null) {
            callback.onStickerBitmapLoaded(stickerInfo, bitmap);
        }
        else {
            ExecutorType executorType = ExecutorType.BASEACTIVITY;
            BackgroundExecutor.submit(new StickerBitmapLoader(stickerInfo, callback));
        }
    }

    /**
     * Checks StickerDownloader's state first and then StickerStore. If neither reports the package
     * as downloaded, the sticker detail screen is opened and false is returned.
     */
    @Override
    public boolean ensureStickerDownloaded(Context context, long packageId)
    {
        boolean downloaded = StickerDownloader.getDownloadState(packageId) == DownloadState.DOWNLOADED;
        if (!downloaded) {
            StickerStore.getInstance();
            downloaded = StickerStore.isDownloaded(packageId);
            if (!downloaded) {
                // The detail screen is opened with the Context argument, not the held field.
                ShopStickerDetailActivity.start(context, packageId, true);
                downloaded = false;
            }
        }
        return downloaded;
    }

    /**
     * Returns whether a share was pending. The flag and target are cleared whatever the result, so
     * a second call returns false.
     */
    @Override
    public boolean consumePendingShare(Context context) {
        boolean shared = pendingShare;
        if (pendingShare) {
            MyHomeLauncher.start(context, ProfileStore.getProfile().getMid(), GroupSourceType.LINE_SHARE);
        }
        pendingShare = false;
        pendingShareTarget = null;
        return shared;
    }

    @Override
    public ImageSize getImageSize()
    {
        return DisplayHelper.getImageSize();
    }

    /**
     * A null type returns null. In the main process the host comes straight from getServerHostFor.
     * Elsewhere LineContentProvider is asked with the type's ordinal, and the answer may be a
     * Bundle holding "host" (as buildHostBundle makes) or a plain String. Anything else yields
     * null. Because the ordinal travels between processes, reordering ServerType constants changes
     * which host resolveServerHost picks on the other side.
     */
    @Override
    public String getServerHost(ServerType serverType)
    {
        String host = null;
        if (serverType == null) {
            host = null;
        } else if (ProcessHelper.isMainProcess()) {
            host = getServerHostFor(serverType);
        } else {
            Object v = LineContentProvider.getServerHost(context, serverType.ordinal());
            if (v instanceof Bundle) {
                Bundle bundle = (Bundle) v;
                host = bundle.getString("host");
            } else if (v instanceof String) {
                host = (String) v;
            } else {
                host = null;
            }
        }
        return host;
    }

    /**
     * Returns null rather than an empty Bundle when no host is known.
     */
    public static Bundle buildHostBundle(String type) {
        String serverHost = resolveServerHost(type);
        if (serverHost != null) {
            Bundle bundle = new Bundle();
            bundle.putString("host", serverHost);
            return bundle;
        }
        return null;
    }

    /**
     * type is a decimal ServerType ordinal. A non-numeric string throws NumberFormatException, and
     * a number with no matching constant, such as -1, returns null. Example: "0" selects the first
     * declared constant.
     */
    public static String resolveServerHost(String type) {
        ServerType serverType = null;
        int serverId = Integer.parseInt(type);
        ServerType[] values = ServerType.values();
        int length = values.length;
        for (int i = 0; i < length; i++) {
            ServerType serverType2 = values[i];
            if (serverType2.ordinal() == serverId) {
                serverType = serverType2;
                break;
            }
        }
        if (serverType != null) {
            return getServerHostFor(serverType);
        }
        return null;
    }

    /**
     * POKER_SERVER has a fixed host. OBS_SERVER uses ServerConfig's default getHost(), and every
     * other type asks ServerConfig by type.
     */
    private static String getServerHostFor(ServerType serverType) {
        String host = null;
        switch (serverType) {
            case POKER_SERVER:
                host = "games.example";
                break;
            case OBS_SERVER:
                host = ServerConfig.getInstance().getHost();
                break;
            default:
                host = ServerConfig.getInstance().getHost(serverType);
                break;
        }
        return host;
    }

    @Override
    public boolean isServerReachable(ServerType type) {
        return ServerConfig.getInstance().isReachable(type);
    }

    /**
     * Reads one column of the chat history row at the cursor's current position. The download URL,
     * preview URL and pop fields are parsed from the row's parameter string on each call. An empty
     * sender mid is replaced by the current profile's mid. Any other field returns null.
     */
    @Override
    public Object getMessageField(MessageColumn field, Cursor cursor)
    {
        Object result = null;
        switch (field) {
            case MESSAGE_EXTRA_DOWNLOAD_URL:
                result = new ChatHistoryParameters(ChatHistoryTable.parameterColumn.readString(cursor)).getDownloadUrl();
                break;
            case MESSAGE_EXTRA_PREVIEW_URL:
                result = new ChatHistoryParameters(ChatHistoryTable.parameterColumn.readString(cursor)).getPreviewUrl();
                break;
            case MESSAGE_CREATED_TIME:
                result = ChatHistoryTable.createdTimeColumn.readDate(cursor);
                break;
            case MESSAGE_LOCAL_ID:
                result = ChatHistoryTable.idColumn.readLongDefault(cursor);
                break;
            case MESSAGE_SERVER_ID:
                result = ChatHistoryTable.serverIdColumn.readString(cursor);
                break;
            case MESSAGE_FROM_MID:
                final String fromMid = ChatHistoryTable.fromMidColumn.readString(cursor);
                result = (StringUtils.isEmpty(fromMid) ? ProfileStore.getProfile().getMid() : fromMid);
                break;
            case MESSAGE_OBS_POP:
                result = new ChatHistoryParameters(ChatHistoryTable.parameterColumn.readString(cursor)).getObsPop();
                break;
        }
        return result;
    }

    /**
     * Both params are passed to ChatDirectoryUtils.getMessageImageFile, and the thumbnail type
     * differs only in its flag. Fewer than two params throw ArrayIndexOutOfBoundsException. An
     * unresolvable path or another type returns null.
     */
    @Override
    public File getMessageImageFile(jp.quatenex.line.barato.common.access.ImageMessageType type, String... params)
    {
        File file = null;
        try {
            switch (type) {
                case MESSAGE_IMAGE:
                    file = ChatDirectoryUtils.getMessageImageFile(params[0], params[1], false);
                    break;
                case MESSAGE_IMAGE_THUMB:
                    file = ChatDirectoryUtils.getMessageImageFile(params[0], params[1], true);
                    break;
            }
        } catch (ImageFileException e) {
        }
        return file;
    }

    /**
     * params must hold (oid, url, path). Fewer than three throws before the type is checked. A
     * non-empty url is used as is with skipLineAuthHeader "true". Otherwise the URL is built from
     * the OBS host, oid and path, with "false", so that the loader adds the app's auth headers (as
     * ChatImageItem does). The two cases differ only in the
     * thumbnail flag. Other types return null.
     */
    @Override
    public Pair getMessageImageUrl(jp.quatenex.line.barato.common.access.ImageMessageType type, String... params)
    {
        Pair pair = null;
        final String oid = params[0];
        final String url = params[1];
        final String path = params[2];

        final Map<String, Object> headers = new HashMap<String, Object>();
        // The host lookup runs before the type is checked, so every call pays for it. In a
        // non-main process that is a provider call, even when url is used as is or null is
        // returned.
        String host = getServerHost(ServerType.OBS_SERVER);
        boolean skipLineAuth;

        switch (type) {
            case MESSAGE_IMAGE:
                // Example: an empty url gives "false" and a URL built from host, oid and path. Any
                // non-empty url gives "true" and that url unchanged.
                skipLineAuth = !StringUtils.isEmpty(url);
                headers.put("skipLineAuthHeader", Boolean.toString(skipLineAuth));
                pair = new Pair<String, Map<String, Object>>(skipLineAuth ? url
                        : ObsUrlBuilder.appendPath(ObsUrlBuilder.buildObjectUrl(host, oid, false), path), headers);
                break;
            case MESSAGE_IMAGE_THUMB:
                skipLineAuth = !StringUtils.isEmpty(url);
                headers.put("skipLineAuthHeader", Boolean.toString(skipLineAuth));
                pair = new Pair<String, Map<String, Object>>(skipLineAuth ? url
                        : ObsUrlBuilder.appendPath(ObsUrlBuilder.buildObjectUrl(host, oid, true), path), headers);
                break;
        }
        return pair;
    }

    /**
     * Always returns a Bundle. Its "name" value is null when no name is found.
     */
    public static Bundle buildNameBundle(String mid) {
        Bundle bundle = new Bundle();
        bundle.putString("name", getDisplayName(mid, false));
        return bundle;
    }

    /**
     * Any Exception from the lookup is caught and yields null. With strict, only names already
     * known locally are returned.
     */
    public static String getDisplayName(String mid, boolean strict) {
        String name = null;
        try {
            name = resolveDisplayName(mid, strict, false);
        } catch (Exception e) {
        }
        return name;
    }

    /**
     * Checks the user's own profile first, then the local contact table. On a miss, strict returns
     * null at once. Otherwise remote uses ChatInfoLoader.fetchContact, and the default uses
     * loadContact, whose NetworkException is swallowed. The result is the contact's display name,
     * or null when both steps miss.
     */
    private static String resolveDisplayName(String mid, boolean strict, boolean remote) {
        UserProfile profileStore = ProfileStore.getProfile();
        if (profileStore.getMid().equals(mid)) {
            return profileStore.getName();
        }
        Buddy chatInfo = ContactDao.getContactById(DatabaseManager.getWritable(DbType.MAIN), mid);
        if (chatInfo == null) {
            if (strict) return null;
            if (remote) {
                chatInfo = ChatInfoLoader.fetchContact(mid);
            } else {
                try {
                    chatInfo = ChatInfoLoader.loadContact(mid);
                } catch (NetworkException e) {
                }
            }
            if (chatInfo == null) return null;
        }
        return chatInfo.getDisplayName();
    }

    @Override
    public String getDisplayNameForUser(String userMid, boolean strict) {
        return getDisplayName(userMid, strict);
    }

    /**
     * Unlike getDisplayNameForUser, this takes the fetchContact path and catches nothing, so
     * failures reach the caller.
     */
    @Override
    public String getNameForMid(String userMid) {
        return resolveDisplayName(userMid, false, true);
    }

    /**
     * Always asks LineContentProvider with the held Context, even in the main process. A Bundle
     * answer is read under "name", the key buildNameBundle fills.
     */
    @Override
    public String getNameFromProvider(String userMid) {
        Object v = LineContentProvider.getUserNameById(context, userMid);
        if (v instanceof Bundle) {
            final Bundle bundle = (Bundle) v;
            return bundle.getString("name");
        }
        else if (v instanceof String) {
            return (String) v;
        }
        else {
            return null;
        }
    }

    /**
     * Any exception from resolving the Uri yields null.
     */
    @Override
    public File getFileFromUri(Uri uri) {
        File file = null;
        try {
            file = ChatDirectoryUtils.getFile(uri);
        } catch (Exception e) { }
        return file;
    }

    /**
     * Only builds the File object, without creating it. Returns null when the temp directory
     * cannot be obtained.
     */
    @Override
    public File getLocalTempFile(String fileName) {
        File file = null;
        try {
            final File directory = ChatDirectoryUtils.getTempDirectory(true);
            file = new File(directory.getAbsolutePath(), fileName);
        } catch (ImageFileException e) { }
        return file;
    }

    /**
     * Only request codes 1013 and 1012 do anything. 1013 starts the image screen for a result with
     * that code; 1012 starts the post-write flow without a result. Any other code is ignored.
     */
    @Override
    public void startSelectChatWithFile(Activity activity, Uri uri, OBSCopyInfo copyInfo, int requestCode) {
        if (requestCode == 1013) {
            final Intent intent = SelectChatInnerActivity.createImageIntent(activity, uri, copyInfo);
            activity.startActivityForResult(intent, requestCode);
        } else if (requestCode == 1012) {
            SelectChatInnerActivity.startPostWrite(activity, uri, copyInfo);
        }
    }

    @Override
    public void startSelectChat(Activity activity, String uri, String objectId, int requestCode) {
        final Intent intent = SelectChatInnerActivity.createPostShareIntent(activity, uri, objectId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * An ImageFileException is returned instead of thrown, and null means the image is in the
     * gallery. Other exceptions propagate.
     */
    @Override
    public Exception addImageToGallery(File file) {
        Exception exception = null;
        try {
            ImageFileManager.addImageToGallery(context, file, null);
        } catch (ImageFileException e) {
            exception = e;
        }
        return exception;
    }

    /**
     * Applies every ThemeKey in declaration order.
     */
    @Override
    public void applyAllThemes() {
        ThemeKey[] values;
        for (int length = (values = ThemeKey.values()).length, i = 0; i < length; i++) {
            applyTheme(values[i]);
        }
    }

    @Override
    public void applyTheme(ThemeKey type) {
        // Codes outside 0–1 are ignored.
        switch (type.code) {
            case 0:
                ThemeLayoutResolver.applyLayoutTheme(type);
                break;
            case 1:
                ThemeResourceUtils.applyThemeResource(type);
                break;
        }
    }

    /**
     * Outside the main process, the remote lookup gets a one-element list and only the first DTO
     * is read. A null or empty answer means not a friend.
     */
    @Override
    public boolean isFriend(String mid) {
        boolean friend = false;
        if (ProcessHelper.isMainProcess()) {
            friend = ContactDao.isFriend(DatabaseManager.getWritable(DbType.MAIN), mid);
        } else {
            final List contacts = RemoteAccessClient.getInstance().findContacts(Arrays.asList(mid));
            if (contacts != null && !contacts.isEmpty()) {
                friend = ((SimpleContactDto) contacts.get(0)).friend;
            }
        }
        return friend;
    }

    /**
     * In the main process, a mid with no stored contact counts as not blocked. Otherwise
     * Buddy.isBlockedStatus decides on the stored status.
     */
    @Override
    public boolean isBlocked(String mid) {
        boolean blocked = false;
        if (ProcessHelper.isMainProcess()) {
            final Buddy contact = ContactDao.getContactById(DatabaseManager.getWritable(DbType.MAIN), mid);
            blocked = (contact != null && Buddy.isBlockedStatus(contact.getStatus()));
        } else {
            final List contacts = RemoteAccessClient.getInstance().findContacts(Arrays.asList(mid));
            if (contacts != null && !contacts.isEmpty()) {
                blocked = ((SimpleContactDto) contacts.get(0)).blocked;
            }
        }
        return blocked;
    }

    /**
     * Each friend operation wraps the callback in ErrorReportingCallback, so the outcome arrives
     * as onFinished or onFinishedWithPath with a message.
     */
    @Override
    public void sendFriendRequest(String mid, ResultCallback callback) {
        ApiClient.getInstance().execute(new AddContactOperation(mid, null, new ErrorReportingCallback(callback)));
    }

    /**
     * Removal runs a BlockContactRequest, while rejectFriendRequest below runs an
     * UnblockContactTask.
     */
    @Override
    public void removeFriend(String mid, ResultCallback callback) {
        ApiClient.getInstance().execute(new BlockContactRequest(mid, new ErrorReportingCallback(callback)));
    }

    @Override
    public void rejectFriendRequest(String mid, ResultCallback callback) {
        ApiClient.getInstance().execute(new UnblockContactTask(mid, new ErrorReportingCallback(callback)));
    }

    /**
     * Exceptions do not escape. The Pair holds either the chat room value and null, or null and
     * the exception. That includes the IllegalArgumentException raised when no room exists for the
     * mid.
     */
    @Override
    public Pair lookupUserByMid(String mid) {
        Pair ret;
        try {
            ItemModel model = null;
            new ChatRoomLoader();
            model = ChatRoomLoader.loadChatRoom(mid);
            if (model == null) {
                throw new IllegalArgumentException("Wrong userId");
            }
            ret = new Pair(model.getValue(), null);
        } catch (Exception e) {
            ret = new Pair(null, e);
        }
        return ret;
    }

    @Override
    public String getMyDisplayName() {
        return ProfileStore.getProfile().getName();
    }

    @Override
    public AccountState getAccountState() {
        return AccountStateManager.getInstance().getState();
    }

    /**
     * Registration is checked before the profile is read, so an unregistered install gets null
     * without a profile lookup.
     */
    @Override
    public String getCurrentUserMidOrNull() {
        if (PreferenceUtil.isRegistered()) {
            final UserProfile account = ProfileStore.getProfile();
            if (account != null) {
                return account.getMid();
            }
        }
        return null;
    }

    @Override
    public ProfileProvider getContactProvider() {
        // A new ContactPickerImpl bound to this instance is made on each call.
        return new ContactPickerImpl(this);
    }

    /**
     * In the main process, a non-empty mid is refreshed by a ContactSyncTask on the background
     * executor, and an empty one is ignored. Elsewhere the mid's entry in RemoteAccessClient is
     * cleared, with no emptiness check.
     */
    @Override
    public void syncContact(String mid) {
        if (ProcessHelper.isMainProcess()) {
            if (StringUtils.isNotEmpty(mid)) {
                ExecutorType executorType = ExecutorType.BASEACTIVITY;
                BackgroundExecutor.getExecutor().execute(new ContactSyncTask(this, mid));
            }
        } else {
            RemoteAccessClient.getInstance().clearEntry(mid);
        }
    }

    @Override
    public String getConfigValue(DomainKey key) {
        // The key is picked for AppConfig.ENVIRONMENT, so one DomainKey can give different values
        // per environment.
        return ChannelCache.getInstance().getDomain(key.getKey(AppConfig.ENVIRONMENT));
    }

    @Override
    public String getConfigValueAlt(DomainKey key) {
        return ChannelCache.getInstance().getAltDomain(key.getKey(AppConfig.ENVIRONMENT));
    }

    @Override
    public Intent createProfileIntent(String mid) {
        // Built with the application Context rather than the held one, so the intent does not
        // depend on what setContext last set.
        return ProfileDirectActivity.createIntent(ApplicationHolder.get(), mid);
    }

    @Override
    public boolean isPayServiceDisabled() {
        // True when the PAY_SERVICE feature is not enabled in the service config.
        return !ServiceConfigManager.getInstance().getConfig().isEnabled(SnsFeature.PAY_SERVICE);
    }

    @Override
    public boolean isAccountReady() {
        return ProfileStore.hasAuthKey();
    }

    @Override
    public List getContacts(List mids) {
        // The main process builds DTOs from the database through getContactDtos; other processes
        // ask RemoteAccessClient.
        return ProcessHelper.isMainProcess() ? getContactDtos(mids) : RemoteAccessClient.getInstance().findContacts(mids);
    }

    /**
     * Reads the local database whatever the process. When there is no match, it returns
     * Collections.emptyList(), which is immutable. Otherwise it returns a new list in the order of
     * the mids.
     */
    @Override
    public List getContactDtos(List mids) {
        List dtos;
        final List contacts = findContacts(DatabaseManager.getWritable(DbType.MAIN), mids);
        if (contacts != null && !contacts.isEmpty()) {
            dtos = new ArrayList(contacts.size());
            for (final Buddy chatInfo : (List<Buddy>) contacts) {
                // The contacts table keeps no per-contact settings, so that field is 0.
                dtos.add(new SimpleContactDto(chatInfo.getProfileId(), chatInfo.getDisplayName(), chatInfo.getPhoneticName(), chatInfo.getPictureStatus(), chatInfo.getPicturePath(), chatInfo.getFlags(), chatInfo.getContactType(), 0L, chatInfo.getStatusMessage()));
            }
        } else {
            dtos = Collections.emptyList();
        }
        return dtos;
    }

    /** The stored contacts among the mids, in the order of the mids. */
    private static List findContacts(SQLiteDatabase db, List mids) {
        // Each mid must be a String, or a ClassCastException is thrown. Unknown mids are skipped,
        // so the result can be shorter than mids, and a duplicated mid appears twice.
        final List contacts = new ArrayList();
        for (final Object mid : mids) {
            final Buddy contact = ContactDao.getContactById(db, (String) mid);
            if (contact != null) {
                contacts.add(contact);
            }
        }
        return contacts;
    }

    @Override
    public String getNormalizedDisplayName(String mid) {
        // A group id gives the group's name. Anything else falls back to getDisplayName without
        // strict, which may call ChatInfoLoader.loadContact.
        GroupInfo group = GroupDao.findGroup(mid);
        return group != null ? group.getName() : getDisplayName(mid, false);
    }

    @Override
    public List searchContacts(String keyword) {
        new ChatIdHelper();
        return ChatIdHelper.search(keyword, true, true);
    }

    @Override
    public String getAuthToken() {
        return AccessTokenProvider.getAccessToken();
    }

    /**
     * Only checks that a token is present, not that the server accepts it.
     */
    @Override
    public boolean isAuthValid() {
        return AccessTokenProvider.getAccessToken() != null;
    }

    @Override
    public long getServerTime() {
        return ServerClock.getInstance().currentTimeMillis();
    }

    /**
     * obsCopyInfo is cast to Parcelable for the extra, so an implementation that is not Parcelable
     * throws ClassCastException. The caller's Context starts the player.
     */
    @Override
    public void startVideoPlayer(Context context, OBSCopyInfo obsCopyInfo) {
        final Intent intent = new Intent(context, VideoPlayer.class);
        intent.putExtra("obsCopyInfo", (Parcelable)obsCopyInfo);
        context.startActivity(intent);
    }

    @Override
    public void showTutorial(Activity activity) {
        ActivityHelper.show(activity);
    }

    @Override
    public void dismissTutorial(Activity activity) {
        ActivityHelper.dismiss(activity);
    }

    /**
     * Later calls to the pass-lock screens, provider lookups, gallery and the logout restart all
     * use the new Context.
     */
    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public boolean hasAccount() {
        return PreferenceUtil.isRegistered();
    }

    /** The carrier the account came through, such as an au Smart Pass account. */
    @Override
    public AccountType getAccountType() {
        return AllianceCarrierManager.getInstance().getStore().getAccountType();
    }

    /** The build's key for the app, read from PropertiesConst; null when the build has none. */
    @Override
    public String getAppId(AppId appId) {
        return ApplicationHolder.getConfig().readStaticString(appId.getIdForBuildType(AppConfig.buildType));
    }

    /** The revision of the last operation applied, which pushes and polls are compared with. */
    @Override
    public long getTimestamp() {
        return ServerClock.getInstance().getRevision();
    }

    /** The application header ("X-Line-Application") that requests to the servers carry. */
    @Override
    public String getLocale() {
        return DeviceInfo.getDefaultAppInfo();
    }

    @Override
    public void showStickerDetail(Activity activity, long packageId) {
        ShopStickerDetailActivity.start(activity, packageId, true);
    }

    /** True when the account holds the note channel, so a token can be had for it. */
    @Override
    public boolean isNoteEnabled() {
        return ChannelTokenProvider.hasToken(getAppId(AppId.NOTE));
    }

    /** Deletes the temp file kept under the key (see getLocalTempFile). */
    @Override
    public void removeKey(String key) {
        // The result of delete is ignored, so a missing file or a null temp directory is not
        // reported.
        final File file = getLocalTempFile(key);
        if (file != null) {
            file.delete();
        }
    }

    /** Logs the account out; once its data is cleared the app starts again from the splash screen. */
    @Override
    public void logout() {
        // The success handler reads the context field when it runs, so a setContext in between
        // changes which Context starts the splash screen. NEW_TASK lets a non-Activity Context
        // start it, and CLEAR_TASK drops the old screens. Errors are ignored.
        LogoutHelper.logout(new ResultCallback5() {
            @Override
            public void onSuccess(Object result) {
                context.startActivity(new Intent(context, SplashActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * Called when the app's channel token was refused as expired: issues a new one from the server
     * and returns it, or null when that fails.
     */
    @Override
    public String getAppName(AppId appId) {
        return ChannelCache.getInstance().fetchChannelTokenSilently(getAppId(appId));
    }

    /**
     * Produces form encoding, so a space becomes "+". Example: "a b&c" becomes "a+b%26c". UTF-8 is
     * a charset every Java platform must support, so the IllegalStateException branch only
     * satisfies the checked exception.
     */
    @Override
    public String encodeUrl(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Where the home image stored under the object path is kept on this device. */
    @Override
    public String getPathFor(String key) {
        return ChatDirectoryUtils.getMyhomeImageFile(key, false).getAbsolutePath();
    }

    /**
     * Uploads the home image kept at getPathFor(path). The callback hears onFinished on success,
     * or onFinishedWithPath with the reason when it is cancelled or fails.
     */
    @Override
    public void sendFileAsync(String path, final ResultCallback resultCallback) {
        final OBSUploadRequest request = OBSUploadRequest.createMessageUpload(path, Uri.fromFile(new File(getPathFor(path))));
        // The path is both the upload key and, through getPathFor, the local file. onStart maps to
        // onFinished, onPause to "cancelled", onStop to "failed", and progress is dropped.
        ApplicationHolder.get().dispatchUpload(request, new TransferProgressListener() {
            @Override
            public void onStart() {
                resultCallback.onFinished();
            }

            @Override
            public void onProgress(ProgressStatus progressStatus, long totalBytes, long completedBytes) {
            }

            @Override
            public void onPause() {
                resultCallback.onFinishedWithPath("cancelled");
            }

            @Override
            public void onStop() {
                resultCallback.onFinishedWithPath("failed");
            }
        });
    }

    /**
     * Downloads the home image of the object path to getPathFor(path). The callback hears
     * onFinished once the file is there, or onFinishedWithPath with the reason when it is
     * cancelled or fails.
     */
    @Override
    public void downloadFileAsync(String path, final ResultCallback resultCallback) {
        // onFinish reports "cancelled" and onError reports onFinished. onResult passes the
        // FailureReason as text, which is "null" for a null reason. Progress is dropped.
        ApplicationHolder.get().dispatchDownload(OBSDownloadRequest.createMessageImage(path, false), new TransferListener() {
            @Override
            public void onProgress(long bytesCurrent, long bytesTotal) {
            }

            @Override
            public void onFinish() {
                resultCallback.onFinishedWithPath("cancelled");
            }

            @Override
            public void onError(String targetPath) {
                resultCallback.onFinished();
            }

            @Override
            public void onResult(FailureReason reason) {
                resultCallback.onFinishedWithPath(String.valueOf(reason));
            }
        });
    }

    /** Cancels the download of the object path; its downloadFileAsync callback hears the cancel. */
    @Override
    public void cancelDownload(String path, ResultCallback resultCallback) {
        // The request is rebuilt from the path with the same arguments as in downloadFileAsync.
        // resultCallback is not used here.
        LineApplication.cancelDownload(OBSDownloadRequest.createMessageImage(path, false));
    }

    @Override
    public StickerDialog createStickerDialog(Context context) {
        return new StickerPickerDialog(context);
    }

    /**
     * A screen of another process came to the front: it asks for the passcode while the app is
     * locked. Repeated calls before onStop do nothing.
     */
    @Override
    public void onStart() {
        // The flag keeps checkLock to one call per onStart and onStop pair.
        if (!remoteStarted) {
            remoteStarted = true;
            PassLockManager.getInstance().checkLock();
        }
    }

    /** That screen left the front: like a screen of this process, the app locks once none is visible. */
    @Override
    public void onStop() {
        // Without a prior onStart this does nothing, so an unmatched onStop never reaches
        // PassLockManager.
        if (remoteStarted) {
            remoteStarted = false;
            PassLockManager.getInstance().onStop(null);
        }
    }
}
