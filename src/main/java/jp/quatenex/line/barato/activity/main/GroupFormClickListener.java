/*
 * Left-button handler on the friend tab when the default main tab is not TIMELINE; it opens
 * GroupFormActivity with the controller's context.
 */
package jp.quatenex.line.barato.activity.main;

import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.activity.group.GroupFormActivity;

final class GroupFormClickListener implements View.OnClickListener {
    final MainHeaderController controller;

    GroupFormClickListener(MainHeaderController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(final View view) {
        controller.context.startActivity(new Intent(controller.context, GroupFormActivity.class));
    }
}
