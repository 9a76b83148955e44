/*
 * One selectable row in the report-spam member list. The constructor inflates the row layout into
 * this view and shows or hides the checkbox area according to its flag. setChecked keeps a checked
 * flag and mirrors it into the check icon's drawable, while setText writes to the name view.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;

public class ReportSpammerRowView extends LinearLayout
{
    private View rowView;
    private ImageView checkIcon;
    private boolean checked = false;
    private boolean showCheckbox = false;

    public ReportSpammerRowView(Context context, boolean showCheckbox)
    {
        super(context);
        this.showCheckbox = showCheckbox;
        rowView = inflate(getContext(), R.layout.chathistory_activity_reportspammembers_row, this);
        checkIcon = (ImageView)findViewById(R.id.chathistory_activity_reportspammembers_row_check_icon);
        // GONE rather than INVISIBLE, so a hidden checkbox area takes up no room in the row.
        findViewById(R.id.chathistory_activity_reportspammembers_row_checkbox_layout).setVisibility(this.showCheckbox ? View.VISIBLE : View.GONE);
    }

    public void setText(String text)
    {
        TextView textView = (TextView)rowView.findViewById(R.id.chathistory_activity_reportspammembers_row_name);
        textView.setText(text);
    }

    /**
     * The flag and the icon change even when the checkbox area is hidden.
     */
    public void setChecked(boolean checked)
    {
        this.checked = checked;
        int resId;
        if (checked)
        {
            resId = R.drawable.checkbox_selected;
        }
        else
        {
            resId = R.drawable.checkbox_unselected;
        }

        checkIcon.setImageResource(resId);
    }

    public final boolean isChecked()
    {
        return checked;
    }
}
