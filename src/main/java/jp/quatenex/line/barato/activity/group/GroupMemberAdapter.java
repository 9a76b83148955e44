package jp.quatenex.line.barato.activity.group;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.Contact2;
import unnamed.Group;
import unnamed.MembershipQuery;

/**
 * A group's member list, filtered by name: its members, or the invited ones on an invitation
 * list. For a group known only from its invitation ticket the members come from the fetched group.
 */
final class GroupMemberAdapter extends BaseAdapter {

    final GroupMembersActivity activity;
    final Context context;
    private Cursor cursor;
    private final List<Integer> rows = new ArrayList<Integer>();
    private List<Contact2> ticketMembers;
    private final List<Contact2> shownMembers = new ArrayList<Contact2>();
    private boolean released;

    GroupMemberAdapter(GroupMembersActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    final void setTicketGroup(Group group) {
        ticketMembers = group.members == null ? new ArrayList<Contact2>() : new ArrayList<Contact2>((List<Contact2>) group.members);
    }

    /** Lists the members whose name holds the query; all of them for a null or empty one. */
    final void filter(String query) {
        if (released) {
            return;
        }
        if (ticketMembers != null) {
            shownMembers.clear();
            String needle = query == null ? null : query.toLowerCase(Locale.getDefault());
            for (Contact2 member : ticketMembers) {
                String name = member.displayName == null ? "" : member.displayName.toLowerCase(Locale.getDefault());
                if (needle == null || name.contains(needle)) {
                    shownMembers.add(member);
                }
            }
        } else {
            closeCursor();
            cursor = MembershipQuery.searchMembers(activity.groupId, query);
            rows.clear();
            for (cursor.moveToPosition(-1); cursor.moveToNext();) {
                if (activity.contactCache.isAccepted(cursor) != activity.isInvited) {
                    rows.add(Integer.valueOf(cursor.getPosition()));
                }
            }
        }
        notifyDataSetChanged();
    }

    private void closeCursor() {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        cursor = null;
    }

    /** Closes the cursor; later filters do nothing. */
    final void release() {
        released = true;
        closeCursor();
        rows.clear();
    }

    @Override
    public final int getCount() {
        return ticketMembers != null ? shownMembers.size() : rows.size();
    }

    /** The member's mid. */
    @Override
    public final Object getItem(int position) {
        if (ticketMembers != null) {
            return shownMembers.get(position).mid;
        }
        return cursor.moveToPosition(rows.get(position).intValue()) ? activity.contactCache.getMembershipMid(cursor) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GroupMemberRowView row = convertView instanceof GroupMemberRowView
                ? (GroupMemberRowView) convertView : new GroupMemberRowView(context);
        row.setRightButtonVisibility(View.GONE);
        if (ticketMembers != null) {
            row.bindUser(shownMembers.get(position));
        } else if (cursor.moveToPosition(rows.get(position).intValue())) {
            row.bind(cursor, activity.contactCache);
        }
        return row;
    }
}
