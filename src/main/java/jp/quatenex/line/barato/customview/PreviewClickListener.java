package jp.quatenex.line.barato.customview;

import android.view.View;

import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerDetailActivity;
import jp.quatenex.line.barato.common.access.StickerInfo;

/**
 * Clicks on the sticker preview and on its buy button; both carry the previewed sticker as tag.
 * Tapping the preview picks the sticker and closes the preview; the buy button opens the package
 * in the shop.
 */
final class PreviewClickListener implements View.OnClickListener {
    final StickerGridView view;

    PreviewClickListener(StickerGridView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        Object tag = v.getTag();
        if (!(tag instanceof StickerInfo)) {
            return;
        }
        StickerInfo sticker = (StickerInfo) tag;
        if (v == view.bottomActionButton) {
            ShopStickerDetailActivity.start(v.getContext(), sticker.getPackageId(), true);
            return;
        }
        if (view.clickStickerListener != null) {
            view.clickStickerListener.onClickSticker(sticker);
        }
        if (view.previewLayout != null) {
            view.previewLayout.setVisibility(View.GONE);
        }
        if (view.deletePackageListener != null) {
            view.deletePackageListener.onPreviewClosed();
        }
    }
}
