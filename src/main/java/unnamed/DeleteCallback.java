/*
 * Finishes the disconnect flow. On success it returns the channel name as resultChannelId with
 * RESULT_OK, which makes the list screen drop its cached flags and reload, then closes the detail
 * activity. On error it shows an error dialog and leaves the screen open.
 */
package unnamed;

import android.content.Intent;

import jp.quatenex.line.barato.util.ErrorDialogs;
import android.app.Activity;

final class DeleteCallback implements Callback {

	final DeleteDialogClickListener owner;
	DeleteCallback(DeleteDialogClickListener instance) {
		super();
		this.owner = instance;
	}

	@Override
	public final void onResult(Object result) {
		App2AppDetailFragment owner = this.owner.owner;

		if (owner.channelInfo != null) {
			Intent intent = new Intent();
			intent.putExtra("resultChannelId", owner.channelInfo.getName());
            owner.activity.setResult(Activity.RESULT_OK, intent);
		}

		// The activity finishes even without channel data, just without a result.
		owner.activity.finish();
	}

	@Override
	public final void onError(Exception e) {
		ErrorDialogs.showErrorDialog(this.owner.owner.context, e, null).show();
	}
}
