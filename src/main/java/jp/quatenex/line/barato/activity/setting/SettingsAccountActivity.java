/*
 * Builds the account settings screen as a column of SettingButtons. Each time the activity
 * resumes, it refreshes their text, registered state and click targets from the stored profile. A
 * settings observer is registered in onResume and unregistered in onPause, so updates arrive only
 * while the screen is in front. The SNS callbacks from the base class redraw the Facebook button.
 * When the screen was opened with the facebookAuthStart extra, most of those callbacks finish the
 * activity, so the screen serves as a one-shot Facebook auth flow.
 */
package jp.quatenex.line.barato.activity.setting;


import unnamed.TrackingEvent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.multidevice.DeviceListActivity;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.settings.BaseSettingCategoryTitleView;
import jp.quatenex.line.barato.customview.settings.SettingButton;
import unnamed.AnalyticsTracker;
import unnamed.AppPrivacySettings;
import unnamed.IdentityProvider;
import unnamed.NaverAccountChecker;
import unnamed.ObserverRegistry;
import unnamed.OperationType;
import unnamed.ProfileStore;
import unnamed.ServiceConfigManager;
import unnamed.SettingsObserver;
import unnamed.SnsFeature;
import unnamed.SnsPlatform;
import unnamed.SnsSettings;
import unnamed.StringUtils;
import jp.quatenex.line.barato.activity.channel.app2app.IdentityHelper;
import jp.quatenex.line.barato.model.UserProfile;



public class SettingsAccountActivity extends SettingsSnsAuthBaseActivity implements Handler.Callback {
    /**
     * When true, onCreate runs the Facebook success path at once, and cancel, error and unlink
     * callbacks close the screen.
     */
    private boolean fromFacebookAuth = false;

    /**
     * refreshSettings recomputes this field, and showProgress then overwrites it with LINE.
     */
    IdentityProvider loginType;
    /**
     * Set only when the resolved provider is LINE; whether it is empty decides the email button's
     * state.
     */
    private String lineUserId;

    private SettingButton phoneButton;
    private SettingButton userIdButton;
    private SettingButton emailButton;
    private SettingButton facebookButton;
    SettingButton allowLoginButton;
    SettingButton devicesButton;

    /**
     * handleMessage returns false, so messages sent here fall through to the plain Handler's own
     * handling.
     */
    final Handler handler = new Handler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_account);

        fromFacebookAuth = getIntent().getBooleanExtra("facebookAuthStart", false);

        Header header = (Header) findViewById(R.id.common_header);
        header.setTitle(R.string.settings_accounts);

        ViewGroup accountetGroup = (ViewGroup) findViewById(R.id.settings_body_items_view);
        // The button fields are created only inside this block, and refreshSettings and the SNS
        // callbacks assume they exist.
        if (accountetGroup != null) {
            // 電話番号
            phoneButton = new SettingButton(this, R.string.settings_profile_register_mobile);
            phoneButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_ACCOUNTS_PHONENUMBER);
            accountetGroup.addView(phoneButton);

            // ユーザID
            userIdButton = new SettingButton(context, R.string.settings_profile_baratoid);
            userIdButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_ACCOUNTS_USERID);
            accountetGroup.addView(userIdButton);

            // The -1 title is replaced by setTitleRes in refreshSettings before each email lookup.
            emailButton = new SettingButton(this, -1);
            emailButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_ACCOUNTS_EMAILREGISTRATION);
            accountetGroup.addView(emailButton);

            // Facebook
            facebookButton = new SettingButton(this, R.string.settings_profile_facebook_connect)
                    .withOnClickListener(new AccountSnsClickListener(this, SnsPlatform.FACEBOOK));
            accountetGroup.addView(facebookButton);

            // 認証したアプリ
            SettingButton authviewGroup = new SettingButton(this, R.string.settings_login_apps, 4);
            accountetGroup.addView(authviewGroup.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_ACCOUNTS_AUTHORIZEDAPPS));

            // Login許可
            allowLoginButton = new SettingButton(this, R.string.settings_sign_in_permission)
                    .withOnCheckedChangeListener(new AllowLoginChangeListener(this))
                    .withDescription(R.string.setting_sign_in_allow_description);
            allowLoginButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_ACCOUNTS_ALLOWLOGIN);
            accountetGroup.addView(allowLoginButton);

            // Opens DeviceListActivity directly; refreshSettings shows the button only while
            // secondary-device login is allowed.
            devicesButton = new SettingButton(this, R.string.setting_auth_and_login, DeviceListActivity.class);
            devicesButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_ACCOUNTS_DEVICES);
            accountetGroup.addView(devicesButton);

            // Delete account section
            BaseSettingCategoryTitleView deletAccountetCatTitle = new BaseSettingCategoryTitleView(context, R.string.common_withdraw_from_line);
            accountetGroup.addView(deletAccountetCatTitle);

            SettingButton deleteAccountetButton = new SettingButton(this, R.string.settings_profile_delete_account);
            deleteAccountetButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_ACCOUNTS_DELETEMYACCOUNT);
            deleteAccountetButton.setOnClickListener(new DeleteAccountClickListener(this));
            accountetGroup.addView(deleteAccountetButton);
        }

        ThemeManager.applyToActivity(this, ThemeKey.MAIN_TAB_BAR);

        // Runs after every button is built, so the Facebook callbacks have a facebookButton to
        // update.
        if (fromFacebookAuth) {
            onSnsAuthSuccess(SnsPlatform.FACEBOOK);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume re-reads the profile, so values changed in screens opened from here show on
        // return.
        refreshSettings();

        ObserverRegistry.getInstance().register(settingsObserver, OperationType.UPDATE_SETTINGS);

        AnalyticsTracker.getInstance().trackScreen("settings_accounts");
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with the register in onResume, so the observer is never left registered while the
        // screen is paused.
        ObserverRegistry.getInstance().unregister(settingsObserver);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only drops this activity's reference to the helper.
        if (authHelper != null) {
            authHelper = null;
        }

        dismissProgress();
    }

    /**
     * The observer takes the handler field. Field initializers run in textual order and handler is
     * declared above, so it is already set here.
     */
    private final SettingsObserver settingsObserver = new AccountSettingsObserver(this, handler);

    final void refreshSettings() {
        loginType = resolveLoginType();

        UserProfile profile = ProfileStore.getProfile();

        // 電話番号
        String loweredNumber = null;
        if (StringUtils.isNotEmpty(profile.getFormattedPhoneNumber())) {
            loweredNumber = profile.getFormattedPhoneNumber();
        }
        else if (StringUtils.isNotEmpty(profile.getCountryCallingCode())) {
            loweredNumber = "+" + profile.getCountryCallingCode() + " " + profile.getPhone();
        }
        else if (StringUtils.isNotEmpty(profile.getPhone())) {
            loweredNumber = profile.getPhone();
        }
        // A registered number gets no click listener, so it can't be edited from here; an empty
        // one opens the registration flow.
        if (StringUtils.isNotEmpty(loweredNumber)) {
            phoneButton.setOnClickListener(null);
            phoneButton.setValueText(loweredNumber);
            phoneButton.setRegistered(true);
        }
        else {
            phoneButton.setHintText(R.string.settings_profile_register_mobile_number);
            phoneButton.setRegistered(false);
            phoneButton.setOnClickListener(new PhoneNumberClickListener(this));
        }

        // ユーザID
        String barato = ProfileStore.getProfile().getId();
        // Same pattern as the phone: an empty id gets a hint and a listener that opens the id
        // screen, and a set id is shown read-only.
        if (StringUtils.isEmpty(barato)) {
            userIdButton.setHintText(R.string.settings_profile_baratoid_set_description);
            userIdButton.setRegistered(false);
            userIdButton.setOnClickListener(new OpenBaseFragmentClickListener(this));
        }
        else {
            userIdButton.setValueText(barato);
            userIdButton.setRegistered(true);
            userIdButton.setOnClickListener(null);
        }

        // Email
        emailButton.setTitleRes(R.string.settings_profile_email);
        // The lookup runs through EmailInfoCallback, while showProgress fills the email button
        // right away from the local LINE identifier.
        IdentityHelper.runTask(new EmailInfoCallback(this));
        showProgress();

        // The Facebook button shows only when SNS login is enabled in the service config and the
        // profile is not China-region.
        if (ServiceConfigManager.getInstance().getConfig().isEnabled(SnsFeature.SNS_LOGIN) && !ProfileStore.isChinaRegion()) {
            // Passing false, false makes the connected state come from the stored SNS id.
            updateFacebookButton(SnsPlatform.FACEBOOK, false, false);
        }
        else {
            facebookButton.setVisibility(View.GONE);
        }

        // The devices button follows this flag on every refresh, so turning login permission off
        // hides it at the next refresh.
        boolean allowLogin = AppPrivacySettings.isAllowSecondaryDeviceLogin();
        allowLoginButton.setChecked(allowLogin);
        devicesButton.setVisibility(allowLogin ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets loginType to LINE, then fills the email button from the LINE identifier. A non-empty
     * identifier gets a change listener, and an empty one gets a register listener.
     */
    final void showProgress() {
        loginType = IdentityProvider.LINE;
        // resolveLoginType works on its own local variable, so the assignment just above does not
        // affect this check.
        lineUserId = resolveLoginType() == IdentityProvider.LINE ? IdentityHelper.resolveIdentifier((String) null) : null;
        if (StringUtils.isNotEmpty(lineUserId)) {
            emailButton.setHintText(R.string.settings_profile_email_unregistered);
            emailButton.setRegistered(true);
            emailButton.setOnClickListener(new EmailChangeClickListener(this));
        }
        else {
            emailButton.setValueText(getString(R.string.settings_profile_email_registered));
            emailButton.setRegistered(false);
            emailButton.setOnClickListener(new EmailRegisterClickListener(this));
        }
    }

    /**
     * When isForcedAsConnected is false, the isConnected argument is ignored and replaced by
     * whether a stored SNS id exists. For example, onAuthResult passes true, false, which shows
     * the connect label even if an id is stored.
     */
    private void updateFacebookButton(SnsPlatform platform, boolean isForcedAsConnected, boolean isConnected) {
        if (!isForcedAsConnected) {
            isConnected = StringUtils.isNotEmpty(SnsSettings.getInstance().getSnsId(platform));
        }

        View groupView = facebookButton;

        // Only FACEBOOK has a case; any other platform hides the Facebook button.
        switch (platform) {
            case FACEBOOK:
                if (groupView != null) {
                    if (isConnected) {
                        facebookButton.setStatus(R.string.settings_profile_discardFB, true);
                    }
                    else {
                        facebookButton.setStatus(R.string.settings_profile_connectFB, false);
                    }
                    facebookButton.setVisibility(View.VISIBLE);
                }
                break;
            default:
                groupView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false hands the message back to Handler's default handling.
        return false;
    }

    @Override
    protected final void onAuthorized(SnsPlatform platform) {
        // The button is forced to connected before any branch runs. Facebook stops here, closing
        // the screen in auth-start mode, while other platforms go on to download the profile.
        updateFacebookButton(platform, true, true);
        if (platform.equals(SnsPlatform.FACEBOOK)) {
            if (fromFacebookAuth) {
                finish();
            }
            return;
        }

        downloadProfile(platform);
    }

    @Override
    protected final void onAuthCancelled() {
        // In auth-start mode a cancelled login closes the screen; otherwise nothing changes.
        if (fromFacebookAuth) {
            finish();
        }
    }

    @Override
    protected final void onAuthResult(SnsPlatform platform) {
        // Forces the disconnected label regardless of the stored id.
        updateFacebookButton(platform, true, false);
    }

    @Override
    protected final void onAuthError(SnsPlatform platform, int statusCode) {
        // In auth-start mode the failure dialog is skipped and the screen simply closes.
        if (fromFacebookAuth) {
            finish();
        }
        else {
            showAuthFailedDialog(platform, statusCode);
        }
    }

    @Override
    protected final void onSnsUnlinked(SnsPlatform platform) {
        if (fromFacebookAuth) {
            finish();
        }
    }

    /**
     * Starts from IdentityHelper's provider, with LINE as the default argument. NAVER_KR becomes
     * LINE when the Naver checker reports a login, and any other provider is returned unchanged.
     */
    private IdentityProvider resolveLoginType() {
        IdentityProvider loginType = IdentityHelper.resolveProvider(IdentityProvider.LINE);
        if (loginType == IdentityProvider.NAVER_KR) {
            if (NaverAccountChecker.getInstance().isNaverLoggedIn(this)) {
                loginType = IdentityProvider.LINE;
            }
        }
        return loginType;
    }
}
