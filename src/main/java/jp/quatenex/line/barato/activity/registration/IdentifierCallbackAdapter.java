/*
 * Task callback bound to InputIdentifierActivity: errors go to its handleLoginError, and
 * completion shows dialog 603; the start, progress and success hooks do nothing.
 */
package jp.quatenex.line.barato.activity.registration;

import jp.quatenex.line.barato.activity.multidevice.ActivityTaskCallback;

final class IdentifierCallbackAdapter extends ActivityTaskCallback<InputIdentifierActivity, Object>
{
    public IdentifierCallbackAdapter(InputIdentifierActivity activity)
    {
        super(activity);
    }

    @Override
    protected final void onError(Throwable e)
    {
        InputIdentifierActivity activity = (InputIdentifierActivity)getActivity();
        // Each handler skips its work when getActivity returns null, so an event that arrives with
        // no activity is dropped.
        if (activity != null)
            activity.handleLoginError(e);
    }

    @Override
    protected final void onProgress()
    {
    }

    @Override
    protected final void onComplete()
    {
        InputIdentifierActivity activity = (InputIdentifierActivity)getActivity();
        if (activity != null)
        {
            activity.showDialog(603);
        }
    }

    @Override
    protected final void onStart()
    {
    }

    @Override
    protected final void onSuccess(Object result)
    {
    }
}
