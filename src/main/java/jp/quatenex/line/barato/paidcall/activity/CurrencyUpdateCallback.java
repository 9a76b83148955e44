/*
 * Reacts to currency updates for the settings screen and reports itself as currency-only. On
 * completion it shows the stored currency code in the currency label, replacing the LCC code with
 * a localized credit label. On error it prints the stack trace and shows an error dialog unless
 * the activity is finishing.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.text.TextUtils;

import jp.quatenex.line.barato.paidcall.model.CarrierType;

import unnamed.CallerIdPrefs;
import unnamed.DialogHelper;
import unnamed.CurrencyUpdateListener;
import unnamed.StringResourceIds;

final class CurrencyUpdateCallback implements CurrencyUpdateListener {

    final PaidCallSettingActivity activity;

    CurrencyUpdateCallback(PaidCallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        // A null label skips the update, and an empty stored code leaves the label unchanged.
        if (activity.currencyTypeText != null) {
            String carrierName = CallerIdPrefs.getCurrencyCode(activity);
            String displayName;

            if (!TextUtils.isEmpty(carrierName)) {
                if (CarrierType.LCC.toString().equals(carrierName)) {
                    displayName = activity.getString(StringResourceIds.call_selected_currency_credit);
                } else {
                    displayName = carrierName;
                }
                activity.currencyTypeText.setText(displayName);
            }
        }
    }

    @Override
    public final boolean isCurrencyOnly() {
        return true;
    }

    @Override
    public final void onError(Exception e) {
        e.printStackTrace();
        // No dialog is shown on an activity that is finishing.
        if (!activity.isFinishing()) {
            DialogHelper.showError(activity, e);
        }
    }
}
