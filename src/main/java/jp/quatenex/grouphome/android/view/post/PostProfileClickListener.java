package jp.quatenex.grouphome.android.view.post;

import android.view.View;

/** Passes a tap on a profile icon to the icon view, which reports it to its listener. */
final class PostProfileClickListener implements View.OnClickListener {

    final PostProfileImageView view;

    PostProfileClickListener(PostProfileImageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.onClick(v);
    }
}
