/*
 * Asks for confirmation with the post_home_group_delete message. Confirming passes the group's mid
 * to LeaveGroupConfirmListener, which starts the request.
 */
package jp.quatenex.line.barato.activity.setting;

import android.view.View;

import jp.quatenex.line.barato.R;

import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.PostContext;

final class GroupNameClickListener implements View.OnClickListener {

	final SettingsGroupHomeActivity activity;
	final PostContext group;

	GroupNameClickListener(SettingsGroupHomeActivity activity, PostContext group) {
		this.activity = activity;
		this.group = group;
	}

	@Override
	public final void onClick(View v) {
		// A new listener is built on each click from the PostContext captured at construction.
		LeaveGroupConfirmListener listener = new LeaveGroupConfirmListener(this.activity, this.group.mid);
		DialogUtil.showConfirm(this.activity, this.activity.getString(R.string.post_home_group_delete), listener);
	}
}
