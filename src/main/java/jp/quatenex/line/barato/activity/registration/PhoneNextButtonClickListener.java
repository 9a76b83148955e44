/*
 * Handles the next button on the phone screen: it stores the chosen country, calling code and
 * typed number in the session, clears any login provider, sets the carrier and saves, then decides
 * which screen or dialog follows.
 */
package jp.quatenex.line.barato.activity.registration;

import android.view.View;

import jp.quatenex.line.barato.model.CarrierType;

import unnamed.StringUtils;

final class PhoneNextButtonClickListener
    implements View.OnClickListener
{
    final InputPhoneActivity activity;

    PhoneNextButtonClickListener(InputPhoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        CountryEntry country = this.activity.getSelectedCountry();
        String countryCode = country.getCountryCode();
        this.activity.session.setCountryCode(countryCode);
        this.activity.session.setCallingCode(country.getCallingCode());
        this.activity.session.setLoginProvider(null);
        this.activity.session.setPhoneNumber(this.activity.phoneEditText.getText().toString());
        // The country code is upper-cased before comparing, so "jp" also triggers Japan carrier
        // detection; a null code compares as empty and gives OTHERS.
        this.activity.session.setCarrier("JP".equals(countryCode != null ? countryCode.toUpperCase() : "") ? this.activity.detectJapanCarrier() : CarrierType.OTHERS);
        this.activity.session.save();
        // A registered session goes to an SNS exception screen when SNS is available, chosen by
        // whether it has an SNS account, and otherwise to the confirm dialog; an unregistered
        // session with a pending number sees the change dialog instead.
        if (this.activity.session.isRegistered())
        {
            if (this.activity.isSnsAvailable())
            {
                if (this.activity.session.hasSnsAccount())
                    this.activity.startActivity(RegistrationSnsExceptionActivity.createSnsAccountIntent(this.activity));
                else
                    this.activity.startActivity(RegistrationSnsExceptionActivity.createPhoneAccountIntent(this.activity));
            }
            else
            {
                this.activity.showPhoneConfirmDialog();
            }
        }
        else if (StringUtils.isNotEmpty(this.activity.session.getPendingNumber()))
            this.activity.showPhoneNumberChangeDialog();
        else
            this.activity.showPhoneConfirmDialog();
    }
}
