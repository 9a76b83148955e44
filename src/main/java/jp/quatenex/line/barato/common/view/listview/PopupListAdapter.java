/*
 * Supplies popup rows from a list of (icon resource, text) pairs, building or reusing a
 * PopupListItem for each position. Every bind re-applies the theme and the check state. Item ids
 * are just positions.
 */
package jp.quatenex.line.barato.common.view.listview;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

public final class PopupListAdapter extends BaseAdapter {

	/**
	 * list item에 적용 될 themekey
	 */
	public ThemeKey themeKey = null;

	/**
	 * more menu item 에서 사용하는 테마를 사용할지 여부
	 */
	public boolean useMoreMenuTheme = false;

	/**
	 * Raw list. getView casts each entry to Pair<Integer, String>, so any other element type fails
	 * with a ClassCastException when its row is bound.
	 */
	public ArrayList items = new ArrayList();
	/**
	 * An index past the end of the list also shows no check, because no row matches it.
	 */
	public int selectedIndex = -1; // -1이면 체크 표시안함

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public final long getItemId(int index) {
		return index;
	}

	@Override
	public final View getView(int index, View view, ViewGroup parent) {
		PopupListItem item = null;
		if (view == null) {
			// A new row stores itself as its tag, so a recycled view can be turned back into the
			// PopupListItem through getTag.
			item = new PopupListItem(parent.getContext());
			item.setTag(item);
		} else {
			item = (PopupListItem) view.getTag();
		}
		// The more-menu theme wins over themeKey. With neither set, no theme is applied and a
		// recycled row keeps whatever it had.
		if (useMoreMenuTheme)
			ThemeManager.getInstance().applyViewTheme(item,
					ThemeKey.NAVIGATION_BAR_MORE_MENU);
		else if (themeKey != null)
			ThemeManager.getInstance().applyViewTheme(item,
					themeKey);
		Pair<Integer, String> data = (Pair<Integer, String>) getItem(index);
		item.setIconAndText(data.first, data.second);
		// The checked state is set on every bind, true or false, because recycled rows may still
		// carry an old check.
		if (selectedIndex != -1 && index == selectedIndex)
			item.setChecked(true);
		else 
			item.setChecked(false);
		return item;
	}
}
