/*
 * Handles a back tap on the theme detail screen by opening the theme main screen and closing the
 * detail activity.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.content.Intent;
import android.view.View;

final class DetailBackClickListener implements View.OnClickListener {
    final ShopThemeDetailActivity activity;

    DetailBackClickListener(ShopThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = ShopThemeMainActivity.createIntent(activity.context);
        // SINGLE_TOP with CLEAR_TOP reuses a main activity already in the task and removes the
        // activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
