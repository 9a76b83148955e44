package jp.quatenex.gallery.android.activity;

import android.support.v4.app.FragmentManager;

import jp.quatenex.line.barato.common.CommonBaseFragmentActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import unnamed.ChatType;
import unnamed.ServiceLocator;

/**
 * Base of the gallery's fragment screens (the chat photo viewer). They share objects through the
 * ServiceLocator store and, unless baseFeatureEnabled is cleared, wear the app's theme.
 */
public class BaseGalleryFragmentActivity extends CommonBaseFragmentActivity {

    /** Whether the app's theme is applied to the screen; full-screen viewers clear it. */
    protected boolean baseFeatureEnabled = true;
    protected final ServiceLocator objectStore = ServiceLocator.getInstance();

    @Override
    protected void onResume() {
        super.onResume();
        if (baseFeatureEnabled) {
            ThemeManager.applyToActivity(this, ThemeKey.MAIN_TAB_BAR);
        }
    }

    public final FragmentManager getGalleryFragmentManager() {
        return getSupportFragmentManager();
    }

    /** Chats of several users without a group (rooms) have no albums. */
    protected boolean checkAlbumAvailable(String chatId, int chatType) {
        return chatId != null && chatType != ChatType.ROOM.getId().intValue();
    }
}
