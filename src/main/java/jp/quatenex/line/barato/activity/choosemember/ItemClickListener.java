package jp.quatenex.line.barato.activity.choosemember;

import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * A tap on a member row toggles its selection and the thumbnail strip. A present goes to one
 * member only, so there a new choice drops the earlier one.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseMemberActivity activity;
    final boolean presentMode;

    ItemClickListener(ChooseMemberActivity activity, boolean presentMode) {
        this.activity = activity;
        this.presentMode = presentMode;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Pair result = activity.adapter.findItem(position);
        String mid = (String) result.second;
        if (mid == null) {
            return;
        }
        boolean selected = ((Boolean) result.first).booleanValue();
        if (presentMode && selected) {
            for (Object other : new ArrayList(activity.adapter.getSelectedMap().keySet())) {
                if (!mid.equals(other)) {
                    activity.adapter.getSelectedMap().remove(other);
                    activity.setMemberSelected(false, (String) other);
                }
            }
        }
        activity.setMemberSelected(selected, mid);
        activity.updateSelectionCount(activity.adapter.getSelectedMap().size());
        activity.adapter.notifyDataSetChanged();
    }
}
