package jp.quatenex.line.barato.activity.registration;

import jp.quatenex.line.barato.model.CarrierType;

import unnamed.AgeCheckHolder;

/**
 * Opens the carrier's age-check page. AU answers with a verifier (request 2), SoftBank and
 * Y!mobile through OAuth (request 4).
 */
final class AgeCheckUrlListener extends AgeCheckHolder
{
    final CheckUserAgeActivity activity;

    AgeCheckUrlListener(CheckUserAgeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess()
    {
        this.activity.sessionId = this.response.requestToken;
        this.activity.startAuthActivity(this.response.returnUrl, this.activity.session.getCarrier() == CarrierType.AU ? 2 : 4);
    }
}
