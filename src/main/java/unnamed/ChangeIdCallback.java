/*
 * Receives the outcome of the ID change request that IdSettingFragment sends. On error it hides
 * progress, drops the fragment out of the checking state and shows dialog 103; on success it hides
 * progress and closes the activity. Neither acts once the activity is finishing.
 */
package unnamed;

import android.os.Handler;

final class ChangeIdCallback extends WeakHandlerCallback
{

    final IdSettingFragment owner;

    ChangeIdCallback(IdSettingFragment idsettingfragment, Handler handler)
    {
        super(handler);
        owner = idsettingfragment;
    }

    public final void onError(Throwable throwable)
    {
        if (!owner.activity.isFinishing())
        {
            owner.activity.helper.hideProgress();
            owner.setChecking(false);
            owner.activity.showDialog(103);
        }
    }

    public final void onSuccess(ReceiveOperation apiresult)
    {
        if (!owner.activity.isFinishing())
        {
            owner.activity.helper.hideProgress();
            owner.activity.finish();
        }
    }
}
