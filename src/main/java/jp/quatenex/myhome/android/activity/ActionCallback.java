package jp.quatenex.myhome.android.activity;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;

/**
 * Hears how a profile tap in a post ended: shown is true once the profile dialog was shown and
 * closed, false when there was no dialog to show (the caller may open the user's home instead).
 */
public interface ActionCallback {
    void onResult(boolean shown, ProfileDialog dialog);
}
