package com.linecorp.linepay;

import android.view.View;

import jp.quatenex.toybox.drawablefactory.DImageView;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

/**
 * Shows a flow text's image view once its image is loaded, and hides it when the image fails.
 */
final class FlowImageLoadListener implements LoadCallback
{
    private final PayBaseFragmentActivity activity;
    private final DImageView imageView;

    FlowImageLoadListener(PayBaseFragmentActivity activity, DImageView imageView)
    {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onLoadPrepared(ImageLoader loader, ManagedDrawable drawable)
    {
    }

    @Override
    public void onLoadSuccess(ImageLoader loader, ManagedDrawable drawable, boolean fromCache)
    {
        if (!activity.isFinishing())
        {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadCancelled(ImageLoader loader, ManagedDrawable drawable)
    {
    }

    @Override
    public void onLoadFailed(ImageLoader loader, ManagedDrawable drawable, Exception exception)
    {
        if (!activity.isFinishing())
        {
            imageView.setVisibility(View.GONE);
        }
    }
}
