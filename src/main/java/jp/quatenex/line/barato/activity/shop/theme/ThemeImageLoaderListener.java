/*
 * Request creator set on the theme viewer's image loader. Each request becomes the factory's
 * default request for the given URL and decode options, with the extra object passed along as its
 * progress listener.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import jp.quatenex.toybox.drawablefactory.DecodeOptions;

import unnamed.DrawableLoadTask;
import unnamed.DrawableRequestFactory;
import unnamed.ProgressListener;
import unnamed.RequestCreator;

final class ThemeImageLoaderListener implements RequestCreator
{
    final ShopThemeImageViewerActivity activity;

    ThemeImageLoaderListener(ShopThemeImageViewerActivity shopthemeimagevieweractivity)
    {
        activity = shopthemeimagevieweractivity;
    }

    @Override
    public final DrawableLoadTask createRequest(DrawableRequestFactory drawablerequestfactory, String s, Object obj, DecodeOptions params)
    {
        // The object passed with a load must be a ProgressListener or this cast throws
        // ClassCastException; ThemeImageProgressListener is one such type.
        return drawablerequestfactory.newDefaultRequest(s, params, (ProgressListener)obj);
    }
}
