/*
 * Lays out group members as a grid list, with default members first under their own header and all
 * other members after a second header. setMembers splits the input by isDefault into two lists.
 * getCount, getItemViewType and getView each work out the same row layout from those list sizes
 * and MemberProfileRowView.getColumnCount(), so a change to one must be made in all three. The
 * first default row gives its first cell to a pending entry, which moves every later default
 * member one slot along.
 */
package jp.quatenex.grouphome.android.view.member;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AccountManager;
import unnamed.HomeRecord;

public final class MemberAdapter extends BaseMemberAdapter {
	ArrayList otherMembers;
	final int viewTypeBase = 32;

	public MemberAdapter(MemberCategoryListener listener) {
		super(listener);
		otherMembers = new ArrayList();
	}

	@Override
	public final int getCount() {
		int count = 0;
		int defaultMemberCount = defaultMembers.size();
		int otherMemberCount = otherMembers.size();
		if (defaultMemberCount + otherMemberCount > 0) {
			// Example with 4 columns, 5 default and 3 other members: ceil(6/4)=2 default rows,
			// plus 1 header, plus ceil(3/4)=1 other row, plus the other header, gives 5 rows. With
			// no members at all the count is 0, so not even the headers show.
			int columns = MemberProfileRowView.getColumnCount();
			// default header, default rows (first row has the pending cell), other rows, and other header if needed
			count = (int) Math.ceil(((float)defaultMemberCount + 1) / columns)
					+ 1 + (int) Math.ceil((float)otherMemberCount / columns);
			if (otherMemberCount > 0) {
				count++;
			}
		}
		return count;
	}

	@Override
	public final int getItemViewType(int position) {
		int defaultMemberCount = defaultMembers.size();
		int columns = MemberProfileRowView.getColumnCount();
		int lastDefualtMemberRow = (int) Math.ceil(((float)defaultMemberCount + 1) / columns);
		// Headers sit at position 0 and just after the last default row; in the example above that
		// is position 3.
		if (position == 0 || position == (lastDefualtMemberRow + 1)) {
			return viewTypeBase + 0;
		} else {
			return viewTypeBase + 1;
		}
	}

	@Override
	public final View getView(boolean editMode, int position, View convertView, ViewGroup parent) {
		Context context = parent.getContext();
		int defaultMemberCount = defaultMembers.size();
		int otherMemberCount = otherMembers.size();
		int columns = MemberProfileRowView.getColumnCount();
		int lastDefualtMemberRow = (int) Math.ceil(((float)defaultMemberCount + 1) / columns);

		if (position == 0) {
			MemberCategoryView category = getCategoryView(context, convertView);
			category.setCounts(2131166576, defaultMemberCount, false, true, true);
			convertView = category;
		} else if (position == (lastDefualtMemberRow + 1)) {
			MemberCategoryView category = getCategoryView(context, convertView);
			category.setCounts(2131166577, otherMemberCount, true, false, false);
			convertView = category;
		} else {
			MemberProfileRowView row;
			if (position == 1) {
				row = getProfileRowView(context, convertView);
				row.bindProfiles(true, editMode, defaultMembers, 0);
			} else if (position <= lastDefualtMemberRow) {
				row = getProfileRowView(context, convertView);
				// Row 1 holds members 0 to columns-2 after the pending cell, so row p starts at
				// index (p-1)*columns-1; with 4 columns, row 2 starts at index 3.
				row.bindProfiles(false, editMode, defaultMembers, (position - 1) * columns - 1);
			} else {
				row = getProfileRowView(context, convertView);
				// Other rows begin after the second header, so position lastRow+2 maps to index 0.
				row.bindProfiles(false, editMode, otherMembers, columns * (position - (lastDefualtMemberRow + 2)));
			}
			convertView = row;
		}

		return convertView;
	}

	@Override
	public final void setMembers(ArrayList member) {
		defaultMembers.clear();
		otherMembers.clear();
		if (member != null) {
			int len = member.size();
			for (int i = 0; i < len; i++) {
				HomeRecord mem = (HomeRecord)member.get(i);
				if (mem.isDefault) {
					defaultMembers.add(mem);
				} else {
					otherMembers.add(mem);
				}
			}
		}
	}

	/**
	 * Removes the first default member whose homeId equals the mid from AccountManager; other
	 * members are not searched. The loop stops right after the removal because the list has
	 * changed under its iterator, and going on could throw ConcurrentModificationException.
	 */
	public final void removeSelfMember() {
		String selfMid = AccountManager.getInstance().getMid();
		ArrayList members = defaultMembers;
		for (Iterator iterator = members.iterator(); iterator.hasNext();) {
			HomeRecord member = (HomeRecord) iterator.next();
			if (selfMid.equals(member.homeId)) {
				defaultMembers.remove(member);
				break;
			}
		}
	}
}
