/*
 * Base holder for selection-list rows: bind unpacks a ListItem and passes its data and flag to
 * bindItem, which subclasses override, while createRow builds plain rows for two layouts.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import jp.quatenex.myhome.android.view.ItemViewHolder;

/**
 * 선택 목록 행의 화면 표현
 */
class RowHolder extends ItemViewHolder {

	/**
	 * Keyed on a layout resource id; any other id yields null.
	 */
	static RowHolder createRow(Context context, View.OnClickListener clickListener, int type) {
		RowHolder holder;
		switch (type) {
		case R.layout.timeline_select_type_more:
			holder = new RowHolder();
			holder.rootView = LayoutInflater.from(context).inflate(type, null);
			holder.rootView.setWillNotCacheDrawing(true);
			// Both buttons share one listener, which must tell them apart by the clicked view.
			holder.rootView.findViewById(R.id.btn1).setOnClickListener(clickListener);
			holder.rootView.findViewById(R.id.btn2).setOnClickListener(clickListener);
			break;
		case R.layout.friend_list_select_group_selector:
			holder = new RowHolder();
			holder.rootView = LayoutInflater.from(context).inflate(type, null);
			holder.rootView.setOnClickListener(clickListener);
			break;
		default:
			holder = null;
			break;
		}
		return holder;
	}

	/**
	 * {@link jp.quatenex.myhome.android.view.ItemViewHolder#bind(Object...)}
	 */
	@Override
	public final void bind(Object... data) {
		// data[0] must be a ListItem; any further arguments are ignored.
		ListItem item = (ListItem) data[0];
		bindItem(item.data, item.selected, item);
	}

	protected void bindItem(Object data, boolean selected, ListItem item) {
		switch (item.type) {
		case ListItem.TEXT3:
			// Only TEXT3 rows with String data set the txt1 label.
			if (data instanceof String) {
				((TextView) this.rootView.findViewById(R.id.txt1)).setText((String) data);
			}
			break;
		default:
			break;
		}
	}

}
