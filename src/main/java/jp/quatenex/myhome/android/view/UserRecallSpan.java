/*
 * A LinkSpan for a Dimensions model. A click returns the ModelClickListener's result, or false
 * without a listener, so ClickableMovementMethod can fall back to a ClickableSpan. The USER_RECALL
 * style draws bold, without underline, in the theme's text color. Other styles apply only their
 * non-null fields, and a null style leaves the paint unchanged.
 */
package jp.quatenex.myhome.android.view;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import java.util.Map;

import jp.quatenex.line.barato.common.theme.ThemeAttribute;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.myhome.android.model.Dimensions;

public final class UserRecallSpan extends LinkSpan
{
	private final Dimensions model;
	private final SpanStyle style;
	private final ModelClickListener listener;

	public UserRecallSpan(Dimensions model, SpanStyle style, ModelClickListener listener) {
		this.style = style;
		this.model = model;
		this.listener = listener;
	}

	public final boolean onClick(View view)
	{
		return this.listener != null ? this.listener.onModelClick(this.model) : false;
	}

	public final void updateDrawState(TextPaint paint)
	{
		if (this.style != null)
			if (this.style == SpanStyle.USER_RECALL) {
				Map map = ThemeManager.getResourceMap(ThemeKey.TIMELINE_USERRECALL, 2131625856);

				// Fallback color used when the theme map is missing or has no TEXT_COLOR entry.
				int colorVal = -11106844;
				if ((map != null) && (map.containsKey(ThemeAttribute.TEXT_COLOR))) {
					colorVal = ((Integer)map.get(ThemeAttribute.TEXT_COLOR)).intValue();
				}
				paint.setColor(colorVal);
				paint.setTypeface(Typeface.DEFAULT_BOLD);
				paint.setUnderlineText(false);
			} else {
				// Each null field keeps whatever the paint already had, so a style can override
				// only its color.
				if (this.style.color != null)
					paint.setColor(this.style.color.intValue());
				if (this.style.typeface != null)
					paint.setTypeface(this.style.typeface);
				if (this.style.underline != null)
					paint.setUnderlineText(this.style.underline.booleanValue());
			}
	}
}
