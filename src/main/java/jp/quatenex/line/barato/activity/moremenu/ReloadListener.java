/*
 * Network listener for the more-menu fragment. When a connection comes up it sends an empty
 * message with what 2 to the fragment's handler, and disconnects are ignored.
 */
package jp.quatenex.line.barato.activity.moremenu;

import unnamed.NetworkListener2;

final class ReloadListener implements NetworkListener2 {
	final MoreMenuFragment fragment;

	ReloadListener(MoreMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onConnected() {
		fragment.handler.sendEmptyMessage(2);
	}

	@Override
	public final void onDisconnected() {
	}
}
