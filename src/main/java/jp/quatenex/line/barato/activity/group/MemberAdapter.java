package jp.quatenex.line.barato.activity.group;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of the group being edited, from the membership cursor that the screen sets; each row
 * has a remove button that reports its position to the screen's click listener.
 */
final class MemberAdapter extends BaseAdapter {

    final GroupEditMemberActivity activity;
    final Context context;
    Cursor cursor;
    private final List<String> mids = new ArrayList<String>();
    private final List<Boolean> accepted = new ArrayList<Boolean>();

    MemberAdapter(GroupEditMemberActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /** Reads the member ids and whether each accepted from the current cursor. */
    final void reloadItems() {
        mids.clear();
        accepted.clear();
        if (cursor == null || cursor.isClosed()) {
            return;
        }
        for (cursor.moveToPosition(-1); cursor.moveToNext();) {
            mids.add(activity.memberCache.getMid(cursor));
            accepted.add(Boolean.valueOf(activity.memberCache.isAccepted(cursor)));
        }
    }

    final void closeCursor() {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        cursor = null;
    }

    /** True for a member, false for one still invited. */
    final boolean isAccepted(int position) {
        return accepted.get(position).booleanValue();
    }

    @Override
    public final int getCount() {
        return mids.size();
    }

    /** The member's mid. */
    @Override
    public final Object getItem(int position) {
        return mids.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GroupMemberRowView row = convertView instanceof GroupMemberRowView
                ? (GroupMemberRowView) convertView : new GroupMemberRowView(context);
        if (cursor != null && !cursor.isClosed() && cursor.moveToPosition(position)) {
            row.bind(cursor, activity.memberCache);
        }
        row.setRightButtonVisibility(View.VISIBLE);
        row.getRightButton().setTag(Integer.valueOf(position));
        row.setRightButtonClickListener(activity.clickListener);
        return row;
    }
}
