/*
 * Shows one selectable row of the visibility picker: the constructor inflates the row and attaches
 * the click listener, and bindItem sets the icon, dividers, name, thumbnail, checkbox and
 * background from a ListItem. Holders built with userRow true show ALL, FRIEND, NONE or GROUP
 * rows, and those built with false show one PrivacyGroupMember. FriendSelectAdapter reads itemId,
 * position and isChecked back in onRowClicked.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;
import jp.quatenex.myhome.android.model.PrivacyGroup;

final class FriendRowHolder extends RowHolder {

	final boolean userRow;

	/**
	 * Holds a PrivacyGroup's id, or -1 otherwise; onRowClicked treats a negative id as a fixed row
	 * rather than a group.
	 */
	long itemId;

	/**
	 * Written by the adapter after each bind, as an index into its current item list.
	 */
	int position;

	String subtitle;

	private ImageView checkBox;

	private TextView nameText;

	private ImageView iconView;

	private ThumbImageView thumbnail;

	private View headerDivider;

	private View footerDivider;


	FriendRowHolder(Context context, View.OnClickListener clickListener, final boolean userRow) {
		this.userRow = userRow;
		this.rootView = LayoutInflater.from(context).inflate(R.layout.friend_list_select_row, null);
		this.rootView.setWillNotCacheDrawing(true);
		this.rootView.setOnClickListener(clickListener);
		this.checkBox = (ImageView) this.rootView.findViewById(R.id.cb);
		this.thumbnail = (ThumbImageView) this.rootView.findViewById(R.id.tiv);
		this.nameText = (TextView) this.rootView.findViewById(2131625469);
		this.iconView = (ImageView) this.rootView.findViewById(R.id.iv);
		this.headerDivider = this.rootView.findViewById(R.id.header_divider);
		this.footerDivider = this.rootView.findViewById(R.id.footer_divider);
		// 8 is View.GONE and 0 is View.VISIBLE, so the ll view is hidden on userRow holders only.
		ViewFinder.setVisibility(this.rootView.findViewById(R.id.ll), userRow ? 8 : 0);
	}

	@Override
	protected final void bindItem(Object data, boolean selected, ListItem item) {
		// Both dividers show only around the ALL row, type 7.
		int dividerVisibility = item.type == 7 ? View.VISIBLE : View.GONE;
		headerDivider.setVisibility(dividerVisibility);
		footerDivider.setVisibility(dividerVisibility);
		switch (item.type) {
		case 0:
			iconView.setImageResource(R.drawable.glyph_friends_friends_s);
			iconView.setVisibility(View.VISIBLE);
			break;
		case 7:
			iconView.setImageResource(R.drawable.glyph_friends_all_s);
			iconView.setVisibility(View.VISIBLE);
			break;
		case 8:
			iconView.setImageResource(R.drawable.glyph_friends_only_me_s);
			iconView.setVisibility(View.VISIBLE);
			break;
		default:
			iconView.setVisibility(View.GONE);
			break;
		}

		if (userRow) {
			if (data instanceof PrivacyGroup) {
				PrivacyGroup group = (PrivacyGroup) data;
				itemId = group.id;
				setNameWithCount(group.name, group.memberCount);
			} else {
				itemId = -1;
				// Fixed rows carry their title String as data.
				nameText.setText(data.toString());
			}
			this.subtitle = "";
		} else {
			PrivacyGroupMember member = (PrivacyGroupMember) data;
			itemId = -1;
			this.subtitle = member.id;
			// A memberCount of 3 reads as "Name (3)"; zero or less shows the bare name.
			if (member.memberCount > 0) {
				setNameWithCount(member.name, member.memberCount);
			} else {
				nameText.setText(member.name);
			}
			if (member.isGroup) {
				thumbnail.setGroupImage(member.imageId, member.picturePath, ThumbType.FRIEND_LIST);
			} else {
				thumbnail.setProfileImage(member.imageId, member.pictureStatus, member.picturePath, ThumbType.FRIEND_LIST);
			}
		}
		// isChecked reads this flag back, so it reflects the item as it was last bound.
		this.checkBox.setSelected(selected);
		this.rootView.setBackgroundResource(selected ? R.drawable.bg_delete_on : R.drawable.bg_delete_off);
	}

	final boolean isChecked() {
		return this.checkBox.isSelected();
	}

	private void setNameWithCount(String name, int count) {
		this.nameText.setText(String.format("%s (%d)", name, count));
	}

}
