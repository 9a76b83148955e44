package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;
import android.widget.TextView;

import jp.quatenex.line.barato.R;

/**
 * The views of a list's "more" row: its progress and its text, which follow the load state.
 */
final class LoadingViewHolder {
    final View progress;
    final TextView text;

    LoadingViewHolder(View row) {
        progress = row.findViewById(R.id.sticker_list_more_progress);
        text = (TextView) row.findViewById(R.id.sticker_list_more_text);
    }

    final void setLoadState(StickerLoadState state) {
        progress.setVisibility(state == StickerLoadState.LOADING ? View.VISIBLE : View.GONE);
        text.setText(state == StickerLoadState.LOADING ? R.string.shop_loading
                : state == StickerLoadState.FAIL ? R.string.shop_loading_network_failure : R.string.shop_loading_tap_to_load);
    }
}
