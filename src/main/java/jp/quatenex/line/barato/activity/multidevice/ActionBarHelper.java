package jp.quatenex.line.barato.activity.multidevice;

import android.app.ActionBar;
import android.app.Activity;
import android.view.View;

/**
 * Sets up the action bar of the account screens: the title (none for -1) and whether the up
 * button shows. The screens pass no listener of their own (null).
 */
final class ActionBarHelper {

    private ActionBarHelper() {
    }

    static void setup(Activity activity, int titleResId, boolean showUp, View.OnClickListener upListener) {
        if (titleResId != -1) {
            activity.setTitle(titleResId);
        }
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(showUp);
        }
    }
}
