package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on the last row of a sticker list screen, which shows the state of the next page's load,
 * loads that page (again).
 */
final class BaseItemClickListener implements AdapterView.OnItemClickListener {
    final ShopStickerBaseListActivity activity;

    BaseItemClickListener(ShopStickerBaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.presenter != null && activity.adapter != null && position == activity.adapter.getCount() - 1) {
            activity.presenter.load();
        }
    }
}
