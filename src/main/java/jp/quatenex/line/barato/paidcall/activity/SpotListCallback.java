/*
 * Receives spot results for SpotActivity and stores them in the shared session data, together with
 * the activity's refreshPending flag, before drawing them and closing the progress dialog.
 * onComplete runs the same steps with a null list, which clears both the cached and the displayed
 * spots. Both return without doing anything once the activity is destroyed, so a late result
 * touches neither a dead activity's views nor the session.
 */
package jp.quatenex.line.barato.paidcall.activity;

import java.util.List;

import jp.quatenex.line.barato.paidcall.model.PaidCallSession;
import jp.quatenex.line.barato.paidcall.model.SessionData;
import unnamed.DialogUtils;
import unnamed.ListCallback;

final class SpotListCallback
    implements ListCallback
{
    final SpotActivity activity;

    SpotListCallback(SpotActivity spotactivity)
    {
        activity = spotactivity;
    }

    @Override
    public final void onLoaded(List list)
    {
        if(!activity.destroyed)
        {
            SessionData sessiondata = PaidCallSession.getInstance().getSessionData();
            sessiondata.refreshPending = activity.refreshPending;
            sessiondata.spots = list;
            activity.showSpots(list);
            DialogUtils.dismissSafely(activity.progressDialog);
        }
    }

    @Override
    public final void onComplete()
    {
        if(!activity.destroyed)
        {
            SessionData sessiondata = PaidCallSession.getInstance().getSessionData();
            sessiondata.refreshPending = activity.refreshPending;
            sessiondata.spots = null;
            activity.showSpots((List)null);
            DialogUtils.dismissSafely(activity.progressDialog);
        }
    }
}
