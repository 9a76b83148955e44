package jp.quatenex.line.barato.activity.choosemember;

import android.view.View;

import java.util.Map;

/**
 * A tap on a picked member's thumbnail takes the member out of the selection again. The
 * thumbnail's tag is the member's mid.
 */
final class RemoveMemberClickListener implements View.OnClickListener {

    final ChooseMemberActivity activity;

    RemoveMemberClickListener(ChooseMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String mid = (String) view.getTag();
        if (mid == null) {
            return;
        }
        Map selected = activity.adapter.getSelectedMap();
        if (selected != null) {
            selected.remove(mid);
        }
        activity.setMemberSelected(false, mid);
        activity.updateSelectionCount(selected == null ? 0 : selected.size());
        activity.adapter.notifyDataSetChanged();
    }
}
