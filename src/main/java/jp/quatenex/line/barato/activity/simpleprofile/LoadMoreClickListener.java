/*
 * Handles a tap on the load-more row by replacing the tapped view's text before asking the adapter
 * for the next page; the view must be a TextView.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.view.View;
import android.widget.TextView;

final class LoadMoreClickListener implements View.OnClickListener{
	final SimpleProfileAdapter adapter;
	LoadMoreClickListener(final SimpleProfileAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(final View v) {
		((TextView) v).setText("Now Loading...");
		this.adapter.loadNextPage();
	}
}
