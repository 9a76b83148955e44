package unnamed;

import android.app.Activity;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;

/** Opens the profile dialog of a home's owner. */
public final class ProfileDialogs {

    private ProfileDialogs() {
    }

    /** The shown dialog, or null when the activity is closing and nothing is shown. */
    public static ProfileDialog show(Activity activity, String mid) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        ProfileDialog dialog = ProfileDialog.newMyHomeDialog(activity, mid);
        dialog.show();
        return dialog;
    }
}
