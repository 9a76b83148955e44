package jp.quatenex.line.barato.common.access;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Pair;
import java.io.File;
import java.util.List;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.model.AccountState;

/**
 * What the app offers its other modules, registered in the service locator at start-up.
 */
public interface AppAccess {

    boolean isPassLockEnabled();
    boolean isPassLockEnabledFor(String chatMid);
    void showPassLockSetup();
    void showPassLockUnlock();
    void showPassLockChange();
    void clearPassLock();
    String getPassLockHash(String chatMid);
    void resetMultiDevice();
    String getDeviceName();
    AsyncTask loadProfileImage(String userMid, BitmapCallback callback);
    Bitmap getDefaultProfileBitmap();
    ProfileView createProfileView(Context context);
    void loadStickerImage(StickerInfo stickerInfo, StickerBitmapCallback callback);
    boolean ensureStickerDownloaded(Context context, long packageId);
    boolean consumePendingShare(Context context);
    ImageSize getImageSize();
    String getServerHost(ServerType serverType);
    boolean isServerReachable(ServerType type);
    Object getMessageField(MessageColumn field, Cursor cursor);
    File getMessageImageFile(ImageMessageType type, String... params);
    Pair getMessageImageUrl(ImageMessageType type, String... params);
    String getDisplayNameForUser(String userMid, boolean strict);
    String getNameForMid(String userMid);
    String getNameFromProvider(String userMid);
    File getFileFromUri(Uri uri);
    File getLocalTempFile(String fileName);
    void startSelectChatWithFile(Activity activity, Uri uri, OBSCopyInfo copyInfo, int requestCode);
    /** Lets the user pick a chat to share the author's post into. */
    void startSelectChat(Activity activity, String uri, String objectId, int requestCode);
    /** Adds the image file to the device's gallery; returns the problem instead of throwing it. */
    Exception addImageToGallery(File file);
    void applyAllThemes();
    void applyTheme(ThemeKey type);
    boolean isFriend(String mid);
    boolean isBlocked(String mid);
    /** Adds the user as a friend; the callback hears success or the message to show. */
    void sendFriendRequest(String mid, ResultCallback callback);
    /** Blocks the user. */
    void removeFriend(String mid, ResultCallback callback);
    /** Unblocks the user. */
    void rejectFriendRequest(String mid, ResultCallback callback);
    Pair lookupUserByMid(String mid);
    String getMyDisplayName();
    AccountState getAccountState();
    String getCurrentUserMidOrNull();
    /** Where the contacts are kept: the database, the table and its columns. */
    ProfileProvider getContactProvider();
    void syncContact(String mid);
    String getConfigValue(DomainKey key);
    String getConfigValueAlt(DomainKey key);
    Intent createProfileIntent(String mid);
    boolean isPayServiceDisabled();
    boolean isAccountReady();
    List getContacts(List mids);
    List getContactDtos(List mids);
    String getNormalizedDisplayName(String mid);
    /** The member mids of a group chat; for other processes it answers through the remote access service. */
    List searchContacts(String keyword);
    String getAuthToken();
    boolean isAuthValid();
    long getServerTime();
    void startVideoPlayer(Context context, OBSCopyInfo obsCopyInfo);
    void showTutorial(Activity activity);
    void dismissTutorial(Activity activity);
}
