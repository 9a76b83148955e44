package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;

/**
 * Keeps the preview strip shown while any of its previews is loading or shown; when every one
 * failed, the strip is hidden rather than showing only failures.
 */
final class PreviewPagerListener implements PreviewListener {
    final ShopThemePreviewPager pager;

    PreviewPagerListener(ShopThemePreviewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void onStateChanged() {
        boolean anyShown = false;
        for (Object fragment : pager.fragments) {
            if (((ShopThemePreviewFragment) fragment).state != PreviewLoadState.FAIL) {
                anyShown = true;
                break;
            }
        }
        pager.setVisibility(anyShown ? View.VISIBLE : View.GONE);
    }
}
