/*
 * Vertical, clickable menu cell with an icon above an optional title, inflated from its own
 * layout. OARichMenuView creates one per menu item and records its position with setIndex.
 */
package jp.quatenex.line.barato.activity.chathistory.richmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;

import unnamed.StringUtils;

public class OARichMenuButton extends LinearLayout {

	private final ImageView icon;
	private final TextView titleView;

	public OARichMenuButton(final Context context) {
		this(context, null);
	}

	public OARichMenuButton(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setBackgroundResource(R.drawable.chathistory_btn_bg);
		setClickable(true);

		inflate(context, R.layout.rich_menu_button_view_2, this);

		icon = (ImageView) findViewById(R.id.icon);

		titleView = (TextView) findViewById(R.id.title);
	}

	final public ImageView getIcon() {
		return icon;
	}

	/**
	 * A null or empty title hides the text view, leaving the icon alone in the cell.
	 */
	public void setTitle(final String title) {
		if (StringUtils.isNotEmpty(title)) {
			titleView.setText(title);
			titleView.setVisibility(VISIBLE);
		} else {
			titleView.setVisibility(GONE);
		}
	}
	
	/**
	 * Defaults to 0 until setIndex runs; OARichMenuView reports it back to its listener on click.
	 */
	private int index;
	
	public void setIndex(final int index) {
		this.index = index;
	}
	
	final public int getIndex() {
		return index;
	}
	
}
