package jp.quatenex.line.barato.activity.group;

import android.view.View;

import jp.quatenex.line.barato.common.view.DialogUtil;

/**
 * A row's remove button on the member edit screen asks first: a member is removed from the group,
 * an invited one has the invitation withdrawn.
 */
final class MemberClickListener implements View.OnClickListener {

    final GroupEditMemberActivity activity;

    MemberClickListener(GroupEditMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!(view.getTag() instanceof Integer)) {
            return;
        }
        int position = ((Integer) view.getTag()).intValue();
        MemberAdapter adapter = activity.memberAdapter;
        if (position >= adapter.getCount()) {
            return;
        }
        String mid = (String) adapter.getItem(position);
        String name = activity.memberCache.getName(adapter.cursor != null && adapter.cursor.moveToPosition(position)
                ? adapter.cursor : null);
        DialogUtil.createYesOnlyDialog(activity, null, activity.getString(2131168040, name),
                new MemberRemoveClickListener(new TabListener(activity), adapter.isAccepted(position), mid));
    }
}
