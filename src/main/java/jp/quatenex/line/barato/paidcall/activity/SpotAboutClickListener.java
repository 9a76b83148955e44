package jp.quatenex.line.barato.paidcall.activity;

import android.content.Intent;
import android.view.View;

/**
 * The "about" row under the spot list opens the page about paid calls.
 */
final class SpotAboutClickListener implements View.OnClickListener {
    final SpotActivity activity;

    SpotAboutClickListener(SpotActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, AboutLineCallActivity.class));
    }
}
