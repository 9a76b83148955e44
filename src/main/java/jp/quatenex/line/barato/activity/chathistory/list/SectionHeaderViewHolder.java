/*
 * Inflates a themed date section header at the top of a LinearLayout, sets its text and top
 * padding for its list position, and switches its visibility when a matching update event arrives.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

import unnamed.DisplayUtils;

public final class SectionHeaderViewHolder implements ChatHistoryUpdateListener
{
	private final View rootView;
	private final TextView textView;
	
	public SectionHeaderViewHolder(LinearLayout parent)
	{
		LayoutInflater inflater = (LayoutInflater) parent.getContext().
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and then inserted at index 0, so the header sits above the
		// parent's other children.
		this.rootView = inflater.inflate(R.layout.chatroom_header_section_item, null);
		parent.addView(this.rootView, 0);
		
		this.textView = (TextView) this.rootView.findViewById(R.id.text);
		
		// The container and the text get the chat history theme separately, each looked up by its
		// own view id.
		ThemeManager.applyItem(this.rootView.findViewById(R.id.section_header_container), ThemeKey.CHATHISTORY_COMMON, R.id.section_header_container);
		ThemeManager.applyItem(this.textView, ThemeKey.CHATHISTORY_COMMON, R.id.text);
	}
	
	/**
	 * Only the top padding changes with the position; the left, right and bottom padding keep
	 * their current values.
	 */
	public final void bind(int position, String date)
	{
		this.textView.setText(date);
		boolean isTop = (position == 0);
		int paddingLeft = this.rootView.getPaddingLeft();
		int paddingRight = this.rootView.getPaddingRight();
		int paddingBottom = this.rootView.getPaddingBottom();
		if (isTop)
		{
			// The first item gets 10.67dp of top padding and every later item 5.33dp.
			this.rootView.setPadding(paddingLeft,
					DisplayUtils.dpToPx(10.67f),
					paddingRight, paddingBottom);
		}
		else
		{
			this.rootView.setPadding(paddingLeft,
					DisplayUtils.dpToPx(5.33f),
					paddingRight, paddingBottom);
		}
	}
	
	@Override
	public final void onViewUpdate(int variety, Object data)
	{
		switch (variety)
		{
		// Variety 0 carries an Integer visibility constant for the whole header; any other variety
		// is ignored.
		case 0:
		{
			int visibility = ((Integer) data).intValue();
			this.rootView.setVisibility(visibility);
			break;
		}
		}
	}
}
