/*
 * Passes a tap straight to the owner's activity as onClickAlbumAddButton, along with the tapped
 * view.
 */
package unnamed;

import android.view.View;

final class OwnerAddClickListener implements View.OnClickListener {
    final AlbumListAdapter2 owner;

    OwnerAddClickListener(AlbumListAdapter2 owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        owner.activity.onClickAlbumAddButton(view);
    }
}
