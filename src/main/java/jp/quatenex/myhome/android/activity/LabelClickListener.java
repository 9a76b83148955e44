package jp.quatenex.myhome.android.activity;

import android.view.View;

/** The function label shown while the video plays does what the function button does. */
final class LabelClickListener implements View.OnClickListener {
    final MMVideoFragment fragment;

    LabelClickListener(MMVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.closeByPause();
    }
}
