package jp.quatenex.line.barato.activity.setting;

import jp.quatenex.line.barato.activity.group.EditTask;
import jp.quatenex.line.barato.util.ErrorDialogs;

/**
 * Carries out the group changes of the group-home settings (such as removing the group's picture)
 * and redraws the screen when they are done; a failure shows the error.
 */
final class GroupChangeHandler extends EditTask
{
    final SettingsGroupHomeActivity activity;

    GroupChangeHandler(SettingsGroupHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected final void onEdited(final Throwable failure)
    {
        activity.handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (activity.isFinishing())
                    return;
                activity.helper.hideProgress();
                if (failure != null)
                    ErrorDialogs.showErrorDialog(activity, failure, null);
                else
                    activity.refreshView();
            }
        });
    }
}
