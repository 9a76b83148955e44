/*
 * Applies the outcome of an edit-member operation to the activity. The list holds errors: a null
 * or empty list closes the screen, and any entry keeps the screen open with an error dialog.
 */
package jp.quatenex.line.barato.activity.choosemember;

import java.util.List;

import jp.quatenex.line.barato.util.ErrorDialogs;

final class EditMemberResultRunnable
    implements Runnable
{

    final EditMemberActivity activity;
    final List results;

    EditMemberResultRunnable(EditMemberActivity editmemberactivity, List list)
    {
        activity = editmemberactivity;
        results = list;
    }

    @Override
    public final void run()
    {
        // A finishing activity gets no progress change or dialog.
        if (activity.isFinishing())
        {
            return;
        }
        activity.hideProgress();
        if (results != null && results.size() != 0)
        {
            // Only the first error is shown even if several are listed; the list is then requeried
            // and redrawn when an adapter and cursor exist.
            ErrorDialogs.showErrorDialog(activity, (Throwable)results.get(0), null);
            if (activity.adapter != null && activity.adapter.cursor != null)
            {
                activity.adapter.cursor.requery();
                activity.adapter.notifyDataSetChanged();
            }
            return;
        } else
        {
            activity.finish();
            return;
        }
    }
}
