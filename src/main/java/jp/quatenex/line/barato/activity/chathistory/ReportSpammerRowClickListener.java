/*
 * Makes the reason rows behave as a single choice: index 0 of selectedReasons holds the position
 * of the checked row.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

final class ReportSpammerRowClickListener
    implements android.view.View.OnClickListener
{

    ReportSpammerRowClickListener(ReportSpammerActivity reportActivity, ReportSpammerRowView rowView, int i)
    {
        activity = reportActivity;
        view = rowView;
        position = i;
    }

    /**
     * Unchecks the row at the stored position, toggles this row, then stores this position.
     * Tapping the row that is already checked unchecks it first and then toggles it back on, so it
     * stays checked.
     */
    @Override
    public final void onClick(View view1)
    {
        ((ReportSpammerRowView)activity.reasonContainer.getChildAt(((Integer)activity.selectedReasons.get(0)).intValue())).setChecked(false);
        view.setChecked(!view.isChecked());
        activity.selectedReasons.set(0, Integer.valueOf(position));
    }

    final ReportSpammerActivity activity;
    final int position;
    final ReportSpammerRowView view;
}
