package com.linecorp.linekeep.ui.detail;

import android.view.View;

/** Plays the video again: finds its address anew, as a stream's token may have run out. */
final class PlayButtonListener implements View.OnClickListener {

    final KeepVideoDetailFragment fragment;

    PlayButtonListener(KeepVideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        view.setEnabled(false);
        new LoadVideoTask(fragment, fragment.getContentCollectionItem()).execute();
    }
}
