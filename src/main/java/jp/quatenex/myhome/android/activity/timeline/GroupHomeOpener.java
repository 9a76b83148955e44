/*
 * Opens the group home screen for a selected post. It builds the intent from the post's external
 * URL and a flag for whether that external part is a group, marked with the TIMELINE source, and
 * starts it from the controller's activity.
 */
package jp.quatenex.myhome.android.activity.timeline;

import android.content.Intent;

import jp.quatenex.line.barato.activity.grouphome.GroupHomeActivity;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model2.GroupType;
import jp.quatenex.myhome.android.model2.Post;

final class GroupHomeOpener implements PostSelectionCallback {
	final TimelineController controller;

	GroupHomeOpener(TimelineController controller) {
		this.controller = controller;
	}

	@Override
	public final void onPostSelected(Post post) {
		// The Boolean is true only when post.external.kind equals GroupType.GROUP; post.external
		// must be non-null here, since both of its fields are read directly.
		Intent intent = GroupHomeActivity.createIntent(controller.activity,
				post.external.url, Boolean.valueOf(post.external.kind == GroupType.GROUP), null,
				GroupSourceType.TIMELINE);
		controller.activity.startActivity(intent);
	}
}
