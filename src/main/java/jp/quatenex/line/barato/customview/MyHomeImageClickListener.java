/*
 * Click listener that opens ImageViewerActivity for the resource id of the request held by an
 * ImageRequest, using the MyHomeImageView's context to start it.
 */
package jp.quatenex.line.barato.customview;

import android.view.View;

import jp.quatenex.line.barato.activity.imageviewer.ImageViewerActivity;

final class MyHomeImageClickListener implements View.OnClickListener {
    final MyHomeImageView imageView;
    final ImageRequest item;

    MyHomeImageClickListener(MyHomeImageView imageView2, ImageRequest item) {
        this.imageView = imageView2;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ImageViewerActivity.startViewerForImageId(this.imageView.getContext(), item.getRequest().getResourceId());
    }
}
