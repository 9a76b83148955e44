/*
 * Handles the two entries of a share dialog for a text: index 0 opens the text through
 * ExternalLinkOpener, index 1 offers it to other apps with a plain-text send intent; other indexes
 * do nothing.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import jp.quatenex.line.barato.common.passlock.PassLockManager;

import unnamed.ExternalLinkOpener;

final class ShareClickListener implements DialogInterface.OnClickListener {
	final ChatActionDialogs menu;
	final Context context;
	final CharSequence message;
	final String text;
	ShareClickListener(final ChatActionDialogs menu,
			final Context context, final CharSequence message, final String text) {
		this.menu = menu;
		this.context = context;
		this.message = message;
		this.text = text;
	}
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		switch (which) {
		case 0:
			ExternalLinkOpener.getInstance().open(this.context, this.text);
			break;
		case 1:
			final Intent intent = new Intent();
			intent.setAction("android.intent.action.SEND");
			intent.setType("text/plain");
			intent.putExtra("android.intent.extra.TEXT", this.text);
			// FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not an
			// Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.context.startActivity(intent);
			PassLockManager.getInstance().skipNextLock();
			break;
		default:
			break;
		}
	}
}
