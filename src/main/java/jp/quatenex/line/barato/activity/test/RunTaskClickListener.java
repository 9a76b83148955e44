/*
 * Click handler that starts a new ServerCheckTask on the shared log field of the stored view.
 */
package jp.quatenex.line.barato.activity.test;

import android.view.View;
import android.widget.EditText;

final class RunTaskClickListener implements View.OnClickListener
{
    final View view;
    final TestMenuActivity activity;

    RunTaskClickListener(TestMenuActivity activity, View view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View view)
    {
        EditText text = (EditText)this.view.findViewById(2131626647);
        // A missing tag or a Boolean false tag skips the run. A tag of any other type would throw
        // ClassCastException here.
        if (text.getTag() != null && ((Boolean)text.getTag()).booleanValue())
        {
            (new ServerCheckTask(text)).execute(new Void[0]);
        }
    }
}
