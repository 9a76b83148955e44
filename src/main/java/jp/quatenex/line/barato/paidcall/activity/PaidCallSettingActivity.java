/*
 * Shows the paid-call settings screen: the caller's own number or an unknown-number row, the
 * country code, currency, monthly plans, and a set of rows that share settingsClickListener.
 * onCreate gates on the caller-ID agreement, forwarding to AgreementActivity and finishing when it
 * is missing. Otherwise it binds the views and fills in the number and country code. onResume
 * recomputes the verification state, the currency text, the monthly plan list and the
 * call-directly flag. It also retries the number and country refresh until registrationChecked is
 * set, which updatePhoneNumber does once a country entry is found.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import jp.quatenex.line.barato.paidcall.common.PaidCallBaseActivity;
import jp.quatenex.line.barato.paidcall.model.PhoneEntry;
import jp.quatenex.line.barato.paidcall.model.CarrierType;

import unnamed.CallerIdPrefs;
import unnamed.CountryCodes;
import unnamed.CurrencyLocaleChecker;
import unnamed.DialerFragment;
import unnamed.DialogUtils;
import unnamed.PaidCallApi;
import unnamed.PhoneNumberFormatter;
import unnamed.PhoneRegistrationUrls;
import unnamed.StringUtils;
import unnamed.StringResourceIds;
import unnamed.VerificationState;
import unnamed.VoipManager;
import unnamed.ViewIds;
import unnamed.LayoutResources;

public class PaidCallSettingActivity extends PaidCallBaseActivity
        implements View.OnClickListener
{
    boolean callDirectlySelected;
    ImageView callDirectlyProfileImage;
    ViewGroup monthlyPlanList;
    TextView currencyTypeText;
    LayoutInflater inflater;
    private PaidCallApi callService;
    private TextView countryCodeText;
    private TextView myPhoneNumberText;
    private View myPhoneNumberLayout;
    private LinearLayout unknownLayout;
    private TextView unknownText;
    private ImageView unknownArrow;
    /**
     * Set only by updatePhoneNumber after a country entry is found for the access mid; while it
     * stays false, each resume saves the country code again and refreshes both labels.
     */
    private boolean registrationChecked = false;
    boolean refreshPending = false;
    private View.OnClickListener unknownClickListener = new NetworkStateClickListener(this);

    View.OnClickListener settingsClickListener = new SettingClickListener(this);

    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        // When this branch calls finish() inside onCreate, the activity is destroyed without
        // onStart or onResume running, so onResume never touches the view fields that are bound
        // only in the else branch.
        if (!CallerIdPrefs.hasAgreed(this))
        {
            Intent localIntent = new Intent();
            localIntent.putExtras(getIntent());
            localIntent.setClass(this, AgreementActivity.class);
            localIntent.putExtra("has_activity", true);
            localIntent.putExtra("activity_name", 2);
            startActivity(localIntent);
            overridePendingTransition(0, 0);
            finish();
        }
        else
        {
            setContentView(LayoutResources.settings_layout);
            setHeaderTitle(StringResourceIds.call_title_settings);
            this.myPhoneNumberText = ((TextView)findViewById(ViewIds.settings_my_phone_number));
            this.myPhoneNumberText.setOnClickListener(this);
            this.myPhoneNumberLayout = findViewById(ViewIds.settings_my_phone_number_layout);
            this.unknownLayout = ((LinearLayout)findViewById(ViewIds.unknown_layout));
            this.unknownText = ((TextView)findViewById(ViewIds.unknown_text));
            this.unknownArrow = ((ImageView)findViewById(ViewIds.unknown_arrow));

            this.monthlyPlanList = ((ViewGroup)findViewById(ViewIds.monthly_plan_list));
            this.countryCodeText = ((TextView)findViewById(ViewIds.country_code_text));
            this.callDirectlyProfileImage = ((ImageView)findViewById(ViewIds.call_directly_profile_image));
            this.currencyTypeText = ((TextView)findViewById(ViewIds.currency_type_text));
            // The rate refresh reports through CurrencyUpdateCallback; the label below is set at
            // once from whatever code is stored now.
            if (CurrencyLocaleChecker.needsCurrencyUpdate(this))
                CurrencyLocaleChecker.refreshCurrencyRates(this, new CurrencyUpdateCallback(this));
            String str = CallerIdPrefs.getCurrencyCode(this);
            // A stored code equal to the LCC carrier type string is shown as the localized credit
            // label instead of a currency code.
            if (CarrierType.LCC.toString().equals(str))
                str = getString(StringResourceIds.call_selected_currency_credit);
            this.currencyTypeText.setText(str);
            updatePhoneNumber();
            updateCountryCode();

            findViewById(ViewIds.redeem_layout).setOnClickListener(this.settingsClickListener);
            View localView3 = findViewById(ViewIds.credit_charge_layout);
            // The credit charge row may be absent from the layout, so it is wired only when found;
            // the other rows are looked up and wired without a null check.
            if (localView3 != null)
                localView3.setOnClickListener(this.settingsClickListener);
            findViewById(ViewIds.purchase_history_layout).setOnClickListener(this.settingsClickListener);
            findViewById(ViewIds.usage_history_layout).setOnClickListener(this.settingsClickListener);
            findViewById(ViewIds.currency_setting_layout).setOnClickListener(this.settingsClickListener);
            findViewById(ViewIds.favorite_country_code_setting_layout).setOnClickListener(this.settingsClickListener);
            findViewById(ViewIds.call_directly_profile_layout).setOnClickListener(this.settingsClickListener);
            findViewById(ViewIds.price_table_layout).setOnClickListener(this.settingsClickListener);
            findViewById(ViewIds.line_call_shortcut_layout).setOnClickListener(this.settingsClickListener);
            findViewById(ViewIds.help_layout).setOnClickListener(this.settingsClickListener);
            findViewById(ViewIds.terms_layout).setOnClickListener(this.settingsClickListener);
            findViewById(ViewIds.about_line_call_layout).setOnClickListener(this.settingsClickListener);

            ScrollView localScrollView = (ScrollView)findViewById(ViewIds.scroll_view);
            localScrollView.smoothScrollTo(0, 0);
            // callService is assigned only in this branch, and onResume uses it to request the
            // monthly plans.
            this.callService = VoipManager.getPaidCallApi();
            this.inflater = LayoutInflater.from(this);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Only AVAILABLE shows the registered-number row; every other state hides it and shows the
        // unknown-number row instead.
        VerificationState localVerificationState = VoipManager.createCallController(this);
        boolean bool1 = localVerificationState == VerificationState.AVAILABLE;
        if (!bool1)
        {
            // True for the four need-verification or agreed states regardless of login, and
            // otherwise for any state outside the three DONT_SUPPORT ones when logged in; for
            // example NOT_AVAILABLE_DONT_SUPPORT_VERIFICATION_BY_SIM gives false even when logged
            // in, while NOT_AVAILABLE_NEED_VERIFICATION_BY_SERVER gives true even when logged out.
            boolean bool2 = ((localVerificationState == VerificationState.NOT_AVAILABLE_NEED_VERIFICATION_BY_SIM) || (localVerificationState == VerificationState.NOT_AVAILABLE_NEED_VERIFICATION_BY_MOBILE_ACCESS) || (localVerificationState == VerificationState.NOT_AVAILABLE_NEED_VERIFICATION_BY_SERVER) || (localVerificationState == VerificationState.NOT_AVAILABLE_AGREED)) || ((localVerificationState != VerificationState.NOT_AVAILABLE_DONT_SUPPORT_VERIFICATION_BY_SERVER) && (localVerificationState != VerificationState.NOT_AVAILABLE_DONT_SUPPORT_VERIFICATION_BY_SIM) && (localVerificationState != VerificationState.NOT_AVAILABLE_DONT_SUPPORT_VERIFICATION_BY_AIRPLAN_MODE) && (VoipManager.isLoggedIn())) ? true : false;
            // When true, the row shows an arrow and a release hint and becomes tappable through
            // unknownClickListener; otherwise its listener is cleared so taps do nothing.
            if (bool2)
            {
                this.unknownArrow.setVisibility(View.VISIBLE);
                this.unknownText.setText(StringResourceIds.call_setting_cli_release_unknown_number);
                this.unknownLayout.setOnClickListener(this.unknownClickListener);
            }
            else
            {
                this.unknownArrow.setVisibility(View.GONE);
                this.unknownText.setText(StringResourceIds.call_setting_cli_unknown_number);
                this.unknownLayout.setOnClickListener(null);
            }

            this.myPhoneNumberLayout.setVisibility(View.GONE);
            this.unknownLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            this.myPhoneNumberLayout.setVisibility(View.VISIBLE);
            this.unknownLayout.setVisibility(View.GONE);
        }
        String str = CallerIdPrefs.getCurrencyCode(this);
        // Unlike onCreate, an empty stored code leaves the current label unchanged.
        if (!TextUtils.isEmpty(str))
        {
            if (CarrierType.LCC.toString().equals(str))
                str = getString(StringResourceIds.call_selected_currency_credit);
            this.currencyTypeText.setText(str);
        }
        try
        {
            // The plan list is emptied on every resume before a fresh getCallHistory request with
            // a new MonthlyPlanListCallback; an exception while sending the request is shown in a
            // dialog and logged, and the rest of onResume still runs.
            if (this.monthlyPlanList.getChildCount() > 0)
                this.monthlyPlanList.removeAllViews();
            MonthlyPlanListCallback localMonthlyPlanListCallback = new MonthlyPlanListCallback(this);
            this.callService.getCallHistory(localMonthlyPlanListCallback);
        }
        catch (Exception localException)
        {
            DialogUtils.showError(this, localException);
            Log.e("SettingActivity", localException.getMessage(), localException);
        }
        // Copies the stored call-directly preference into the field and the image's selected state
        // each time the screen comes back.
        this.callDirectlySelected = CallerIdPrefs.isCallDirectly(this);
        if (this.callDirectlySelected)
            this.callDirectlyProfileImage.setSelected(true);
        else
            this.callDirectlyProfileImage.setSelected(false);
        // Repeats on each resume until updatePhoneNumber finds a country entry, so a login that
        // happens after this screen was created is reflected when it returns.
        if ((!this.registrationChecked) && (VoipManager.isLoggedIn()))
        {
            String from = VoipManager.getAccessMid();
            CountryCodes.saveCountryCode(from);
            updatePhoneNumber();
            updateCountryCode();
        }
    }

    private void updateCountryCode()
    {
        String str1 = null;
        String str2 = CallerIdPrefs.getCountryCode(this);
        // With no stored country code, one is derived from the access mid, saved, and then read
        // back from the preferences.
        if (StringUtils.isEmpty(str2)) 
        {
        	String from = VoipManager.getAccessMid();
        	CountryCodes.saveCountryCode(from);
        	str2 = CallerIdPrefs.getCountryCode(this);  	
        }
        if (StringUtils.isNotEmpty(str2))
        {
            // The label changes only when an entry with non-empty digits is found, for example
            // digits 44 shown as +44; otherwise the previous text stays.
            PhoneEntry localContactInfo = CountryCodes.getCountryByCode(str2);
            if (localContactInfo != null)
                str1 = localContactInfo.getDigits();
        }
        if (StringUtils.isNotEmpty(str1))
            this.countryCodeText.setText("+" + str1);
    }

    private void updatePhoneNumber()
    {
        if (!VoipManager.isLoggedIn())
        {
            // While logged out the number text shows a registration notice, and onClick opens the
            // registration page when it is tapped.
            this.myPhoneNumberText.setText(StringResourceIds.call_setting_unregistered_number_notice);
        }
        else
        {
            String str1 = VoipManager.getAccessMid();
            PhoneEntry localContactInfo = CountryCodes.getCountryByCode(str1);
            // The display name is turned into a local number with the country entry and then
            // formatted with that entry's digits; if no entry is found, both the text and
            // registrationChecked are left as they were.
            String str2 = PhoneNumberFormatter.toLocalNumber(localContactInfo, VoipManager.getMyDisplayName());
            if (localContactInfo != null)
            {
                this.registrationChecked = true;
                String str3 = localContactInfo.getDigits();
                this.myPhoneNumberText.setText(PhoneNumberFormatter.format(str3, str2));
            }
        }
    }

    @Override
    public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
    {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        // Acts only on request code 100 with any result other than RESULT_CANCELED (0): the
        // returned code is saved, the label is updated when it resolves, and the static
        // DialerFragment.pendingCountryChange flag is raised.
        if ((paramInt1 == 100) && (paramInt2 != 0))
        {
            String str = paramIntent.getStringExtra("selected_country_code");
            CountryCodes.saveCountryCode(str);
            PhoneEntry localContactInfo = CountryCodes.getCountryByCode(str);
            if (localContactInfo != null)
                this.countryCodeText.setText("+" + localContactInfo.getDigits());
            DialerFragment.pendingCountryChange = true;
        }
    }

    @Override
    public void onClick(View paramView)
    {
        // Only the own-number text reacts here, and only while logged out; the other rows use
        // settingsClickListener.
        if ((paramView.getId() == ViewIds.settings_my_phone_number) && (!VoipManager.isLoggedIn()))
            openWebPage();
    }

    final void openWebPage()
    {
        // Opens the registration URL in whichever app handles ACTION_VIEW for it.
        String str = PhoneRegistrationUrls.getPhoneRegistUrl();
        Intent localIntent = new Intent("android.intent.action.VIEW");
        localIntent.setData(Uri.parse(str));
        startActivity(localIntent);
    }

    /**
     * With the single-top flag, an instance already at the top of the task receives the intent
     * through onNewIntent instead of a second instance being created.
     */
    public static Intent createIntent(Context paramContext)
    {
        Intent localIntent = new Intent(paramContext, PaidCallSettingActivity.class);
        // FLAG_ACTIVITY_SINGLE_TOP
        localIntent.addFlags(536870912);
        return localIntent;
    }
}
