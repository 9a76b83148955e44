package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;

/** A tap on a failed theme preview loads its image again. */
final class PreviewRetryClickListener implements View.OnClickListener {
    final ShopThemePreviewFragment fragment;

    PreviewRetryClickListener(ShopThemePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.setState(PreviewLoadState.LOADING);
        fragment.loadImage();
    }
}
