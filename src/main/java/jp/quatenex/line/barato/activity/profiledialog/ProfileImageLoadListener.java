/*
 * Handles image-load events for a cover photo. When the image loads, its direct parent view is
 * made visible. ProfileViewListener hides each photo wrapper before loading into an image view
 * inside it. Prepared, cancelled and failed loads change nothing here.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;
import jp.quatenex.toybox.drawablefactory.ImageLoader;

final class ProfileImageLoadListener implements LoadCallback {
    final ProfileDialog dialog;
    final ImageView imageView;

    ProfileImageLoadListener(ProfileDialog dialog, ImageView imageView)
    {
        super();
        this.dialog = dialog;
        this.imageView = imageView;
    }

    @Override
    public final void onLoadCancelled(ImageLoader target, ManagedDrawable result)
    {
    }

    @Override
    public final void onLoadSuccess(ImageLoader target, ManagedDrawable result, boolean fromCache)
    {
        ViewParent viewParent = this.imageView.getParent();
        // If the parent is not a View, or there is no parent, nothing is shown.
        if ((viewParent instanceof View)) {
            ((View) viewParent).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onLoadPrepared(ImageLoader target, ManagedDrawable result)
    {
    }

    @Override
    public final void onLoadFailed(ImageLoader target, ManagedDrawable result, Exception exception)
    {
    }
}
