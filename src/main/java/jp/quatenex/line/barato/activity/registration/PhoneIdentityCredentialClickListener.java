/*
 * On click, it takes the first element of IdentityHelper's identity pair as the provider and
 * starts the credential registration launcher for a result, so the outcome returns to the phone
 * activity under request code 119.
 */
package jp.quatenex.line.barato.activity.registration;

import android.view.View;

import jp.quatenex.line.barato.activity.channel.app2app.IdentityHelper;
import jp.quatenex.line.barato.activity.multidevice.RegisterIdentityCredentialLauncherActivity;

import unnamed.IdentityProvider;

final class PhoneIdentityCredentialClickListener
    implements View.OnClickListener
{
    final InputPhoneActivity activity;

    PhoneIdentityCredentialClickListener(InputPhoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        Object provider = IdentityHelper.getIdentityPair().first;
        this.activity.startActivityForResult(RegisterIdentityCredentialLauncherActivity.createAccountIntent(this.activity, (IdentityProvider)provider), 119);
    }
}
