/*
 * Maps a dialog item index to a menu callback: index 0 calls onCopy, index 1 calls onShare, and
 * any other index, or a null callback, does nothing.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.content.DialogInterface;

final class MenuClickListener implements DialogInterface.OnClickListener {
	final ChatActionDialogs menu;
	final MenuActions callback;
	MenuClickListener(final ChatActionDialogs menu,
			final MenuActions callback) {
		this.menu = menu;
		this.callback = callback;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		switch (which) {
		case 0:
			if (this.callback != null) {
				this.callback.onCopy();
			}
			break;
		case 1:
			if (this.callback != null) {
				this.callback.onShare();
			}
			break;
		}
	}
}
