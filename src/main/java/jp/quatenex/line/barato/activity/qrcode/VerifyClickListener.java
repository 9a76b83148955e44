/*
 * Click handler for the login screen's button; each click starts a new verification through
 * verifyLogin.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.view.View;

final class VerifyClickListener implements View.OnClickListener
{
    final QRCodeLoggedInActivity activity;

    VerifyClickListener(final QRCodeLoggedInActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view)
    {
        activity.verifyLogin();
    }
}
