package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;

import jp.quatenex.toybox.drawablefactory.DImageView;
import jp.quatenex.toybox.drawablefactory.DrawableRequest;
import jp.quatenex.toybox.drawablefactory.FactoryDrawable;
import jp.quatenex.toybox.drawablefactory.OnDrawableListener;

/**
 * Shows the theme's detail icon once it has loaded, and clears the icon view when the load fails
 * or is cancelled, so no stale image stays.
 */
final class SearchBoxProvider implements OnDrawableListener {

    final ShopThemeDetailActivity activity;
    final DImageView iconView;

    SearchBoxProvider(ShopThemeDetailActivity activity, DImageView iconView) {
        this.activity = activity;
        this.iconView = iconView;
    }

    @Override
    public final void onStarted(DrawableRequest request, FactoryDrawable drawable) {
    }

    @Override
    public final void onCompleted(DrawableRequest request, FactoryDrawable drawable, boolean decodeSuccess) {
        iconView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCancelled(DrawableRequest request, FactoryDrawable drawable) {
        iconView.setImageDrawable(null);
    }

    @Override
    public final void onFailed(DrawableRequest request, FactoryDrawable drawable, Exception e) {
        iconView.setImageDrawable(null);
    }
}
