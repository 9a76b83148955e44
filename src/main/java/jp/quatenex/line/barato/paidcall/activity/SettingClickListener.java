/*
 * Dispatches clicks on the paid-call settings rows by view id. Most rows fill one shared Intent
 * with a target activity and extras, then fall through to a single startActivity at the end. Rows
 * that show a dialog, toggle a preference or need a result return early instead. Tracked rows send
 * their analytics event before navigating. The charge row requires a logged-in user and otherwise
 * offers phone number registration. The call-directly row toggles a stored preference, or asks to
 * sync contacts first when VoIP is not enabled.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import jp.quatenex.line.barato.common.CommonInitializer;
import unnamed.AnalyticsEvent;
import unnamed.CallerIdPrefs;
import unnamed.DialogHelper;
import unnamed.DialogUtils;
import unnamed.StringResourceIds;
import unnamed.VoipManager;
import unnamed.ViewIds;
import unnamed.EventReporter;


final class SettingClickListener
    implements android.view.View.OnClickListener
{
    final PaidCallSettingActivity activity;

    SettingClickListener(PaidCallSettingActivity paidcallsettingactivity)
    {
        activity = paidcallsettingactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // The navigating branches set the component on this intent, and the about row replaces it
        // outright.
        Intent intent = new Intent();
        int i = view.getId();
        Context context = view.getContext();
        if(i == ViewIds.redeem_layout)
        {
            intent.setClass(context, RedeemActivity.class);
        } else
        if(i == ViewIds.credit_charge_layout)
        {
            EventReporter.newBuilder(AnalyticsEvent.CALL_SETTINGS_CREDIT_CHARGE_CLICK).send();
            // A user who is not logged in gets a dialog whose buttons lead to phone number
            // registration or cancel, and no screen is opened.
            if(!VoipManager.isLoggedIn())
            {
                PaidCallSettingActivity paidcallsettingactivity = activity;
                DialogUtils.showMessageResDialog(paidcallsettingactivity, StringResourceIds.call_keypad_load_charge_error_not_yet_phone_number, new RegisterPhoneNumberDialogListener(paidcallsettingactivity), new CancelRegisterPhoneNumberDialogListener(paidcallsettingactivity));
                return;
            }
            intent.setClass(context, ChargeActivity.class);
            intent.putExtra("is_to_keep_activity", true);
        } else
        if(i == ViewIds.purchase_history_layout)
        {
            EventReporter.newBuilder(AnalyticsEvent.CALL_SETTINGS_CREDIT_CHARGE_HISTORY_CLICK).send();
            // setClass takes only the package name from the context, so the application context
            // yields the same component as the view's context.
            intent.setClass(activity.getApplicationContext(), PurchaseHistoryActivity.class);
        } else
        if(i == ViewIds.usage_history_layout)
        {
            EventReporter.newBuilder(AnalyticsEvent.CALL_SETTINGS_CREDIT_USAGE_HISTORY_CLICK).send();
            intent.setClass(context, UseHistoryActivity.class);
        } else
        if(i == ViewIds.currency_setting_layout)
        {
            EventReporter.newBuilder(AnalyticsEvent.CALL_SETTINGS_CREDIT_CURRENCY_CLICK).send();
            intent.setClass(context, CurrencySetupActivity.class);
        } else
        {
            if(i == ViewIds.favorite_country_code_setting_layout)
            {
                EventReporter.newBuilder(AnalyticsEvent.CALL_SETTINGS_FAVORITE_COUNTRY_CODE_CLICK).send();
                intent.setClass(context, CountryCodeActivity.class);
                // Request code 100 returns the chosen code to the activity's onActivityResult. The
                // early return skips the plain startActivity at the end.
                activity.startActivityForResult(intent, 100);
                activity.overridePendingTransition(0, 0);
                return;
            }
            if(i == ViewIds.call_directly_profile_layout)
            {
                // The flag, the stored preference and the image selection change together. Turning
                // the option off is always allowed; turning it on needs VoIP enabled.
                if(activity.callDirectlySelected)
                {
                    activity.callDirectlySelected = false;
                    CallerIdPrefs.setCallDirectlyProfile(context, false);
                    activity.callDirectlyProfileImage.setSelected(false);
                    return;
                }
                if(VoipManager.isVoipEnabled())
                {
                    activity.callDirectlySelected = true;
                    CallerIdPrefs.setCallDirectlyProfile(context, true);
                    activity.callDirectlyProfileImage.setSelected(true);
                    return;
                }
                // The flag stays unchanged here; confirming only runs VoipManager.initialize
                // through ContactsSyncDialogListener, so the user has to tap the row again
                // afterwards.
                DialogHelper.showConfirmDialog(context, context.getString(StringResourceIds.call_settings_call_directly_profile_dialog_need_check_send_my_contacts), new ContactsSyncDialogListener(this), null);
                return;
            }
            if(i == ViewIds.line_call_shortcut_layout)
            {
                // The context is captured so that the positive listener can post the shortcut
                // after this click has returned.
                DialogUtils.showMessageResDialog(activity, StringResourceIds.call_make_shortcut_message, new ShortcutDialogListener(this, context), new ShortcutCancelDialogListener(this));
                return;
            }
            if(i == ViewIds.price_table_layout)
            {
                EventReporter.newBuilder(AnalyticsEvent.CALL_SETTINGS_CREDIT_PRICE_TABLE_CLICK).send();
                intent.setClass(context, PriceTableActivity.class);
            } else
            if(i == ViewIds.help_layout)
            {
                // Without a URL provider the help and terms rows do nothing. The help row sends
                // terms_type 1 and the terms row sends 0, each with the URL looked up by its own
                // key.
                if(CommonInitializer.getUrlProvider() == null)
                    return;
                String s = CommonInitializer.getUrlProvider().getUrl("LINE_CALL_HELP");
                intent.setClass(context, TermsActivity.class);
                intent.putExtra("terms_type", 1);
                intent.putExtra("terms_url", s);
            } else
            if(i == ViewIds.terms_layout)
            {
                if(CommonInitializer.getUrlProvider() == null)
                    return;
                String s1 = CommonInitializer.getUrlProvider().getUrl("LINE_CALL_TERMS");
                intent.setClass(context, TermsActivity.class);
                intent.putExtra("terms_type", 0);
                intent.putExtra("terms_url", s1);
            } else
            if(i == ViewIds.about_line_call_layout)
            {
                activity.getApplicationContext();
                // Replaces the shared intent, so the extras and class set above do not apply to
                // the about screen.
                intent = AboutLineCallActivity.createAboutIntent();
            }
        }
        activity.startActivity(intent);
    }
}
