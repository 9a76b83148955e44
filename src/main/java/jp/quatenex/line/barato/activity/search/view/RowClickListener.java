package jp.quatenex.line.barato.activity.search.view;

import android.view.View;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.activity.search.SearchRowListener;

import unnamed.SearchYellowPageItem;

/**
 * A yellow-page row: shows the profile of the place's account.
 */
final class RowClickListener extends SearchRowListener {

    final YellowPageRowView rowView;

    RowClickListener(YellowPageRowView rowView) {
        this.rowView = rowView;
    }

    @Override
    public final void onClick(View view) {
        if (item instanceof SearchYellowPageItem && ((SearchYellowPageItem) item).getProfileImageId() != null) {
            ProfileDialog.newContactDialog(rowView.getContext(), ((SearchYellowPageItem) item).getProfileImageId()).show();
        }
    }
}
