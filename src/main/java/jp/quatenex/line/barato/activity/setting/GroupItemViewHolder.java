/*
 * Row view for the hidden-groups list. It inflates the row layout once and keeps its thumbnail,
 * name text and action button, and bind fills them from a GroupListItem. HiddenGroupsAdapter
 * creates one per new row and reuses it through the view tag.
 */
package jp.quatenex.line.barato.activity.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;

import unnamed.GroupListItem;
import unnamed.ViewFinder;

final class GroupItemViewHolder {

	final View rootView;
	private final ThumbImageView thumbnail;
	private final TextView nameText;
	final Button actionButton;

	public GroupItemViewHolder(Context context) {
		super();
		// Inflated with a null parent, so any layout params set on the root in the layout file are
		// not applied.
		this.rootView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.list_item_group_hidden, null);
		this.thumbnail = ((ThumbImageView) ViewFinder.findView(this.rootView, R.id.item_thumb));
		this.nameText = ((TextView) ViewFinder.findView(this.rootView, R.id.item_name));
		this.actionButton = ((Button) ViewFinder.findView(this.rootView, R.id.item_move_to_common_group_button));
	}

	public final void bind(GroupListItem group) {
		this.nameText.setText(group.name);
		// Groups show a group image and other entries a profile image, both looked up by mid.
		if (group.isGroup) {
			this.thumbnail.setGroupImage(group.mid, null, ThumbType.FRIEND_LIST);
		} else {
			this.thumbnail.setProfileImage(group.mid, null, null, ThumbType.FRIEND_LIST);
		}
	}
}
