package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;

import jp.quatenex.toybox.drawablefactory.DImageView;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;
import jp.quatenex.toybox.drawablefactory.LoadCallback;

/**
 * Shows the theme's detail icon once it has loaded, and clears the icon view when the load fails
 * or is cancelled, so no stale image stays.
 */
final class SearchBoxProvider implements LoadCallback {

    final ShopThemeDetailActivity activity;
    final DImageView iconView;

    SearchBoxProvider(ShopThemeDetailActivity activity, DImageView iconView) {
        this.activity = activity;
        this.iconView = iconView;
    }

    @Override
    public final void onLoadPrepared(ImageLoader request, ManagedDrawable drawable) {
    }

    @Override
    public final void onLoadSuccess(ImageLoader request, ManagedDrawable drawable, boolean decodeSuccess) {
        iconView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadCancelled(ImageLoader request, ManagedDrawable drawable) {
        iconView.setImageDrawable(null);
    }

    @Override
    public final void onLoadFailed(ImageLoader request, ManagedDrawable drawable, Exception e) {
        iconView.setImageDrawable(null);
    }
}
