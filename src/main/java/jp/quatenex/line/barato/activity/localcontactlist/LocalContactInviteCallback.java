/*
 * Relays an invite result to the activity's handler, as message 1 on success or message 2 carrying
 * the Throwable on error. Nothing is posted once the activity is finishing, so the handler shows
 * no dialog for a closing screen.
 */
package jp.quatenex.line.barato.activity.localcontactlist;

import unnamed.ResultCallback5;

final class LocalContactInviteCallback
    implements ResultCallback5
{

    LocalContactInviteCallback(LocalContactInviteActivity localcontactinviteactivity)
    {
        activity = localcontactinviteactivity;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        if (!activity.isFinishing())
        {
            activity.handler.sendMessage(activity.handler.obtainMessage(1));
        }
    }

    @Override
    public final void onError(Throwable throwable)
    {
        if (!activity.isFinishing())
        {
            activity.handler.sendMessage(activity.handler.obtainMessage(2, throwable));
        }
    }

    final LocalContactInviteActivity activity;
}
