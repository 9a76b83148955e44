/*
 * Row view for the group list, inflated once per new row. The view type passed in fixes which
 * parts are visible and the text colour for the row's whole lifetime, which the adapter's per-type
 * recycling relies on.
 */
package jp.quatenex.line.barato.activity.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import jp.quatenex.line.barato.R;

import unnamed.ViewFinder;

final class GroupListViewHolder {

	final SettingsGroupHomeListActivity activity;
	final View rootView;
	final TextView titleText;
	final View divider;
	final TextView itemText;

	public GroupListViewHolder(SettingsGroupHomeListActivity activity, int kind) {
		super();
		this.activity = activity;
		this.rootView = ((LayoutInflater) activity.context.getSystemService("layout_inflater")).inflate(R.layout.list_item_grophome, null);

		this.titleText = ((TextView) ViewFinder.findView(this.rootView, R.id.setting_group_title_item_text));
		this.divider = ViewFinder.findView(this.rootView, R.id.setting_group_divider);
		this.itemText = ((TextView) ViewFinder.findView(this.rootView, R.id.setting_group_list_item_text));

		// Type 0 shows only the title. Type 2 shows item text in grey with the divider. Types 1
		// and 3, and any other value, show item text in dark grey with the divider.
		switch (kind) {
			case 0:
				this.titleText.setVisibility(View.VISIBLE);
				this.itemText.setVisibility(View.GONE);
				this.divider.setVisibility(View.GONE);
				break;
			case 2:
				this.titleText.setVisibility(View.GONE);
				this.itemText.setVisibility(View.VISIBLE);
				this.divider.setVisibility(View.VISIBLE);
				// Colours are opaque ARGB values.
				this.itemText.setTextColor(0xFF9F9F9F);
				break;
			default:
				this.titleText.setVisibility(View.GONE);
				this.itemText.setVisibility(View.VISIBLE);
				this.divider.setVisibility(View.VISIBLE);
				this.itemText.setTextColor(0xFF404040);
		}
	}
}
