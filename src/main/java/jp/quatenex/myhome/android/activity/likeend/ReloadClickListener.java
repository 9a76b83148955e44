package jp.quatenex.myhome.android.activity.likeend;

import android.view.View;

/**
 * Retry button in the error view. It resumes from the last loaded item rather than starting over.
 */
final class ReloadClickListener implements View.OnClickListener {

    final LikeEndActivity activity;

    ReloadClickListener(LikeEndActivity likeEndActivity) {
        activity = likeEndActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.loadNextPage();
    }
}
