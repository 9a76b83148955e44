/*
 * Tells a caller of SkinManager.syncSkinList whether the background refresh finished or threw.
 */
package unnamed;

public interface SkinListCallback {
    void onSuccess();

    void onError(Exception exception);
}
