package jp.quatenex.myhome.android.view;

import android.view.View;

/**
 * Set on overlays (progress, empty and error panels) so that taps on them are taken and do not
 * reach the list beneath.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    private NoOpClickListener() {
    }

    @Override
    public void onClick(View view) {
        // The tap is consumed on purpose.
    }
}
