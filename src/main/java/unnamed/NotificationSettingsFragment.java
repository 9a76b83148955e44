/*
 * Builds the notification settings screen: onCreateView adds one row per setting to a single
 * container, and each row gets a small listener class that keeps a back reference to this
 * fragment. Local toggles write straight to NotificationSettings, while the master switch, payment
 * and unauthorized app rows send server requests whose callbacks post UI work through the shared
 * handler. onResume calls refreshSettings, which re-reads stored values and, while notifications
 * are off, hides every row except the master switch and the two app rows. Listeners index the
 * cached popup and mute option arrays, so the order of those arrays matters.
 */
package unnamed;

import jp.quatenex.line.barato.AppConfig;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import jp.quatenex.line.barato.activity.setting.NotificationSoundHelper;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.settings.BaseSettingCategoryTitleView;
import jp.quatenex.line.barato.customview.settings.LoadingStatus;
import jp.quatenex.line.barato.customview.settings.ReloadSettingButton;
import jp.quatenex.line.barato.customview.settings.SettingButton;
import jp.quatenex.line.barato.model.PreferenceKey;

public final class NotificationSettingsFragment extends BaseFragment
{
    /**
     * context and activity hold the same host; the typed activity field gives listeners access to
     * its helper for showing and hiding progress.
     */
    Context context;
    SettingsBaseFragmentActivity activity;
    View rootView;

    /**
     * Read by SoundCheckedListener to show or hide the tone row and by ToneHandler to show the
     * picked tone title.
     */
    SettingButton toneButton;
    private SettingButton vibrateButton;
    private SettingButton soundButton;

    private SettingButton groupInvitationButton;
    private SettingButton timelineButton;
    /**
     * refreshMuteLabel writes the mute end time here, so it must exist before that method is first
     * called.
     */
    SettingButton muteButton;
    private SettingButton authorizedAppsButton;
    /**
     * Loads its state with syncAll; it switches between a click-to-retry mode and a checked-switch
     * mode depending on whether the load worked.
     */
    ReloadSettingButton unauthorizedAppsButton;
    /**
     * Reverted by NotificationEnableListener before each request and set from stored settings in
     * refreshSettings.
     */
    SettingButton notificationEnableButton;
    /**
     * Stays null unless the pay row is created, and PaymentCallback reverts it on error.
     */
    SettingButton payButton;
    SettingButton popupScreenOnButton;
    SettingButton popupScreenOffButton;

    /**
     * Made once in onCreateView; it gives the tone title in refreshSettings and the picker in
     * ToneClickListener, and is released in onPause.
     */
    NotificationSoundHelper settingsHelper;

    private static final String TIME_FORMAT = "H:mm";
    /**
     * Bound to the looper of the thread that creates the fragment; server callbacks post their UI
     * updates through it.
     */
    final Handler handler = new Handler();
    /**
     * Filled lazily by getPopupOptions. Its order must match PopupType.getCode and the indices
     * that PopupTypeDialogListener saves.
     */
    String[] popupOptions = null;

    /**
     * Lazy caches filled on first use from the given activity's strings; their order must match
     * the index switches in the mute dialog listeners.
     */
    private volatile String[] muteOptions;

    private volatile String[] muteOptionsWithCancel;

    /**
     * Kept in a field because updateUnauthorizedApps puts the unauthorized click listener back
     * after a failed load.
     */
    private View.OnClickListener muteClickListener = new MuteClickListener(this);

    View.OnClickListener unauthorizedClickListener = new UnauthorizedClickListener(this);

    private View.OnClickListener toneClickListener = new ToneClickListener(this);

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        super.onCreateView(layoutinflater, viewgroup, bundle);

        context = getActivity();
        activity = (SettingsBaseFragmentActivity) getActivity();

        // The container is passed only for layout params, since attachToRoot is false and the
        // fragment returns the view itself.
        rootView = layoutinflater.inflate(2130903286, viewgroup, false);

        settingsHelper = new NotificationSoundHelper(context);

        ((Header) rootView.findViewById(2131623953)).setTitle(getString(2131167679));

        ViewGroup viewgroup1 = (ViewGroup) rootView.findViewById(2131624910);
        // Rows are built only when the list container is found; refreshSettings looks up the same
        // id and skips its row updates when it is missing.
        if (viewgroup1 != null)
        {
            NotificationSettings notificationsettings = NotificationSettings.getInstance();

            // No checked state is set here; onResume's refreshSettings sets it from
            // isAllNotificationsOn.
            notificationEnableButton = new SettingButton(context, 2131167679)
                .setOnCheckedChangedListener(new NotificationEnableListener(this));
            notificationEnableButton.setDescription(2131167700);
            notificationEnableButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_NOTI_NOTIFICATIONS);
            viewgroup1.addView(notificationEnableButton);

            // The sound flag is read early and used later to set soundButton's first state.
            boolean flag = NotificationSettings.isSound();

            // Mute
            muteButton = new SettingButton(context, 2131167684, muteClickListener);
            muteButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_NOTI_MUTE);
            viewgroup1.addView(muteButton);

            // Tone
            toneButton = new SettingButton(context, 2131167880, toneClickListener);
            toneButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_NOTI_TONE);
            viewgroup1.addView(toneButton);

            // Called only after muteButton is created, because it writes that row's value text.
            refreshMuteLabel();

            soundButton = new SettingButton(context, 2131167879).setOnCheckedChangedListener(
                    new SoundCheckedListener(this)).setChecked(flag);
            soundButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_NOTI_SOUND);
            viewgroup1.addView(soundButton);

            vibrateButton = new SettingButton(context, 2131168062).setOnCheckedChangedListener(
                    new VibrateCheckedListener(this)).setChecked(NotificationSettings.isVibrate());
            vibrateButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_NOTI_VIBRATE);
            viewgroup1.addView(vibrateButton);

            // LED 깜박임
            viewgroup1.addView(
                new SettingButton(context, 2131166640)
                    .setOnCheckedChangedListener(new LedCheckedListener(this))
                    .setChecked(NotificationSettings.isLed())
                    .setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_NOTI_LED)
            );

            viewgroup1.addView(new BaseSettingCategoryTitleView(context, 2131167182));

            // 미리보기
            viewgroup1.addView(
                new SettingButton(context, 2131167696).setOnCheckedChangedListener(
                    new PreviewCheckedListener(this)).setDescription(2131167697).setChecked(NotificationSettings.isShowDetail())
                        .setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_NOTI_SHOWPREVIEW)
            );

            // 팝업 설정
            popupScreenOnButton = new SettingButton(context, 2131167688, new PopupOnClickListener(this));
            popupScreenOnButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_NOTI_POPUPSCREENON);
            // Fills the label from the stored active popup type by indexing getPopupOptions with
            // its code, which must be 0 to 2.
            updatePopupScreenOn(notificationsettings);
            viewgroup1.addView(popupScreenOnButton);

            // 팝업 설정
            popupScreenOffButton = new SettingButton(context, 2131167691, new PopupOffClickListener(this));
            popupScreenOffButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_NOTI_POPUPSCREENOFF);
            updatePopupScreenOff(notificationsettings);
            viewgroup1.addView(popupScreenOffButton);

            viewgroup1.addView(new BaseSettingCategoryTitleView(context, 2131167185));

            // LINE Pay
            if (AppConfig.getInstance().serviceSettings.payAvailable)
            {
                // Both the service setting and the carrier store must allow payment, otherwise
                // payButton stays null and no pay row is shown.
                if (AllianceCarrierManager.getInstance().getStore().isAvailable(FeatureType.PAY_SERVICE))
                {
                    payButton = new SettingButton(context, 2131167676).setOnCheckedChangedListener(
                            new PaymentCheckedListener(this)).setChecked(SettingDao.getInstance().getBooleanSetting(PreferenceKey.NOTI_PAY, true));
                    payButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_NOTI_LINEPAY);
                    viewgroup1.addView(payButton);
                }
            }

            // 그룹 초대 알림
            groupInvitationButton = new SettingButton(context, 2131167680).setOnCheckedChangedListener(
                            new GroupInvitationCheckedListener(this)).setChecked(NotificationSettings.isGroupInvitation());
            groupInvitationButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_NOTI_GROUPINVITATIONS);
            viewgroup1.addView(groupInvitationButton);

            // 타임라인 알림
            timelineButton = new SettingButton(context, 2131167798, 20);
            timelineButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_NOTI_TIMELINENOTIFICATION);
            viewgroup1.addView(timelineButton);

            /*
             * APP 권한
             */
            // 인증 받은 APP
            authorizedAppsButton
                    = new SettingButton(context, 2131167572, 14);
            authorizedAppsButton.setDescription(2131167577);
            authorizedAppsButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_NOTI_AUTHORIZEDAPPS);
            viewgroup1.addView(authorizedAppsButton);

            // 인증 받지 않은 APP
            unauthorizedAppsButton = new ReloadSettingButton(context, getString(2131167570));
            unauthorizedAppsButton.setDescription(2131167588);
            unauthorizedAppsButton.setOnClickListener(unauthorizedClickListener);
            unauthorizedAppsButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_NOTI_UNAUTHORIZEDAPPS);
            viewgroup1.addView(unauthorizedAppsButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        // The theme is applied after all rows are added so it reaches the whole tree.
        ThemeManager.applyViewTheme(rootView, ThemeKey.MAIN_TAB_BAR);

        return rootView;
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // The helper is released on every pause but kept in the field, so refreshSettings uses the
        // same instance again after resume.
        settingsHelper.release();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Refreshing first makes the screen show settings changed while it was away, and the
        // screen view is tracked afterwards.
        refreshSettings();
        AnalyticsTracker.getInstance().trackScreen("settings_notification");
    }

    final void refreshSettings()
    {
        ViewGroup viewgroup = (ViewGroup) rootView.findViewById(2131624910);
        if (viewgroup != null)
        {
            NotificationSettings notificationsettings = NotificationSettings.getInstance();

            // The tone label comes from the stored sound URI and index, turned into a title by the
            // helper.
            toneButton.setValueText(settingsHelper.getSoundTitle(NotificationSettings.getSoundUri(), NotificationSettings.getSoundIndex()));

            boolean allOn = NotificationSettings.isAllNotificationsOn();
            notificationEnableButton.setChecked(allOn);

            // With notifications off, only the master switch and the app permission rows stay visible
            for (int j = 0, childCount = viewgroup.getChildCount(); j < childCount; j++)
            {
                View v = viewgroup.getChildAt(j);
                if (v == null)
                {
                    continue;
                }

                // When notifications are on, every row is shown again, including rows hidden
                // earlier; the tone row is adjusted again just below.
                if (NotificationSettings.isAllNotificationsOn())
                {
                    v.setVisibility(View.VISIBLE);
                }
                else if (!v.equals(notificationEnableButton) && !v.equals(authorizedAppsButton) && !v.equals(unauthorizedAppsButton))
                {
                    v.setVisibility(View.GONE);
                }
            }

            // The popup labels and the sound and vibrate states are refreshed only when
            // notifications are on, since those rows are hidden otherwise.
            if (allOn)
            {
                updatePopupScreenOn(notificationsettings);
                updatePopupScreenOff(notificationsettings);

                // Shows the tone row only while sound is on, the same rule SoundCheckedListener
                // uses when the switch is toggled.
                toneButton.setVisibility(NotificationSettings.isSound() ? View.VISIBLE : View.GONE);

                soundButton.setChecked(NotificationSettings.isSound());

                vibrateButton.setChecked(NotificationSettings.isVibrate());
            }

            // Picks one of two string resources from the timeline setting and updates it even
            // while notifications are off.
            timelineButton.setValueTextResource(NotificationSettings.isTimelineNotification()
                        ? 2131167198
                        : 2131167195);
        }

        // RETRY means an earlier load failed, so coming back to the screen retries quietly; false
        // suppresses the error dialog.
        if (unauthorizedAppsButton.getLoadingStatus() == LoadingStatus.RETRY)
        {
            reloadUnauthorizedApps(false);
        }
    }

    final void refreshMuteLabel()
    {
        // Only the time of day is shown with the "H:mm" pattern, so an end time at 8:00 tomorrow
        // shows as "8:00" inside the resource text, and 15:05 as "15:05".
        long millis = NotificationSettings.getMutedUntil();
        String muteStatus;
        if (millis > 0L)
        {
            Date muteEndDate = new Date(millis);
            SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT);
            muteStatus = getString(2131167685, new Object[] { sdf.format(muteEndDate) });
            muteButton.setValueText(muteStatus);
        }
        else
        {
            muteButton.setValueText(null);
        }
    }

    final void reloadUnauthorizedApps(final boolean showErrorDialog)
    {
        // The click listener is removed while loading so taps cannot start another sync;
        // updateUnauthorizedApps puts it back only when the load fails.
        unauthorizedAppsButton.setOnClickListener(null);
        unauthorizedAppsButton.setLoadingStatus(LoadingStatus.LOADING, false);

        ConnectionManager.getChannelConnection().syncAll(new UnauthorizedAppsCallback(this, showErrorDialog));
    }

    final void updateUnauthorizedApps(UnauthorizedApp setting)
    {
        // null means no result: the row goes to RETRY, tapping it reloads again with an error
        // dialog, and its checkbox, found by view id, is hidden.
        if (setting == null)
        {
            unauthorizedAppsButton.setLoadingStatus(LoadingStatus.RETRY, false);
            unauthorizedAppsButton.setOnClickListener(unauthorizedClickListener);
            CheckBox controlButton = (CheckBox) unauthorizedAppsButton.findViewById(2131624489);
            if (controlButton != null)
            {
                controlButton.setVisibility(View.GONE);
            }
            return;
        }

        // The checked listener is attached after setChecked, so this initial state is not handed
        // to the new listener.
        unauthorizedAppsButton.setLoadingStatus(LoadingStatus.COMPLETE, false);
        unauthorizedAppsButton.setChecked(setting.enabled);
        unauthorizedAppsButton.setOnCheckedChangedListener(new UnauthorizedCheckedListener(this, setting));
    }

    final String[] getPopupOptions()
    {
        // Built once; the order must match PopupType codes, because updatePopupScreenOn and
        // PopupTypeDialogListener use codes and indices interchangeably.
        if (popupOptions == null)
        {
            popupOptions = new String[] {
                getString(2131167693),
                getString(2131167694),
                getString(2131167195) };
        }
        return popupOptions;
    }

    private void updatePopupScreenOn(NotificationSettings settings)
    {
        PopupType value = settings.getActivePopupType();
        // Code 1, for example, shows the second option's text.
        popupScreenOnButton.setValueText(getPopupOptions()[value.getCode()]);
    }

    private void updatePopupScreenOff(NotificationSettings settings)
    {
        PopupType value = settings.getSleepPopupType();
        popupScreenOffButton.setValueText(getPopupOptions()[value.getCode()]);
    }

    final boolean showPopupDialog(final boolean isPopupOn)
    {
        NotificationSettings settings = NotificationSettings.getInstance();
        PopupType type;
        if (isPopupOn)
        {
            type = settings.getActivePopupType();
        }
        else
        {
            type = settings.getSleepPopupType();
        }
        int selected = type.getCode();

        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        // The current code is both the preselected item and the value PopupTypeDialogListener
        // compares against, so choosing it again saves nothing.
        builder.setSingleChoiceItems(getPopupOptions(), selected, null);

        builder.setAdapter(
            new ArrayAdapter<String>(context, 2130903670, getPopupOptions()),
            new PopupTypeDialogListener(this, selected, isPopupOn));

        builder.show();

        // Always returns true, whatever the user picks.
        return true;
    }

    final String[] getMuteOptions(Activity activity)
    {
        if (muteOptions == null)
        {
            muteOptions = new String[] { activity.getString(2131167682),
                    activity.getString(2131167683) };
        }
        return muteOptions;
    }

    final String[] getMuteOptionsWithCancel(Activity activity)
    {
        if (muteOptionsWithCancel == null)
        {
            // The cancel text comes first, shifting the two mute choices to indices 1 and 2 as
            // MuteDialogExtendedListener expects.
            muteOptionsWithCancel = new String[] { activity.getString(2131167699),
                    activity.getString(2131167682),
                    activity.getString(2131167683) };
        }
        return muteOptionsWithCancel;
    }
}
