package jp.quatenex.myhome.android.activity;

import android.view.View;

/**
 * The ended video's function button (e.g. "more"): the player closes and hands the video and its
 * position back, so that the post list can go on with the post.
 */
final class FunctionButtonClickListener implements View.OnClickListener {
    final MMVideoFragment fragment;

    FunctionButtonClickListener(MMVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.closeByPause();
    }
}
