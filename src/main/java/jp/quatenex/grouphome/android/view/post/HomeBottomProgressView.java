/*
 * Inflates a fixed layout centered in a vertical column, and is set not clickable so it does not
 * handle taps as clicks itself.
 */
package jp.quatenex.grouphome.android.view.post;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class HomeBottomProgressView extends LinearLayout {

	public HomeBottomProgressView(Context context) {
		super(context);

		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER);

		LayoutInflater.from(context).inflate(2130903380, this);

		this.setClickable(false);
	}
}
