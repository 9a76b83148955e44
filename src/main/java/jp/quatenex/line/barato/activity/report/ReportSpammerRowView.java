/*
 * One selectable reason row: it inflates its layout into itself, puts the reason text in the
 * label, shows or hides the divider, and remembers its list position. ReportBaseFragment reads
 * that position on click to learn which reason was picked, and it checks or unchecks the box
 * through setChecked.
 */
package jp.quatenex.line.barato.activity.report;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;

/**
 * リストのカスタムセル
 */
public class ReportSpammerRowView extends LinearLayout {
	private final CheckBox checkBox;
	/**
	 * Zero-based index into the report item list, fixed at construction.
	 */
	private final int position;

	public ReportSpammerRowView(Context context, String reason, int itemPosition, boolean showDivider) {
        super(context);

        View view = inflate(context, 2130903835, this);
        checkBox = (CheckBox)view.findViewById(R.id.button);
        TextView item = (TextView)view.findViewById(R.id.name);
        item.setText(reason);
        position = itemPosition;
        findViewById(R.id.divider).setVisibility(showDivider ? View.VISIBLE : View.GONE);
	}

	public void setChecked(boolean value) {
		checkBox.setChecked(value);
	}

	public final int getPosition() {
		return position;
	}
}
