/*
 * Caps the edit text's height at the given view's current height minus a reserved band: 220 dp
 * when density exceeds 800, otherwise 180 dp.
 */
package jp.quatenex.myhome.android.activity.write;

import android.view.View;

import unnamed.DisplayUtils;

final class MaxHeightUpdater implements Runnable {

    final View act;
    final float density;
    final PostShareActivity activity;

    MaxHeightUpdater(PostShareActivity postshareactivity, View view, float f) {
        activity = postshareactivity;
        act = view;
        density = f;
    }

    @Override
    public final void run() {
        activity.editText.setMaxHeight(act.getHeight() - DisplayUtils.dpToPx(density > 800F ? 220F : 180F));
    }
}
