/*
 * A padded LinearLayout popup that hosts one ListView without dividers, backed by a
 * PopupListAdapter. Callers fill it with addItem, mark a row with setOnItemSelected and handle row
 * taps through setOnItemClickListener. Clicks on the popup itself go to PopupClickListener, which
 * hides it only when closeWithClick is set. The applyTheme XML attribute is read once at
 * construction and switches the adapter to the more-menu theme.
 */
package jp.quatenex.line.barato.common.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import jp.quatenex.line.barato.common.theme.ThemeKey;

import unnamed.DisplayUtils;
import unnamed.DrawableIds;

public class PopupListView extends LinearLayout {

	boolean applyTheme = false;

	ListView listView;
	PopupListAdapter adapter;

	boolean closeWithClick = false;

	public PopupListView(Context context) {
		this(context, null);
	}

	public PopupListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Read with a null namespace, so the attribute must be unprefixed in the XML. The
		// one-argument constructor passes null attrs, which gives false.
		applyTheme = attrs != null && attrs.getAttributeBooleanValue(null, "applyTheme", false);

		setBackgroundResource(DrawableIds.popup_system_bg);
		// 8 dp converted to pixels, applied to the top and bottom only.
		int padding = DisplayUtils.dpToPx(8.0F);
		setPadding(0, padding, 0, padding);

		adapter = new PopupListAdapter();
		adapter.useMoreMenuTheme = applyTheme;

		listView = new ListView(getContext());
		listView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Zero divider height with a null divider, a zero cache color hint and no fading edge
		// leave the rows with no separators or edge shading over the popup background.
		listView.setDividerHeight(0);
		listView.setDivider(null);
		listView.setCacheColorHint(0);
		listView.setFadingEdgeLength(0);
		listView.setAdapter(adapter);
		// A transparent selector means a pressed row shows no list highlight.
		listView.setSelector(DrawableIds.transparent);

		addView(listView);
		setOnClickListener(new PopupClickListener(this));
	}

	/**
	 * The adapter uses this key only when applyTheme is false. With no notify call, it takes
	 * effect the next time rows are bound.
	 */
	public void setThemeKeyOfItem(ThemeKey theme) {
		if (adapter != null)
			adapter.themeKey = theme;
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	/**
	 * PopupListView의 아이템을 모두 제거한다.
	 */
	public final void clearItems() {
		if (adapter != null && adapter.items != null) {
			adapter.items.clear();
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * PopupListView에 아이템을 추가한다.
	 * 
	 * @param iconRes
	 *            drawable 아이콘
	 * @param textRes
	 *            스트링 리소스
	 */
	public final void addItem(int iconRes, int textRes) {
		// The string is resolved here, before the list is touched, so a bad resource id throws
		// without adding anything. Later changes to the resource do not affect items already
		// added.
		String text = getContext().getResources().getString(textRes);
		if (adapter != null && adapter.items != null) {
			adapter.items.add(new Pair<Integer, String>(iconRes, text));
			adapter.notifyDataSetChanged();
		}
	}
	
	public void setOnItemSelected(int index) {
		// The list is notified only when the index changes. Passing -1 clears the check.
		if(adapter.selectedIndex != index) {
			adapter.selectedIndex = index;
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 리스트뷰를 화면에서 제거한다.
	 */
	public final void hide() {
		setVisibility(View.GONE);
		// Besides hiding the view, this also clears any tag a caller attached.
		setTag(null);
	}

	public void setCloseWithClick(boolean closeWithClick) {
		this.closeWithClick = closeWithClick;
	}
}
