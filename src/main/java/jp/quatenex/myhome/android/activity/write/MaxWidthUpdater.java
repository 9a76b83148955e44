/*
 * Limits the edit text's width to its parent's width, minus the option container's width when that
 * container is visible.
 */
package jp.quatenex.myhome.android.activity.write;

import android.view.View;
import android.view.ViewGroup;

final class MaxWidthUpdater implements Runnable {

    final WriteBaseActivity activity;

    MaxWidthUpdater(WriteBaseActivity writebaseactivity) {
        activity = writebaseactivity;
    }

    @Override
    public final void run() {
        // Does nothing once the activity is finishing. Example: a 720 px parent with a visible 120
        // px container gives 600, and with the container hidden it gives 720.
        if (!activity.isFinishing()) {
            ViewGroup viewparent = (ViewGroup) activity.editText.getParent();
            int sideWidth = 0;
            if (activity.optionContainer.getVisibility() == View.VISIBLE) {
                sideWidth = activity.optionContainer.getWidth();
            }
            int i = viewparent.getWidth() - sideWidth;
            activity.editText.setMaxWidth(i);
        }
    }
}
