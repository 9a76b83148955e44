/*
 * Opens the buddy list when a title row is tapped, using the row's context and passing false to
 * the launcher.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.view.View;

import jp.quatenex.line.barato.activity.helper.BuddyListLauncher;

final class TitleRowClickListener implements android.view.View.OnClickListener {
    final RecommendListTitleRowView titleRowView;

    TitleRowClickListener(final RecommendListTitleRowView view) {
        titleRowView = view;
    }

    @Override
    public final void onClick(final View title) {
        BuddyListLauncher.launchBuddyList(titleRowView.getContext(), false);
    }
}
