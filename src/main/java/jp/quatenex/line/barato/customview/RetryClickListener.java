package jp.quatenex.line.barato.customview;

import android.view.View;

import jp.quatenex.line.barato.common.access.StickerType;

/**
 * Loads the stickers of the package that failed again; the retry button carries its id.
 */
final class RetryClickListener implements View.OnClickListener {
    final StickerGridView owner;

    RetryClickListener(StickerGridView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.loadStickers(((Long) view.getTag()).longValue(), StickerType.NONE);
    }
}
