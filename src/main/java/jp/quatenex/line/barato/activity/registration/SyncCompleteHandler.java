package jp.quatenex.line.barato.activity.registration;

import unnamed.RegistrationCallback;

/**
 * The account data is in place: the suggestion settings are written and the flow completes.
 */
final class SyncCompleteHandler implements RegistrationCallback
{
    final SynchronizeActivity activity;

    SyncCompleteHandler(SynchronizeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess()
    {
        this.activity.applySuggestionFlags();
    }
}
