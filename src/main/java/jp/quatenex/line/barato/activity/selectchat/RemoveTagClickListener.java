package jp.quatenex.line.barato.activity.selectchat;

import android.view.View;

final class RemoveTagClickListener implements View.OnClickListener {

    final SelectChatInnerActivity activity;

    RemoveTagClickListener(SelectChatInnerActivity activity) {
        this.activity = activity;
    }

    /**
     * The clicked view's tag holds the selected entry's id. It is removed from both the ids and
     * the names before the views refresh.
     */
    @Override
    public final void onClick(View v) {
        String s2 = (String) v.getTag();
        activity.pagerAdapter.selectedIds.remove(s2);
        activity.pagerAdapter.selectedInfo.remove(s2);
        activity.updateSelectedItem(false, s2);
        activity.pagerAdapter.notifyDataChanged(false);
    }
}
