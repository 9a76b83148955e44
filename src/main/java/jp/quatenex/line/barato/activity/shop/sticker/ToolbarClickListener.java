/*
 * Toolbar handler for the my-list screen. The left button prefetches the adapter's checked items
 * through StickerCache. The right button builds a confirmation dialog whose ConfirmClickListener
 * cancels all StickerCache work.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.StickerCache;

final class ToolbarClickListener implements View.OnClickListener {

	private final ShopStickerMyListActivity activity;

	ToolbarClickListener(ShopStickerMyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_left:
			@SuppressWarnings("unchecked")
			List<ListItem> checkeds = activity.stickerAdapter.getCheckedItems();
			StickerCache.getInstance().prefetchList(checkeds, null);
			break;
		case R.id.button_right:
			// A new dialog is built only when none is stored or the stored one is not showing, so
			// repeated taps don't stack dialogs.
			if (activity.dialog == null || !activity.dialog.isShowing()) {
				activity.dialog = DialogUtil.createCancelableConfirmDialog(activity.context, (String) null,
						activity.getString(2131167926), new ConfirmClickListener(activity), true);
			}
			break;
		}
	}
}
