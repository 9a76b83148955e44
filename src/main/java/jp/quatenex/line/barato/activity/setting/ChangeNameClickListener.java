/*
 * Opens GroupFormActivity for the current group name when clicked, starting it from the group home
 * activity's context.
 */
package jp.quatenex.line.barato.activity.setting;

import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.activity.group.GroupFormActivity;

import unnamed.ClickDebouncer;

final class ChangeNameClickListener implements View.OnClickListener {

	final SettingsGroupHomeActivity activity;

	ChangeNameClickListener(SettingsGroupHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// ClickDebouncer drops repeated clicks on the same view, and nothing starts while
		// groupName is still null.
		if (ClickDebouncer.isNewClickView(v) && (this.activity.groupName != null)) {
			Intent intent = GroupFormActivity.newIntentForGroup(this.activity.context, this.activity.groupName);
			this.activity.context.startActivity(intent);
		}
	}
}
