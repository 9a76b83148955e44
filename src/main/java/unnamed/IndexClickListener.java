/*
 * Forwards a tap to the owner's activity as onClickItem, with the index fixed when the listener
 * was made.
 */
package unnamed;

import android.view.View;

final class IndexClickListener implements View.OnClickListener {
    final int index;
    final AlbumListAdapter2 owner;

    IndexClickListener(AlbumListAdapter2 owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public final void onClick(View paramView) {
        owner.activity.onClickItem(index);
    }
}
