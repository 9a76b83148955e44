package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import jp.quatenex.toybox.drawablefactory.DrawableLoadListener;
import jp.quatenex.toybox.drawablefactory.DrawableResult;
import jp.quatenex.toybox.drawablefactory.DrawableTarget;

/**
 * Reveals the photo's wrapper once its image loads.
 */
final class ProfileImageLoadListener implements DrawableLoadListener {
    final ProfileDialog dialog;
    final ImageView imageView;

    ProfileImageLoadListener(ProfileDialog dialog, ImageView imageView)
    {
        super();
        this.dialog = dialog;
        this.imageView = imageView;
    }

    @Override
    public final void onLoadCancelled(DrawableTarget target, DrawableResult result)
    {
    }

    @Override
    public final void onLoadCompleted(DrawableTarget target, DrawableResult result, boolean fromCache)
    {
        // The parent is the wrapper hidden in onArrayResult. It is shown only when a load
        // completes.
        ViewParent viewParent = this.imageView.getParent();
        if ((viewParent instanceof View)) {
            ((View) viewParent).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onLoadStarted(DrawableTarget target, DrawableResult result)
    {
    }

    @Override
    public final void onLoadFailed(DrawableTarget target, DrawableResult result, Exception exception)
    {
    }
}
