package jp.quatenex.line.barato.activity.registration;

import android.content.DialogInterface;

import jp.quatenex.line.barato.model.CarrierType;

/**
 * Starts the carrier's age check over: Docomo through OpenID, the others through their page.
 */
final class ErrorCodeRetryListener implements DialogInterface.OnClickListener
{
    final CheckUserAgeActivity activity;

    ErrorCodeRetryListener(CheckUserAgeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if (this.activity.session.getCarrier() == CarrierType.DOCOMO)
            this.activity.runAgeVerification(1);
        else
            this.activity.checkCarrierAge();
    }
}
