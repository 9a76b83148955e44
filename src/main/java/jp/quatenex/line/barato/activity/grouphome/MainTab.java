package jp.quatenex.line.barato.activity.grouphome;

import android.text.TextUtils;
import android.view.View;

import jp.quatenex.line.barato.common.access.SettingsCallback;
import unnamed.ImageDownloadRequest;

/**
 * The user's own home cell of the dashboard, filled from the home's status: its cover photo and
 * the mark for new posts. The cell may have been reused for another item meanwhile; then nothing
 * changes.
 */
final class MainTab implements SettingsCallback {

    final GroupHomeListAdapter adapter;
    final GroupGridViewHolder holder;

    MainTab(GroupHomeListAdapter adapter, GroupGridViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    private boolean stillMyHome() {
        return holder.item != null && holder.item.isMyHome();
    }

    @Override
    public final void onStringResult(String coverUrl) {
        if (stillMyHome() && !TextUtils.isEmpty(coverUrl)) {
            adapter.imageLoader.displayImageSource(holder.countView,
                    new ImageDownloadRequest(coverUrl, Integer.valueOf(771751936)), null);
        }
    }

    @Override
    public final void onBooleanResult(boolean hasNewPost) {
        if (stillMyHome()) {
            holder.highlightView.setVisibility(hasNewPost ? View.VISIBLE : View.GONE);
        }
    }

    /** The recent photos of the home; the cell shows only the cover. */
    @Override
    public final void onArrayResult(String[][] recentPhotoUrls) {
    }
}
