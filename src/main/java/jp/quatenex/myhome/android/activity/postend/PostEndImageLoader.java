package jp.quatenex.myhome.android.activity.postend;

import android.widget.ImageView;

import jp.quatenex.line.barato.customview.ImageRequestListener;

import unnamed.MyHomeImageLoader;

final class PostEndImageLoader implements ImageRequestListener
{
    final PostEndActivity activity;

    PostEndImageLoader(final PostEndActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Every picture goes through the thumbnail loader, whatever the size of the target view.
     */
    @Override
    public final void requestImage(final ImageView view, final String mid)
    {
        MyHomeImageLoader.loadThumbnail(view, mid);
    }
}
