/*
 * Handles the end of a background task whose result is a PublicKey. The progress view is closed,
 * and then the stored intent is either forwarded or an error is shown. The constructor keeps the
 * helper, the intent and two flags, and onComplete passes all of them unchanged to forwardIntent.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.app.Activity;
import android.content.Intent;

import jp.quatenex.line.barato.util.BaseAsyncTask;
import jp.quatenex.line.barato.util.DialogHelper;

import unnamed.ErrorCode;
import unnamed.PublicKey;
import unnamed.ServiceException;

final class SelectChatInviteCallback extends BaseAsyncTask<PublicKey>
{
    SelectChatInviteCallback(SelectChatHelper helper, Activity activity, Intent forwardedIntent, boolean showDeleteNotice,
            boolean finishAfterInvite)
    {
        super(activity);
        owner = helper;
        intent = forwardedIntent;
        forceReload = showDeleteNotice;
        finishAfter = finishAfterInvite;
    }

    @Override
    public final void onComplete(boolean success, PublicKey result, Throwable exception)
    {
        // Progress is closed before any branch runs, so the spinner never stays open.
        owner.screen.progress.close();
        if (success)
        {
            // A success that carries a null key gets the same inline error string as a restricted
            // feature.
            if (result != null)
            {
                owner.forwardIntent(intent, forceReload, finishAfter);
            }
            else
            {
                owner.screen.progress.showError(owner.screen.getResources().getString(2131166589));
            }
        }
        else
        {
            // Only a ServiceException with FEATURE_RESTRICTED gets the inline error. Any other
            // exception goes to the generic error dialog, and so does a null exception, because
            // instanceof is false for null.
            if ((exception instanceof ServiceException) && (((ServiceException) exception).code == ErrorCode.FEATURE_RESTRICTED))
            {
                owner.screen.progress.showError(owner.screen.getResources().getString(2131166589));
            }
            else
            {
                DialogHelper.createErrorDialog(owner.context, exception, null);
            }
        }
    }

    final SelectChatHelper owner;
    final Intent intent;
    final boolean forceReload;
    final boolean finishAfter;
}
