package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;

/** A tap on a theme preview opens the image viewer on that preview. */
final class PreviewItemClickListener implements View.OnClickListener {
    final ShopThemePreviewPager pager;
    final int index;

    PreviewItemClickListener(ShopThemePreviewPager pager, int index) {
        this.pager = pager;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        pager.getContext().startActivity(ShopThemeImageViewerActivity.createIntent(pager.getContext(), pager.items, index));
    }
}
