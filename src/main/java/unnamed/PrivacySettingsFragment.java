/*
 * Builds the privacy settings screen from setting buttons added to one container and keeps them in
 * step with stored values and server requests. onCreateView creates the buttons and, when no
 * friend-request flag is stored yet, fetches it from the server through PrivacyLoadListener.
 * onResume reloads every button from its store. onActivityResult handles two request codes: code 2
 * saves a passcode, and code 1 turns on search by ID. The handler field is shared with the buttons
 * and callbacks that post updates back to this screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.activity.setting.view.AllowSearchByIdCheckboxView;
import jp.quatenex.line.barato.activity.setting.view.FriendRequestButtonFactory;
import jp.quatenex.line.barato.activity.setting.view.RejectNonFriendMessageButton;
import jp.quatenex.line.barato.common.passlock.RegistPassActivity;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.settings.SettingButton;
import android.app.Activity;

/**
 * 「設定」-「プライバシー設定」
 *
 */
public final class PrivacySettingsFragment extends BaseFragment {
    Context context;
    SettingsBaseFragmentActivity activity;
    View rootView;

    /** パスコードチェックボタン */
    private SettingButton passcodeLockButton;

    /** パスコード変更ボタン */
    private SettingButton changePasscodeButton;

    /** IDによる検索許可チェックボックス */
    private AllowSearchByIdCheckboxView allowSearchByIdCheckbox;

    /** 非友達からのメッセージ受信拒否ボタン */
    private RejectNonFriendMessageButton rejectNonFriendButton;

    /** 設定更新のコールバック用ハンドラ */
    final Handler handler = new Handler();

    /** 友だち追加許可ボタン. */
    SettingButton receiveFriendRequestsButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.context = getActivity();
        this.activity = (SettingsBaseFragmentActivity) getActivity();
        this.rootView = inflater.inflate(2130903286, container, false);
        ((Header) this.rootView.findViewById(2131623953)).setTitle(getString(2131167717));
        ViewGroup viewGroup = (ViewGroup) this.rootView.findViewById(2131624910);
        // Buttons are created only if the container view exists in the layout, and the addView
        // order is the order they appear in the container.
        if (viewGroup != null) {
            // The passcode lock switch and the change-passcode button are both set from the lock
            // status in refreshPasscodeButtons.
            this.passcodeLockButton = new SettingButton(this.context, 2131167706).setCheckListener(new PasscodeLockListener(this));
            this.passcodeLockButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_PRIVACY_PASSCODELOCK);
            viewGroup.addView(this.passcodeLockButton);
            this.changePasscodeButton = new SettingButton(this.context, 2131167707, new ChangePasscodeClickListener(this)).setSummary(2131167703);
            this.changePasscodeButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_PRIVACY_CHANGEPASSCODE);
            viewGroup.addView(this.changePasscodeButton);
            this.allowSearchByIdCheckbox = new AllowSearchByIdCheckboxView(this.context, null);
            this.allowSearchByIdCheckbox.setSummary(2131167723);
            this.allowSearchByIdCheckbox.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_PRIVACY_ALLOWOTHERS);
            this.allowSearchByIdCheckbox.setEventListener(new AllowSearchEventListener(this));
            viewGroup.addView(this.allowSearchByIdCheckbox);
            this.rejectNonFriendButton = new RejectNonFriendMessageButton(this.activity, this.activity, this.activity.helper, this.handler);
            this.rejectNonFriendButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_PRIVACY_FILTERMESSAGES);
            this.rejectNonFriendButton.setOnChangeListener(new RejectNonFriendListener(this));
            viewGroup.addView(this.rejectNonFriendButton);
            // The factory may return null; then no friend-request button is added and
            // setReceiveFriendRequests does nothing.
            this.receiveFriendRequestsButton = FriendRequestButtonFactory.create(this.activity, this.activity.helper, this.handler);
            if (this.receiveFriendRequestsButton != null) {
                this.receiveFriendRequestsButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_PRIVACY_RECEIVEFRIENDREQUESTS);
                viewGroup.addView(this.receiveFriendRequestsButton);
            }
            viewGroup.addView(new SettingButton(this.context, 2131167122, new NewQrCodeClickListener(this)).setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_PRIVACY_NEWQRCODE));
        }
        ThemeManager.applyViewTheme(this.rootView, ThemeKey.MAIN_TAB_BAR);
        // 友だち追加許可の設定値が未保存ならサーバから取得する
        if (StringUtils.isEmpty(PrefStore.get(GeneralKey.PRIVACY_ALLOWFRIEND_REQUEST, null))) {
            // Progress is shown here and hidden by PrivacyLoadRunnable once the fetch result comes
            // back.
            this.activity.helper.showProgress();
            try {
                // Only the friend-request flag is requested. PrivacyLoadListener stores it, so
                // later visits find a value and skip this fetch.
                SettingsManager.applyTargets(new SettingFlag[]{SettingFlag.PRIVACY_ALLOW_FRIEND_REQUEST}, true, new PrivacyLoadListener(this));
            } catch (Exception e) {
            }
        }
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every button is reloaded from its source on each resume, so changes made elsewhere show
        // when the screen returns.
        refreshPasscodeButtons();
        this.allowSearchByIdCheckbox.refresh();
        this.rejectNonFriendButton.refresh();
        // An unset flag reads as the default string false. Boolean.valueOf is true only for true
        // in any letter case, so a stored TRUE gives true and anything else gives false.
        setReceiveFriendRequests(Boolean.valueOf(PrefStore.get(GeneralKey.PRIVACY_ALLOWFRIEND_REQUEST, "false")).booleanValue());
        AnalyticsTracker.getInstance().trackScreen("settings_privacy");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 1: on success, search by ID is turned on unless the profile already
            // allows it, which avoids a redundant server update.
            case 1:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                if (!ProfileStore.getProfile().isAllowSearchById()) {
                    requestAllowSearchById(true);
                }
                return;
            // Request code 2: on success, the CODE extra is handed to PassLockHelper.saveNepaco,
            // and the passcode guide is considered only when that returns true.
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    String stringExtra = data.getStringExtra("CODE");
                    if (PassLockHelper.saveNepaco(stringExtra)) {
                        AppSettings.getInstance();
                        if (AppSettings.shouldShowPasscodeGuide()) {
                            AppSettings.getInstance();
                            // The guide flag is cleared before the dialog is built, so a throw
                            // while showing it does not leave the flag set.
                            AppSettings.setShowPasscodeGuide(false);
                            try {
                                String[] items = new String[]{this.context.getString(2131167696)};
                                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this.context);
                                alertDialogBuilder.setTitle(2131167716).setItems(items, new PasscodeOptionClickListener(this));
                                alertDialogBuilder.setNegativeButton(2131166292, null);
                                alertDialogBuilder.setCancelable(true).create().show();
                            } catch (Exception e) {
                            }
                        }
                    }
                    // Buttons are refreshed after any successful result, whether or not the code
                    // was saved.
                    refreshPasscodeButtons();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * {@link RegistPassActivity}の起動用Intentを生成して返します.
     *
     * @return 起動用Intent
     */
    final Intent createPassIntent(int mode) {
        // The caller picks the mode; any request code is set by whoever starts this intent.
        Intent intent = new Intent(this.context, RegistPassActivity.class);
        intent.putExtra("MODE", mode);
        return intent;
    }

    /**
     * パスコードボタンのステータスを更新します.
     */
    final void refreshPasscodeButtons() {
        // The lock state decides all three. When locked, the switch is checked and the change
        // button is visible (0 is View.VISIBLE). When unlocked, the switch is unchecked, the
        // summary text is shown and the button is removed (8 is View.GONE).
        boolean enabled = PassLockHelper.isLocked();
        this.passcodeLockButton.setChecked(enabled);
        this.passcodeLockButton.setSummary(enabled ? -1 : 2131167703);
        this.changePasscodeButton.setVisibility(enabled ? 0 : 8);
    }

    /**
     * IDによる検索許可チェックボックスの状態を更新します.
     */
    final void refreshAllowSearchCheckbox() {
        this.allowSearchByIdCheckbox.refresh();
    }

    /**
     * 「IDによる検索を許可する」設定をサーバに保存します.
     */
    final void requestAllowSearchById(boolean allow) {
        // Progress is shown before the request, and AllowSearchUpdateCallback receives this
        // fragment and the handler to report back. The value is sent as the string true or false.
        this.activity.helper.showProgress();
        ApiClient.getInstance().execute(new UpdateProfileRequest(ProfileAttribute.ALLOW_SEARCH_BY_USERID, String.valueOf(allow), new AllowSearchUpdateCallback(this, this.handler)));
    }

    /**
     * 友だち追加チェックボックスの状態を更新します
     *
     * @param isChecked bool 友だち追加チェック
     */
    final void setReceiveFriendRequests(boolean isChecked) {
        // This guard is needed because FriendRequestButtonFactory.create may return null.
        if (receiveFriendRequestsButton != null) {
            this.receiveFriendRequestsButton.setChecked(isChecked);
        }
    }
}
