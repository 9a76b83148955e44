/*
 * Checks through ConnectionManager whether the entered user ID is acceptable, running the call as
 * a WaitingDialogTask background step. On success it changes the fragment's title text. The ID is
 * captured at construction, so edits made while the check runs do not change what is checked.
 */
package unnamed;

import jp.quatenex.line.barato.util.ActivityContainer;
import jp.quatenex.line.barato.util.WaitingDialogTask;

final class IdCheckTask extends WaitingDialogTask
{

    final IdSettingFragment owner;
    private final String idText;

    protected IdCheckTask(IdSettingFragment idsettingfragment, ActivityContainer activitycontainer, String idText)
    {
        super(activitycontainer);
        this.idText = idText;
        owner = idsettingfragment;
    }

    @Override
    protected final boolean doInBackground()
        throws ServiceException, ConnectionException
    {
        return ConnectionManager.getConnection().checkUserId(idText);
    }

    protected final void onCancelled()
    {
        owner.setChecking(true);
    }

    @Override
    protected final void onSucceeded()
    {
        owner.titleText.setText(2131167727);
    }
}
