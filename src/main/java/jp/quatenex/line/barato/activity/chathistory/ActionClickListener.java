/*
 * Handles a click on an action row by running the owner controller's action when its state is
 * inactive, and otherwise opening the row's target through ChatHistoryHelper.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

final class ActionClickListener implements
    android.view.View.OnClickListener {

    final ActionViewHolder holder;

    ActionClickListener(ActionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (!holder.owner.controller.getState().isActive()) {
            holder.owner.controller.getAction().execute();
        }
        else ChatHistoryHelper.open(holder.target);
    }

}
