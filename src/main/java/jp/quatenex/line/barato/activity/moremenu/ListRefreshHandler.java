/*
 * Reacts to each batch of the subscribed OperationType events, delivered through the given
 * Handler, by calling the fragment's refreshGrid(false). The batch contents are not read.
 */
package jp.quatenex.line.barato.activity.moremenu;

import android.os.Handler;

import java.util.List;

import unnamed.HandlerEventDispatcher;
import unnamed.OperationType;

final class ListRefreshHandler extends HandlerEventDispatcher {
	final MoreMenuFragment fragment;

	ListRefreshHandler(MoreMenuFragment fragment, Handler handler,
			OperationType... types) {
		super(handler, types);
		this.fragment = fragment;
	}

	@Override
	public final void onBatch(List list) {
		fragment.refreshGrid(false);
	}
}
