/*
 * Routes taps on the settings rows by view id. Most rows log an analytics event and open a screen.
 * Charge, call-directly and shortcut rows may show a dialog instead. The favorite country code row
 * opens with startActivityForResult using request code 100. The call-directly row toggles a stored
 * preference. Rows that do not return early share the single startActivity call at the end.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.ApplicationHolder;

import unnamed.EventReporter;
import unnamed.ViewIds;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.DialogHelper;
import unnamed.CallerIdPrefs;
import unnamed.AnalyticsEvent;
import unnamed.CallSettingsManager;
import unnamed.StringResourceIds;

final class SettingsClickListener implements View.OnClickListener {

    final PaidCallSettingActivity activity;

    SettingsClickListener(PaidCallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // This is a shared intent; each branch sets its target class and extras or returns early.
        Intent intent = new Intent();

        int id = view.getId();
        Context context = view.getContext();
        String url;

        if (id == ViewIds.redeem_layout) {
            intent.setClass(context, RedeemActivity.class);

        } else if (id == ViewIds.credit_charge_layout) {
            EventReporter.newBuilder(AnalyticsEvent.CALL_SETTINGS_CREDIT_CHARGE_CLICK).send();
            // Without a registered phone number, a dialog opens and the charge screen is never
            // reached.
            if (!CallSettingsManager.hasPhoneNumber()) {
                DialogHelper.showDialogWithMessageId(
                        activity,
                        StringResourceIds.call_keypad_load_charge_error_not_yet_phone_number,
                        new SettingConfirmClickListener(activity),
                        new SettingDismissClickListener(activity));
                return;
            }
            intent.setClass(context, ChargeActivity.class);
            intent.putExtra("is_to_keep_activity", true);

        } else if (id == ViewIds.purchase_history_layout) {
            EventReporter.newBuilder(AnalyticsEvent.CALL_SETTINGS_CREDIT_CHARGE_HISTORY_CLICK).send();
            Context appCtx = activity.getApplicationContext();
            // This branch targets the application context, while the other branches use the view's
            // context.
            intent.setClass(appCtx, PurchaseHistoryActivity.class);

        } else if (id == ViewIds.usage_history_layout) {
            EventReporter.newBuilder(AnalyticsEvent.CALL_SETTINGS_CREDIT_USAGE_HISTORY_CLICK).send();
            intent.setClass(context, UseHistoryActivity.class);

        } else if (id == ViewIds.currency_setting_layout) {
            EventReporter.newBuilder(AnalyticsEvent.CALL_SETTINGS_CREDIT_CURRENCY_CLICK).send();
            intent.setClass(context, CurrencySetupActivity.class);

        } else if (id == ViewIds.favorite_country_code_setting_layout) {
            EventReporter.newBuilder(AnalyticsEvent.CALL_SETTINGS_FAVORITE_COUNTRY_CODE_CLICK).send();
            intent.setClass(context, CountryCodeActivity.class);
            // It returns right after so the final startActivity does not launch the screen a
            // second time; overridePendingTransition(0, 0) turns off the transition animation.
            activity.startActivityForResult(intent, 100);
            activity.overridePendingTransition(0, 0);
            return;

        } else if (id == ViewIds.call_directly_profile_layout) {
            // Turning the option off always succeeds. Turning it on needs contact upload allowed;
            // otherwise a message dialog appears and the option stays off.
            if (activity.callDirectlyEnabled) {
                activity.callDirectlyEnabled = false;
                CallerIdPrefs.setCallDirectlyProfile(context, false);
                activity.callDirectlyToggle.setSelected(false);
                return;
            }
            if (CallSettingsManager.isContactUploadAllowed()) {
                activity.callDirectlyEnabled = true;
                CallerIdPrefs.setCallDirectlyProfile(context, true);
                activity.callDirectlyToggle.setSelected(true);
                return;
            }
            DialogUtil.showMessageDialog(
                    context,
                    StringResourceIds.call_settings_call_directly_profile_dialog_need_check_send_my_contacts,
                    new ConfirmDialogClickListener(this));
            return;

        } else if (id == ViewIds.line_call_shortcut_layout) {
            DialogHelper.showDialogWithMessageId(
                    activity,
                    StringResourceIds.call_make_shortcut_message,
                    new CallShortcutClickListener(this, context),
                    new DialogDismissClickListener(this));
            return;

        } else if (id == ViewIds.price_table_layout) {
            EventReporter.newBuilder(AnalyticsEvent.CALL_SETTINGS_CREDIT_PRICE_TABLE_CLICK).send();
            intent.setClass(context, PriceTableActivity.class);

        } else if (id == ViewIds.help_layout) {
            // Without an ApplicationHolder no URL can be read, so the click is ignored.
            if (ApplicationHolder.getInstance() == null) {
                return;
            }
            // Help and terms both open TermsActivity, differing only in terms_type, which is 1 or
            // 0, and in the config key read for the URL.
            url = ApplicationHolder.getConfig().readStaticString("LINE_CALL_HELP");
            intent.setClass(context, TermsActivity.class);
            intent.putExtra("terms_type", 1);
            intent.putExtra("terms_url", url);

        } else if (id == ViewIds.terms_layout) {
            if (ApplicationHolder.getInstance() == null) {
                return;
            }
            url = ApplicationHolder.getConfig().readStaticString("LINE_CALL_TERMS");
            intent.setClass(context, TermsActivity.class);
            intent.putExtra("terms_type", 0);
            intent.putExtra("terms_url", url);

        } else if (id == ViewIds.about_line_call_layout) {
            activity.getApplicationContext();
            // Replaces the shared intent with the one AboutLineCallActivity builds.
            intent = AboutLineCallActivity.createAboutIntent();
        }

        // Reached by every branch that did not return early.
        activity.startActivity(intent);
    }
}
