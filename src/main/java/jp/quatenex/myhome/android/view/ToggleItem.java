/*
 * A list row with two panels, of which showPrimary and showSecondary make exactly one visible.
 * Clicking the row while the secondary panel is visible calls onRetry and returns to the primary
 * panel; refresh does the same without checking. By default onRetry asks the callback to load
 * more. A subclass layout must contain both panel ids, or the panel methods throw on null views.
 */
package jp.quatenex.myhome.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class ToggleItem
		implements ListItem
{
	private final View root;
	private final View primaryPanel;
	final View secondaryPanel;
	final ToggleCallback callback;

	public ToggleItem(Context context, ToggleCallback callback)
	{
		this(context, callback, 2130903466);
	}

	protected ToggleItem(Context context, ToggleCallback callback, int layoutId) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
		this.callback = callback;

		this.root = inflater.inflate(layoutId, null);
		this.root.setOnClickListener(new ToggleItemClickListener(this));

		this.root.setWillNotCacheDrawing(true);
		this.primaryPanel = this.root.findViewById(2131625721);
		this.secondaryPanel = this.root.findViewById(2131625722);
	}

	public final View getView() {
		return this.root;
	}

	public final void recycle() {
	}

	public final void refresh() {
		onRetry();
		showPrimary();
	}

	public final void showPrimary() {
		if (this.primaryPanel.getVisibility() != View.VISIBLE) {
			this.secondaryPanel.setVisibility(View.GONE);
			this.primaryPanel.setVisibility(View.VISIBLE);
		}
	}

	public final void showSecondary() {
		if (this.secondaryPanel.getVisibility() != View.VISIBLE) {
			this.primaryPanel.setVisibility(View.GONE);
			this.secondaryPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Protected so subclasses can replace the default load-more retry.
	 */
	protected void onRetry() {
		this.callback.onLoadMore();
	}
}
