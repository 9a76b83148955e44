/*
 * Shows the phone-number step of registration and picks one of two layouts from the
 * "enforce_register_mode" intent extra. onCreate builds the country spinner list from
 * CountryListLoader rows and preselects the entry whose code matches the detected country. It then
 * writes the country code and a carrier type into the shared session and saves it. In normal mode
 * it also links the terms text, may add the SNS login selector, and starts a keyboard detector.
 * updateNextButton and the phone dialog helpers are not called in this class; they stay
 * package-visible, and the listeners it creates are each given the activity itself. onResume, the
 * back key and activity results can leave the screen by starting LauncherActivity with its
 * finish-all intent.
 */
package jp.quatenex.line.barato.activity.registration;

import jp.quatenex.line.barato.model.CarrierType;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.channel.app2app.IdentityHelper;
import jp.quatenex.line.barato.customview.CustomSpinner;
import jp.quatenex.line.barato.customview.RegistrationSnsSelector;
import jp.quatenex.line.barato.customview.RegistrationTextView;
import jp.quatenex.line.barato.util.CountryListLoader;
import jp.quatenex.line.barato.util.LocaleUtils;

import unnamed.AlertDialogBuilder;
import unnamed.AnalyticsTracker;
import unnamed.ServiceConfigManager;
import unnamed.SnsFeature;
import unnamed.ProfileStore;
import unnamed.SnsSettings;
import unnamed.SnsPlatform;
import unnamed.StringUtils;
import unnamed.SoftKeyboardDetector;

public class InputPhoneActivity extends StartVerificationBaseActivity {
    /**
     * Custom input for the number; onCreate gives it the shared inputChecker, the acceptable
     * listener and an inflate listener.
     */
    RegistrationTextView phoneInput;

    EditText phoneEditText;

    CountryAdapter countryAdapter;

    private CustomSpinner countrySpinner;

    /**
     * Index in countryList of the entry matching the detected country. It stays 0, the placeholder
     * row, when nothing matches, and onCreate reads 0 as "no default country".
     */
    private int defaultCountryPosition;

    /**
     * Raw list of CountryEntry objects backing the spinner. It is filled only while null and is
     * cleared and set back to null in onDestroy.
     */
    private List countryList;

    /**
     * Read once from the intent in onCreate. It chooses the layout, makes back do nothing, skips
     * the terms/SNS/keyboard setup, and lets onResume leave when an identifier is found.
     */
    private boolean enforceRegisterMode = false;

    jp.quatenex.line.barato.customview.InputValidator inputChecker = new jp.quatenex.line.barato.customview.RequiredInputChecker();
    private jp.quatenex.line.barato.customview.VisibilityListener acceptableListener = new PhoneVisibilityListener(this);
    private RegistrationSnsSelector snsSelector;
    private SoftKeyboardDetector keyboardWatcher;
    Button nextButton;
    View snsArea;

    // Enables the next button only when the input is acceptable and a real country is selected.
    static void updateNextButton(InputPhoneActivity activity, boolean acceptable) {
        CountryEntry selected = activity.getSelectedCountry();
        activity.nextButton.setEnabled(acceptable && selected.getCountryCode() != null);
    }

    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        // The step is recorded before the layout is set, so the base class sees this screen's step
        // from the start.
        this.currentStep = RegistrationStep.INPUTTING_PHONE_NUMBER;
        this.enforceRegisterMode = getIntent().getBooleanExtra("enforce_register_mode", false);

        if (this.enforceRegisterMode)
            setContentView(R.layout.registration_phone_new);
        else {
            setContentView(R.layout.registration_phone);
        }

        setHeaderTitle(2131167473);

        this.phoneInput = ((RegistrationTextView)findViewById(R.id.phone_input));
        this.phoneInput.setOnInflateListener(new PhoneNumberAutoFillListener(this));
        this.phoneInput.setInputChecker(this.inputChecker);
        this.phoneInput.setOnAcceptableListener(this.acceptableListener);

        this.nextButton = ((Button)findViewById(R.id.phone_send_button));
        // Disabled until the number and the chosen country both pass updateNextButton.
        this.nextButton.setEnabled(false);
        this.nextButton.setOnClickListener(new PhoneNextButtonClickListener(this));

        try
        {
            if (this.countryList == null) {
                List localObject = CountryListLoader.load(this);
                // The country is chosen by fallback: the SIM country ISO first, then the session's
                // getNickname value, then the device locale's country.
                String str = ((TelephonyManager)getSystemService("phone")).getSimCountryIso();

                if (StringUtils.isEmpty(str)) {
                    if (StringUtils.isNotEmpty(this.session.getNickname()))
                        str = this.session.getNickname();
                    else {
                        str = Locale.getDefault().getCountry();
                    }
                }
                if (StringUtils.isNotEmpty(str)) {
                    // Locale.US keeps the upper-casing independent of the device language, so "jp"
                    // always becomes "JP" and can match a list code.
                    str = str.toUpperCase(Locale.US);
                }
                this.countryList = new ArrayList();
                // isFirst stays true until the first row with fewer than three elements. Before
                // that row, entries are added without headings; after it, every change in a name's
                // first letter inserts a heading entry.
                boolean isFirst = true;
                String tmpStr = null;
                // i is the index the next added entry will get in countryList, so
                // defaultCountryPosition lines up with the spinner position.
                int i = 0;
                Iterator iterator = localObject.iterator();

                while (iterator.hasNext()) {
                    String[] arrayOfString = (String[])iterator.next();

                    // This runs on the first row only and puts the placeholder, with a null code,
                    // at index 0.
                    if (i == 0) {
                        String tmpCountryStr = getString(R.string.registration_phone_country_region_defualt);

                        this.countryList.add(new CountryEntry(null, null, tmpCountryStr));

                        i++;
                    }

                    // Short rows add no entry; their only effect is to switch on the heading mode.
                    if (arrayOfString.length < 3)
                    {
                        isFirst = false;
                    } else {
                        String str1 = arrayOfString[2];

                        if (!isFirst)
                        {
                            // Heading example: after the switch, the names "Albania", "Algeria"
                            // and "Belgium" give heading "A" before Albania and heading "B" before
                            // Belgium. Each heading also advances i.
                            str1 = str1.substring(0, 1);

                            if ((tmpStr == null) || (!tmpStr.equals(str1))) {
                                tmpStr = str1;

                                this.countryList.add(new CountryEntry(null, null, str1));

                                i++;
                            }

                        }

                        CountryEntry country = new CountryEntry(arrayOfString[0], arrayOfString[1], arrayOfString[2]);

                        // If several entries share the detected code, the last one wins.
                        if (str.equals(country.getCountryCode())) {
                            this.defaultCountryPosition = i;
                        }
                        this.countryList.add(country);



                        i++;
                    }
                }
            }

            // The adapter is built on every create, whether the list is new or already there.
            this.countryAdapter = new CountryAdapter(this, this, this.countryList);
        } catch (IOException e) {
            Log.e("InputPhoneActivity", "Country list file loading Error", e);
            // A loading failure is logged and turned into an unchecked exception, which aborts
            // onCreate instead of showing an empty spinner.
            throw new RuntimeException();
        }

        this.countrySpinner = ((CustomSpinner)findViewById(R.id.country_selector));
        this.countrySpinner.setAdapter(this.countryAdapter);
        this.countrySpinner.setSelection(this.defaultCountryPosition);
        this.countryAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_content);
        this.countrySpinner.setOnItemSelectedListener(new CountrySpinnerListener(this));
        this.countrySpinner.setOnSpinnerClickListener(new PhoneHelpClickListener(this));

        // Any value above 0 is a real match, so the session takes that entry's code. For example,
        // a match at index 37 stores that entry's code upper-cased.
        if (this.defaultCountryPosition > 0)
        {
            CountryEntry selected = getSelectedCountry();

            this.session.setCountryCode(selected.getCountryCode().toUpperCase());
        } else {
            //디폴트 국가 없는 경우
            String countryCode;

            // With no match, the same fallback chain runs without the SIM step. If both values are
            // empty, the session's country code is left as it was.
            if (StringUtils.isNotEmpty(this.session.getNickname())) {

                countryCode = this.session.getNickname();

            } else {
                countryCode = Locale.getDefault().getCountry();
            }
            if (StringUtils.isNotEmpty(countryCode)) {
                this.session.setCountryCode(countryCode.toUpperCase(Locale.US));
            }
        }
//**********国コード　일돈／기타 국가구분
        String countryCode = this.session.getCountryCode();
        // A null code becomes an empty string, so it falls through to OTHERS.
        String countryCodeForCheckJapan = "";

        if (countryCode != null) {
            countryCodeForCheckJapan = countryCode.toUpperCase();
        }

        CarrierType carrier;
        // Only "JP" asks the inherited detectJapanCarrier; every other code is stored as OTHERS.
        if ("JP".equals(countryCodeForCheckJapan)) {
            carrier = detectJapanCarrier();
        } else {
            carrier = CarrierType.OTHERS;
        }
        this.session.setCarrier(carrier);
        // Saving here persists the country code and carrier before any button can start
        // verification.
        this.session.save();


        // Enforce mode wires only the reservation button. The terms links, SNS selector and
        // keyboard detector are set up only in the else branch.
        if (this.enforceRegisterMode)
        {
            ((Button)findViewById(R.id.reservation_button)).setOnClickListener(new PhoneIdentityCredentialClickListener(this));
        } else {
            TextView textView = (TextView)findViewById(R.id.phone_agree);

            if (textView != null)
            {
                if (this.session.isChinaRegion())
                {
                    textView.setText(R.string.registration_phone_send_confirm2);
                }

                // The movement method lets clickable spans placed in this text respond to taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());

                String termsLinkUrl;
                String privacyLinkUrl;

                // Korea and the default branch append the language code to their links; the China
                // branch leaves the "lang=" parameter empty.
                if (this.session.isKoreaRegion()) {
                    termsLinkUrl = "https://terms.service.example/terms/sp?lang=" + LocaleUtils.getLanguageCode();
                    privacyLinkUrl = "https://terms.service.example/terms_privacy/sp?lang=" + LocaleUtils.getLanguageCode();

                }else{
                    if(this.session.isChinaRegion()){

                        termsLinkUrl = "https://terms.service.example/terms_chinese/sp?lang=";
                        privacyLinkUrl = "https://terms.service.example/privacy_chinese/sp?lang=";

                    }else{
                        termsLinkUrl = "https://terms.service.example/terms/sp?lang=" + LocaleUtils.getLanguageCode();
                        privacyLinkUrl = "https://terms.service.example/rules/sp?lang=" + LocaleUtils.getLanguageCode();
                    }
                }

                CharSequence localCharSequence1 = textView.getText();

                // The first UnderlineSpan in the text becomes the terms link and the second
                // becomes the privacy link. Further spans are ignored, and text that is not
                // Spannable gets no links. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                if ((localCharSequence1 instanceof Spannable))
                {
                    Spannable localSpannable1 = (Spannable)localCharSequence1;
                    UnderlineSpan[] spans = (UnderlineSpan[])localSpannable1.getSpans(0, textView.length(), UnderlineSpan.class);

                    if (spans.length > 0)
                    {
                        UnderlineSpan termsUnderlineSpan = spans[0];
                        int i = localSpannable1.getSpanStart(termsUnderlineSpan);
                        int j = localSpannable1.getSpanEnd(termsUnderlineSpan);

                        localSpannable1.setSpan(new TermsOfServiceSpan(this, termsLinkUrl), i, j, 33);
                    }

                    if (spans.length > 1)
                    {
                        UnderlineSpan privacyUnderlineSpan = spans[1];
                        int i = localSpannable1.getSpanStart(privacyUnderlineSpan);
                        int j = localSpannable1.getSpanEnd(privacyUnderlineSpan);

                        localSpannable1.setSpan(new PrivacyPolicySpan(this, privacyLinkUrl), i, j, 33);
                    }
                }

            }
            // The SNS selector appears only when the phone is unverified, the region is not China,
            // the session has no auth token, and SNS login is enabled in the service config.
            if ((this.session != null) && (!this.session.isPhoneVerified()) && (!this.session.isChinaRegion()))
            {
                String authToken = this.session.getAuthToken();

                if ((!StringUtils.isNotEmpty(authToken)) && (ServiceConfigManager.getInstance().getConfig().isEnabled(SnsFeature.SNS_LOGIN)))
                {
                    this.snsArea = findViewById(R.id.sns_area);
                    this.snsSelector = new RegistrationSnsSelector(this);

                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);

                    if (this.snsSelector != null)
                    {
                        LinearLayout radioGroup = (LinearLayout)findViewById(R.id.sns_layout);
                        // The indexOfChild check keeps the selector from being added to the layout
                        // twice.
                        if ((radioGroup != null) && (radioGroup.indexOfChild(this.snsSelector) < 0))
                        {
                            radioGroup.addView(this.snsSelector, layoutParams);
                        }

                        this.snsSelector.setInit(this, this.session, new PhoneSnsLoginListener(this));
                    }

                }
            }

            // Released through dispose in onDestroy.
            this.keyboardWatcher = new SoftKeyboardDetector(this, getWindow());

            this.keyboardWatcher.setStateListener(new PhoneProgressListener(this));
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // A stored profile phone means registration is already done, so the finish-all launcher
        // intent resets the session and this screen finishes. The screen is tracked in every case,
        // even when finishing.
        if (ProfileStore.hasPhone())
        {
            startActivity(LauncherActivity.createFinishAllIntent(this));

            finish();
        } else {
            if (this.enforceRegisterMode)
            {
                String appId = IdentityHelper.resolveIdentifier((String)null);
                if (StringUtils.isNotEmpty(appId))
                {
                    startActivity(LauncherActivity.createFinishAllIntent(this));
                    finish();
                }
            }
        }
        AnalyticsTracker.getInstance().trackScreen("registration_phonesettings");
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
    {
        // In enforce mode, back is swallowed entirely.
        if (paramInt == KeyEvent.KEYCODE_BACK) {
            if (this.enforceRegisterMode)
            {
                return true;
            }if (!this.session.isPhoneVerified())
            {
                if (StringUtils.isNotEmpty(this.session.getDeviceToken())) {
                    onBackWithDeviceToken();
                }
                else {
                    onBackWithoutDeviceToken();
                }
                return true;
            }startActivity(LauncherActivity.createFinishAllIntent(this));
        }

        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent paramIntent)
    {
        super.onActivityResult(reqCode, resCode, paramIntent);
        // Request 119 with RESULT_OK (-1) starts the finish-all launcher. Every other request code
        // is passed to the SNS selector, if one exists.
        if (reqCode == 119) {
            if (resCode == -1) {
                Intent localIntent = LauncherActivity.createFinishAllIntent(this);

                startActivity(localIntent);
            }
        }
        else if (this.snsSelector != null)
            this.snsSelector.handleActivityResult(reqCode, resCode, paramIntent);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Releases the list, the selector and the detector. Each is nulled so nothing holds them
        // after the activity is gone.
        if (this.countryList != null)
        {
            this.countryList.clear();
            this.countryList = null;
        }
        if (this.snsSelector != null)
        {
            this.snsSelector.setDestroy();
            this.snsSelector = null;
        }

        if (this.keyboardWatcher != null)
        {
            this.keyboardWatcher.dispose();
            this.keyboardWatcher = null;
        }
    }

    /**
     * Traced cases: in China with a Facebook id the result is true; in China without one it is
     * false; anywhere else it is true only when any SNS is connected.
     */
    final boolean isSnsAvailable()
    {
        boolean isSnsAvailable = true;

        if (this.session.isChinaRegion()) {
            if (StringUtils.isNotEmpty(SnsSettings.getInstance().getSnsId(SnsPlatform.FACEBOOK)))
                return isSnsAvailable;
        }

        if (this.session.isChinaRegion())
            return false;
        if (SnsSettings.getInstance().hasAnySnsConnected())
            return isSnsAvailable;

        isSnsAvailable = false;

        return isSnsAvailable;
    }

    final void showPhoneConfirmDialog()
    {
        showPhoneDialog(R.string.registration_phone_confirm_message);
    }

    final void showPhoneNumberChangeDialog()
    {
        showPhoneDialog(R.string.registration_phone_change_message);
    }

    /**
     * Both dialogs show the session's display phone number as the title. OK goes to
     * PhoneConfirmClickListener; cancel has no listener and only closes the dialog.
     */
    private void showPhoneDialog(int message)
    {
        new AlertDialogBuilder(this)
        .setTitle(this.session.getDisplayPhoneNumber())
        .setMessage(message)
        .setPositiveButton(R.string.ok, new PhoneConfirmClickListener(this))
        .setNegativeButton(R.string.cancel, null)
        .show();
    }

    /** After an id login the phone number is asked for that account; back returns to the login. */
    private void onBackWithDeviceToken()
    {
        moveToStep(RegistrationStep.INPUTTING_ACCOUNT);
    }

    private void onBackWithoutDeviceToken()
    {
        goBack();
    }

    /**
     * Valid only after onCreate has set the spinner; the result can be a placeholder or heading
     * entry with a null code.
     */
    final CountryEntry getSelectedCountry()
    {
        return (CountryEntry)this.countrySpinner.getSelectedItem();
    }
}
