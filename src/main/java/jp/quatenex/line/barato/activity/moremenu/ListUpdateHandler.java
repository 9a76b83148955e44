package jp.quatenex.line.barato.activity.moremenu;

import android.os.Handler;

import java.util.List;

import unnamed.HandlerEventDispatcher;
import unnamed.OperationType;

final class ListUpdateHandler extends HandlerEventDispatcher {
	final MoreMenuFragment fragment;

	ListUpdateHandler(MoreMenuFragment fragment, Handler handler,
			OperationType... types) {
		super(handler, types);
		this.fragment = fragment;
	}

	@Override
	public final void onBatch(List list) {
		// Any batch of the subscribed types reloads the badges once. The list contents are not
		// read.
		fragment.adapter.loadBadges(fragment.tableLayout);
	}
}
