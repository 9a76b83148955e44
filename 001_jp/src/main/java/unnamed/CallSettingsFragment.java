package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.line.barato.common.CommonInitializer;
import jp.quatenex.line.barato.paidcall.activity.AboutLineCallActivity;
import jp.quatenex.line.barato.paidcall.activity.ChargeActivity;
import jp.quatenex.line.barato.paidcall.activity.CountryCodeActivity;
import jp.quatenex.line.barato.paidcall.activity.CurrencySetupActivity;
import jp.quatenex.line.barato.paidcall.activity.PriceTableActivity;
import jp.quatenex.line.barato.paidcall.activity.PurchaseHistoryActivity;
import jp.quatenex.line.barato.paidcall.activity.RedeemActivity;
import jp.quatenex.line.barato.paidcall.activity.TermsActivity;
import jp.quatenex.line.barato.paidcall.activity.UseHistoryActivity;
import jp.quatenex.line.barato.paidcall.model.PhoneEntry;
import jp.quatenex.line.barato.paidcall.model.CarrierType;

/**
 * The settings tab of the call screen, the fragment form of PaidCallSettingActivity: own number,
 * currency, favourite country code, whether calls show the profile, and the rows that open the
 * credit, history, price, help and terms screens.
 */
public final class CallSettingsFragment extends Fragment implements View.OnClickListener {

    Context context;
    private View root;
    private ImageView callDirectlyImage;
    private TextView countryCodeText;

    public static CallSettingsFragment newInstance(Bundle args) {
        CallSettingsFragment fragment = new CallSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        root = inflater.inflate(LayoutResources.settings_layout, container, false);
        countryCodeText = (TextView) root.findViewById(ViewIds.country_code_text);
        callDirectlyImage = (ImageView) root.findViewById(ViewIds.call_directly_profile_image);
        int[] rows = {ViewIds.redeem_layout, ViewIds.credit_charge_layout, ViewIds.purchase_history_layout,
                ViewIds.usage_history_layout, ViewIds.currency_setting_layout, ViewIds.favorite_country_code_setting_layout,
                ViewIds.call_directly_profile_layout, ViewIds.price_table_layout, ViewIds.line_call_shortcut_layout,
                ViewIds.help_layout, ViewIds.terms_layout, ViewIds.about_line_call_layout, ViewIds.settings_my_phone_number};
        for (int id : rows) {
            View row = root.findViewById(id);
            if (row != null)
                row.setOnClickListener(this);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        String currency = CallerIdPrefs.getCurrencyCode(context);
        if (CarrierType.LCC.toString().equals(currency))
            currency = getString(StringResourceIds.call_selected_currency_credit);
        ((TextView) root.findViewById(ViewIds.currency_type_text)).setText(currency);
        TextView number = (TextView) root.findViewById(ViewIds.settings_my_phone_number);
        if (VoipManager.isLoggedIn()) {
            PhoneEntry country = CountryCodes.getCountryByCode(VoipManager.getAccessMid());
            if (country != null)
                number.setText(PhoneNumberFormatter.format(country.getDigits(),
                        PhoneNumberFormatter.toLocalNumber(country, VoipManager.getMyDisplayName())));
        } else {
            number.setText(StringResourceIds.call_setting_unregistered_number_notice);
        }
        showCountryCode(CallerIdPrefs.getCountryCode(context));
        callDirectlyImage.setSelected(CallerIdPrefs.isCallDirectly(context));
    }

    private void showCountryCode(String code) {
        PhoneEntry country = StringUtils.isEmpty(code) ? null : CountryCodes.getCountryByCode(code);
        if (country != null)
            countryCodeText.setText("+" + country.getDigits());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode != 0 && data != null) {
            String code = data.getStringExtra("selected_country_code");
            CountryCodes.saveCountryCode(code);
            showCountryCode(code);
            DialerFragment.pendingCountryChange = true;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Intent intent = new Intent();
        if (id == ViewIds.settings_my_phone_number) {
            if (!VoipManager.isLoggedIn())
                openRegistrationPage();
            return;
        } else if (id == ViewIds.redeem_layout) {
            intent.setClass(context, RedeemActivity.class);
        } else if (id == ViewIds.credit_charge_layout) {
            if (!VoipManager.isLoggedIn()) {
                DialogUtils.showMessageResDialog(context, StringResourceIds.call_keypad_load_charge_error_not_yet_phone_number,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openRegistrationPage();
                            }
                        }, null);
                return;
            }
            intent.setClass(context, ChargeActivity.class);
            intent.putExtra("is_to_keep_activity", true);
        } else if (id == ViewIds.purchase_history_layout) {
            intent.setClass(context, PurchaseHistoryActivity.class);
        } else if (id == ViewIds.usage_history_layout) {
            intent.setClass(context, UseHistoryActivity.class);
        } else if (id == ViewIds.currency_setting_layout) {
            intent.setClass(context, CurrencySetupActivity.class);
        } else if (id == ViewIds.favorite_country_code_setting_layout) {
            intent.setClass(context, CountryCodeActivity.class);
            startActivityForResult(intent, 100);
            return;
        } else if (id == ViewIds.call_directly_profile_layout) {
            toggleCallDirectly();
            return;
        } else if (id == ViewIds.line_call_shortcut_layout) {
            DialogUtils.showMessageResDialog(context, StringResourceIds.call_make_shortcut_message,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            VoipManager.sendNotification(context, context.getString(StringResourceIds.call_shortcut_name),
                                    DrawableIds.paidcall_icon, "line://call");
                        }
                    }, null);
            return;
        } else if (id == ViewIds.price_table_layout) {
            intent.setClass(context, PriceTableActivity.class);
        } else if (id == ViewIds.help_layout || id == ViewIds.terms_layout) {
            if (CommonInitializer.getUrlProvider() == null)
                return;
            boolean help = id == ViewIds.help_layout;
            intent.setClass(context, TermsActivity.class);
            intent.putExtra("terms_type", help ? 1 : 0);
            intent.putExtra("terms_url", CommonInitializer.getUrlProvider().getUrl(help ? "LINE_CALL_HELP" : "LINE_CALL_TERMS"));
        } else if (id == ViewIds.about_line_call_layout) {
            intent = AboutLineCallActivity.createAboutIntent();
        } else {
            return;
        }
        startActivity(intent);
    }

    /** Off always; on only with VoIP enabled, else a dialog explains what is needed first. */
    private void toggleCallDirectly() {
        boolean on = !CallerIdPrefs.isCallDirectly(context);
        if (on && !VoipManager.isVoipEnabled()) {
            DialogHelper.showConfirmDialog(context,
                    getString(StringResourceIds.call_settings_call_directly_profile_dialog_need_check_send_my_contacts),
                    new CallDirectlyProfileClickListener(this), null);
            return;
        }
        CallerIdPrefs.setCallDirectlyProfile(context, on);
        callDirectlyImage.setSelected(on);
    }

    private void openRegistrationPage() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PhoneRegistrationUrls.getPhoneRegistUrl())));
    }
}
