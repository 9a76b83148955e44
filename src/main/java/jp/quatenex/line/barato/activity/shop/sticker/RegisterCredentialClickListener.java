/*
 * Click handler on the download screen that launches the identity credential registration screen
 * for the given provider and expects a result back in the download activity.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.activity.multidevice.RegisterIdentityCredentialLauncherActivity;

import unnamed.IdentityProvider;

final class RegisterCredentialClickListener implements View.OnClickListener
{
    final ShopStickerDownloadActivity activity;
    final IdentityProvider credential;

    RegisterCredentialClickListener(ShopStickerDownloadActivity shopstickerdownloadactivity,
            IdentityProvider credentialkey)
    {
        activity = shopstickerdownloadactivity;
        credential = credentialkey;

    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = RegisterIdentityCredentialLauncherActivity.createAccountIntent(activity.context, credential);
        // 78 is the request code that the result carries back into the activity's
        // onActivityResult.
        activity.startActivityForResult(intent, 78);
    }

}
