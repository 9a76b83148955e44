/*
 * Opens the phone-mode local contact invite screen when the title row is tapped, starting it
 * through the row's own context rather than the clicked view.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.activity.localcontactlist.LocalContactInviteActivity;

final class InviteRowClickListener implements android.view.View.OnClickListener {
    final RecommendListTitleRowView titleRow;

    InviteRowClickListener(final RecommendListTitleRowView view) {
        titleRow = view;
    }

    @Override
    public final void onClick(final View title) {
        Intent intent = LocalContactInviteActivity.createPhoneIntent();
        titleRow.getContext().startActivity(intent);
    }
}
