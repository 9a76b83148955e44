/*
 * Turns the choices made in the web allow dialog into steps of ChannelTokenLoadingActivity.
 * Allowing calls issueChannelToken and refusing closes the activity. An email registration request
 * shows a toast when an identity value already exists, and otherwise opens the registration
 * screen.
 */
package jp.quatenex.line.barato.activity.channel.token;

import android.content.Intent;
import android.util.Pair;
import android.widget.Toast;

import jp.quatenex.line.barato.activity.channel.app2app.AuthDialogListener;
import jp.quatenex.line.barato.activity.channel.app2app.IdentityHelper;
import jp.quatenex.line.barato.activity.multidevice.RegisterIdentityCredentialLauncherActivity;

import unnamed.IdentityProvider;
import unnamed.StringUtils;

final class AppToAppListener implements AuthDialogListener
{
    final ChannelTokenLoadingActivity activity;

    AppToAppListener(ChannelTokenLoadingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onAllow()
    {
        activity.issueChannelToken();
    }

    @Override
    public final void onDisallow()
    {
        activity.finish();
    }

    @Override
    public final void onEmailRegistration()
    {
        Pair pair = IdentityHelper.getIdentityPair();
        activity.identityCredential = (IdentityProvider) pair.first;
        activity.identityValue = (String) pair.second;
        // Both identity fields are stored on the activity before the check, so they reflect the
        // latest lookup whichever branch runs.
        if (StringUtils.isNotEmpty(activity.identityValue))
        {
            Toast.makeText(activity, "You have already id or email", Toast.LENGTH_SHORT).show();
        }
        else
        {
            Intent intent = RegisterIdentityCredentialLauncherActivity.createApp2AppIntent(activity, activity.identityCredential);
            // Request code 1 is the only one onActivityResult accepts. Its OK result rereads the
            // identity and retries the approval.
            activity.startActivityForResult(intent, 1);
        }
    }

}
