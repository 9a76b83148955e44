package jp.quatenex.linealbum.android.activity.album.image;

import jp.quatenex.line.barato.common.view.OnSingleTapConfirmedListener;

/**
 * A tap on a photo page shows or hides the viewer's bars.
 */
final class SingleTapListener implements OnSingleTapConfirmedListener {

    final AlbumDetailImageEndFragment fragment;

    SingleTapListener(AlbumDetailImageEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleTapConfirmed() {
        if (fragment.getActivity() instanceof AlbumDetailImageEndActivity) {
            ((AlbumDetailImageEndActivity) fragment.getActivity()).toggleInfoDisplay();
        }
    }
}
