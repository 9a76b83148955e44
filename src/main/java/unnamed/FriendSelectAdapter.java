/*
 * Backs the list for choosing a visibility: the ALL, FRIEND or NONE row, one or more groups, or
 * one member. rebuildItems turns groups, members and the current choice into ListItem rows and
 * sets selectionState; getView binds each row through a holder kept in its view tag; onRowClicked
 * changes the selection; getSelection and getSelectionMode read the outcome. On a first build with
 * more than three unchecked groups, only three groups and a MORE row show until commitPending
 * swaps in the full list.
 */
package unnamed;

import jp.quatenex.line.barato.AppConfig;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.quatenex.myhome.android.model.PrivacyGroup;
import jp.quatenex.myhome.android.model.Recyclable;
import jp.quatenex.myhome.android.model2.Visibility;
import jp.quatenex.myhome.android.view.ItemViewHolder;

final class FriendSelectAdapter extends BaseAdapter implements AbsListView.RecyclerListener {

	/**
	 * Number of selected GROUP rows while groups are the mode, otherwise 0.
	 */
	private int selectedCount;

	/**
	 * ListItem type of the current mode; getSelectionMode maps it to a Visibility.
	 */
	private int selectionState;

	boolean dirty;

	private final Context context;

	private final View.OnClickListener clickListener;

	private final boolean showAllRow;

	private List<ListItem> items;

	/**
	 * The full row list while a shortened one is shown, and null otherwise.
	 */
	private List pendingItems;


	FriendSelectAdapter(final Context context, final View.OnClickListener clickListener, final boolean dirty) {
		this.items = Collections.emptyList();
		this.showAllRow = AppConfig.getInstance().settings.allVisibilityEnabled;
		this.context = context;
		this.clickListener = clickListener;
		this.dirty = dirty;
	}

	/**
	 * {@link BaseAdapter#getCount()}
	 */
	@Override
	public final int getCount() {
		return CollectionUtils.isEmpty(this.items) ? 0 : this.items.size();
	}

	/**
	 * {@link BaseAdapter#getItem(int)}
	 */
	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	/**
	 * {@link BaseAdapter#getItemId(int)}
	 */
	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getItemViewType(int position) {
		// ListItem types run from 0 to 8, inside the 9 view types declared below.
		return ((ListItem) this.items.get(position)).type;
	}

	/**
	 * {@link android.widget.BaseAdapter#getView(int, View, ViewGroup)}
	 */
	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		ItemViewHolder holder;
		int type = this.getItemViewType(position);

		// A recycled view already carries a holder for the same view type in its tag, so only new
		// views build one.
		if (convertView == null) {
			switch (type) {
			case ListItem.ALL:
			case ListItem.GROUP:
			case ListItem.FRIEND:
			case ListItem.NONE:
				holder = new FriendRowHolder(this.context, this.clickListener, true);
				break;

			case ListItem.USER:
				holder = new FriendRowHolder(this.context, this.clickListener, false);
				break;

			case ListItem.TEXT:
			case ListItem.TEXT2:
				holder = new TextItemView(this.context, type == ListItem.TEXT);
				break;

			case ListItem.TEXT3:
				holder = RowHolder.createRow(this.context, this.clickListener, R.layout.timeline_select_type_more);
				break;
			case ListItem.MORE:
				holder = RowHolder.createRow(this.context, this.clickListener, R.layout.friend_list_select_group_selector);
				break;
			default:
				holder = null;
			}
			convertView = holder.getView();
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		holder.bind(getItem(position));
		// Stored after binding so that onRowClicked can find this row's ListItem.
		if (holder instanceof FriendRowHolder) {
			((FriendRowHolder) holder).position = position;
		}
		return convertView;
	}

	/**
	 * {@link android.widget.Adapter#getViewTypeCount()}
	 */
	@Override
	public final int getViewTypeCount() {
		return 9;
	}

	@Override
	public final void onMovedToScrapHeap(View view) {
		Object tag = view.getTag();
		if (tag instanceof Recyclable) {
			((Recyclable) tag).recycle();
		}
	}

	/**
	 * Does nothing unless rebuildItems deferred the full list; selections made meanwhile survive
	 * on the ListItem objects the two lists share.
	 */
	final void commitPending() {
		if (this.pendingItems != null) {
			this.items = this.pendingItems;
			this.pendingItems = null;
			this.notifyDataSetChanged();
		}
	}

	/**
	 * While the short list shows, this counts at most three, since the later groups sit only in
	 * pendingItems.
	 */
	final int countGroupItems() {
		int count = 0;
		if (!CollectionUtils.isEmpty(this.items)) {
			for (ListItem item : this.items) {
				switch (item.type) {
				case ListItem.GROUP:
					count += 1;
					break;
				default:
					break;
				}
			}
		}

		return count;
	}

	/**
	 * The first value holds every selected PrivacyGroup, and the second holds the last selected
	 * member or null.
	 */
	final Pair getSelection() {
		List<PrivacyGroup> groups = new ArrayList();
		PrivacyGroupMember user = null;
		if (CollectionUtils.isNotEmpty(this.items)) {
			for (ListItem item : this.items) {
				if (item.selected) {
					switch (item.type) {
					case ListItem.GROUP:
						groups.add((PrivacyGroup) item.data);
						break;

					case ListItem.USER:
						user = (PrivacyGroupMember) item.data;
						break;

					default:
						break;
					}
				}
			}
		}

		return new Pair(groups, user);
	}

	final void onRowClicked(final View view) {
		// Index of the FRIEND row (1 when an ALL row leads, else 0), used as the fallback when the
		// last choice is unchecked.
		int checkedAll = this.showAllRow ? 1 : 0;
		this.dirty = true;
		final FriendRowHolder holder = (FriendRowHolder) view.getTag();
		if (holder.userRow) {
			// A negative itemId marks a fixed ALL, FRIEND or NONE row; tapping one that is already
			// checked returns early without a refresh.
			if (holder.itemId < 0) {
				if (holder.isChecked()) {
					return;
				}
				this.selectOnlyRow(holder.position);
			} else if (holder.isChecked()) {
				// With two groups checked, tapping one drops the count to 1; tapping the remaining
				// one selects the FRIEND row instead.
				if (1 < this.selectedCount) {
					((ListItem) this.items.get(holder.position)).selected = false;
					this.selectedCount -= 1;
				} else {
					this.selectOnlyRow(checkedAll);
				}
			} else if (this.selectionState == ListItem.GROUP) {
				((ListItem) this.items.get(holder.position)).selected = true;
				// In groups mode an unchecked group joins the set; from any other mode it replaces
				// the current choice.
				this.selectedCount += 1;
			} else {
				this.selectOnlyRow(holder.position);
			}
		} else if (holder.isChecked()) {
			// Tapping the checked member falls back to FRIEND; tapping another member makes it the
			// only choice.
			this.selectOnlyRow(checkedAll);
		} else {
			this.selectOnlyRow(holder.position);
		}

		// Rebinds every row so the checkboxes match the new flags.
		this.notifyDataSetChanged();
	}

	/**
	 * Both lists share the same ListItem objects: updated stops after three groups and adds a MORE
	 * row, while pending holds every group.
	 */
	final void rebuildItems(List<PrivacyGroup> groups, List<PrivacyGroupMember> users, List<PrivacyGroup> checkedGroups, PrivacyGroupMember user, Visibility visibility) {
		final int minItems = 3;
		final ArrayList<ListItem> updated = new ArrayList(20);
		final ArrayList<ListItem> pending = new ArrayList(20);
		final boolean friendSelected = CollectionUtils.isEmpty(checkedGroups) && user == null;
		// The FRIEND row starts checked only when no group or member is checked and visibility is
		// neither ALL nor NONE.
		boolean userSelected = visibility == Visibility.ALL || visibility == Visibility.NONE ? false : friendSelected;

		final int groupCount = groups == null ? 0 : groups.size();
		int checkedGroupCount = 0;
		boolean checkedUser = false;
		boolean delay;
		if (CollectionUtils.isEmpty(this.items) && CollectionUtils.isNotEmpty(groups)) {
			// Shortening applies only to a first build, so a later rebuild shows every group; a
			// checked group forces the full list so it cannot hide behind MORE.
			delay = groupCount > minItems && CollectionUtils.isEmpty(checkedGroups);
		} else {
			delay = false;
		}

		String title = this.context.getString(R.string.timeline_text_friend);

		if (this.showAllRow) {
			String publicTitle = this.context.getString(R.string.timeline_select_public);
			ListItem row = new ListItem(ListItem.ALL, publicTitle,
					visibility == Visibility.ALL);
			updated.add(row);
			pending.add(row);
		}

		ListItem row = new ListItem(ListItem.FRIEND, title, userSelected);
		updated.add(row);
		pending.add(row);

		title = this.context.getString(R.string.timeline_select_private);
		row = new ListItem(ListItem.NONE, title,
				visibility == Visibility.NONE);
		updated.add(row);
		pending.add(row);

		title = CollectionUtils.isEmpty(groups) ? this.context.getString(R.string.timeline_select_custom_friend)
				: this.context.getString(R.string.timeline_select_custom_friend) + " " + groups.size();

		row = new ListItem(ListItem.TEXT3, title, false);
		updated.add(row);
		pending.add(row);

		if (CollectionUtils.isNotEmpty(groups)) {
			for (int i = 0; i < groupCount; i += 1) {
				PrivacyGroup group = (PrivacyGroup) groups.get(i);
				boolean checked = false;
				if (CollectionUtils.isNotEmpty(checkedGroups)) {
					for (PrivacyGroup selectedGroup: checkedGroups) {
						// Groups match by id, so a checked group that is absent from groups adds
						// to no count.
						if (selectedGroup.id == group.id) {
							checked = true;
							checkedGroupCount += 1;
							break;
						}
					}
				}
				row = new ListItem(ListItem.GROUP, group, checked);
				// With five groups, updated gets groups 0 to 2 and a MORE row, and pending gets
				// all five.
				if (i < minItems) {
					updated.add(row);
					pending.add(row);
				} else if (i == minItems) {
					updated.add(new ListItem(ListItem.MORE, null, false));
					pending.add(row);
				} else {
					pending.add(row);
				}
			}
		}

		if (CollectionUtils.isNotEmpty(users)) {
			title = CollectionUtils.isEmpty(users) ? this.context.getString(R.string.timeline_text_specific_person)
					: this.context.getString(R.string.timeline_text_specific_person) + " " + users.size();
			row = new ListItem(ListItem.TEXT2, title, false);
			updated.add(row);
			pending.add(row);
			if (CollectionUtils.isNotEmpty(users)) {
				for (PrivacyGroupMember item : users) {
					// A member row is checked when it equals the passed user; a null user checks
					// none.
					boolean checked = user != null ? user.equals(item) : false;
					row = new ListItem(ListItem.USER, item, checked);
					updated.add(row);
					pending.add(row);
					checkedUser = checked ? true : checkedUser;
				}
			}
		}

		this.items = delay ? updated: pending;
		this.pendingItems = delay ? pending : null;
		this.selectionState = checkedGroupCount > 0 ? ListItem.GROUP : (checkedUser ? ListItem.USER : 0);
		this.selectedCount = checkedGroupCount;
		// Final mode: groups win, then a checked member, then visibility ALL or NONE, else FRIEND.
		if (checkedGroupCount > 0) {
			this.selectionState = ListItem.GROUP;
		} else if (checkedUser) {
			this.selectionState = ListItem.USER;
		} else {
			if (visibility == Visibility.ALL) {
				this.selectionState = ListItem.ALL;
			} else if (visibility == Visibility.NONE) {
				this.selectionState = ListItem.NONE;
			} else {
				this.selectionState = ListItem.FRIEND;
			}
		}
	}

	/**
	 * 현재 선택 상태를 공개 범위 코드에 맞춰 반환한다.
	 */
	public final Visibility getSelectionMode() {
		switch (this.selectionState) {
		case ListItem.ALL:
			return Visibility.ALL;
		case ListItem.NONE:
			return Visibility.NONE;
		case ListItem.FRIEND:
			return Visibility.FRIEND;
		case ListItem.GROUP:
			return Visibility.GROUP;
		case ListItem.USER:
			// A single member is reported as GROUP visibility too.
			return Visibility.GROUP;
		}
		return Visibility.FRIEND;
	}

	/**
	 * An index that matches no row leaves every row unchecked; selectedCount becomes 1 only for a
	 * group.
	 */
	private void selectOnlyRow(int index) {
		ListItem item;
		for (int i = 0, count = this.items.size(); i < count; i += 1) {
			item = this.items.get(i);
			if (i == index) {
				item.selected = true;
				this.selectionState = item.type;
				this.selectedCount = selectionState == ListItem.GROUP ? 1 : 0;
			} else {
				item.selected = false;
			}
		}
	}

}
