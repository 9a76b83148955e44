package jp.quatenex.linealbum.android.activity.album.image;

import android.view.View;

/**
 * A long press on a photo page opens the viewer's menu (share, forward, edit, delete).
 */
final class LongPressListener implements View.OnLongClickListener {

    final AlbumDetailImageEndFragment fragment;

    LongPressListener(AlbumDetailImageEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        if (fragment.getActivity() == null) {
            return false;
        }
        fragment.getActivity().openOptionsMenu();
        return true;
    }
}
