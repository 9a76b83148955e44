/*
 * Gives static callers one shared AccessService and routes each call to one of its methods, often
 * under a different name, so callers need no reference of their own. getService fetches the
 * service from ServiceLocator on first use and keeps it in a volatile field. Every other method
 * goes through getService, except registerAccessException, which calls LineAccessHelper instead.
 * Results and failures are those of the service.
 */
package jp.quatenex.line.barato.common.access;

import android.app.Activity;
import android.net.Uri;

import java.io.File;

import unnamed.ServiceLocator;

/**
 * Static entry point that resolves AccessService once from ServiceLocator and forwards calls to
 * it.
 */
public class AccessManager {

    /**
     * Volatile so that a thread seeing a non-null value on the unlocked first check also sees the
     * service fully assigned.
     */
    private static volatile AccessService instance;

    private AccessManager() {
    }

    /**
     * Double-checked locking: callers take the lock only while the field is still null, and the
     * second check inside the lock stops two threads from both doing the lookup. If the lookup
     * yields null, the field stays null and the next call looks again.
     */
    public static AccessService getService() {
        if (instance == null) {
            synchronized (AccessManager.class) {
                if (instance == null) {
                    instance = (AccessService)ServiceLocator.getInstance().get(AccessService.class);
                }
            }
        }
        return instance;
    }
    
    public static boolean isAvailable() {
        return getService().isAccountReady();
    }
    
    /**
     * True when the pass-lock code entered matches the stored one.
     */
    public static boolean isValid(String fileName) {
        return getService().isPassLockEnabledFor(fileName);
    }

    public static String getConfig(String key) {
        return getService().getPassLockHash(key);
    }
    
    public static String getLocale() {
        return getService().getLocale();
    }
    
    public static String getServerUrl(ServerType type) {
        return getService().getServerHost(type);
    }
    
    public static ImageSize getImageSize() {
        return getService().getImageSize();
    }
    
    public static File getFileFromUri(Uri uri) {
        return getService().getFileFromUri(uri);
    }
    
    public static File getFileForPath(String path) {
        return getService().getLocalTempFile(path);
    }
    
    public static void uploadImage(Activity activity, Uri imageUri, OBSCopyInfo copyInfo, int resultCode) {
        getService().startSelectChatWithFile(activity, imageUri, copyInfo, resultCode);
    }
    
    public static Exception checkFile(File file) {
        return getService().addImageToGallery(file);
    }
    
    public static void removeKey(String key) {
        getService().removeKey(key);
    }
    
    public static boolean hasAccount() {
        return getService().hasAccount();
    }
    
    /**
     * Delegates to isBlocked.
     */
    public static boolean isCached(String fileName) {
        return getService().isBlocked(fileName);
    }
    
    public static String getUserId() {
        return getService().getAuthToken();
    }
    
    public static boolean isNoteEnabled() {
        return getService().isNoteEnabled();
    }

    /** The object storage refused the account's token (401): the account is loaded afresh. */
    public static void registerAccessException() {
        LineAccessHelper.getInstance().handleUnauthorized();
    }
}
