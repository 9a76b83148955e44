/*
 * Builds the chats and voice calls settings screen in code, adding category titles and
 * SettingButton rows one by one into a container from the inflated layout. The font size, screen
 * option and photo quality rows each keep a label array and a selected index in fields; their
 * click and dialog listeners read and update these fields. Switch rows write straight to
 * ChatRoomSettings through small listener classes. The incoming-call switch reflects
 * NotificationSettings and is refreshed in onResume and by VoiceCallCallback after a server
 * update. The handler is shared with the callbacks of background tasks started from this screen.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.quatenex.line.barato.activity.setting.SettingsAutoSuggestActivity;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.activity.setting.SettingsSkinActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.settings.BaseSettingCategoryTitleView;
import jp.quatenex.line.barato.customview.settings.SettingButton;
import jp.quatenex.line.barato.util.ResizeImageOptions;

public final class ChatsVoiceCallsSettingsFragment extends BaseFragment
{
    /**
     * Index into photoQualityLabels, taken from the ImageSize ordinal. The label order must match
     * the ImageSize declaration order.
     */
    int photoQualityIndex;
    SettingButton voiceCallButton;
    SettingButton screenOptionsButton;
    SettingButton photoQualityButton;
    /**
     * Three labels indexed directly by the orientation setting's value, so their order must match
     * those values.
     */
    String[] screenOptionLabels;
    Context context;
    final Handler handler;
    /**
     * Four labels, S, M, L and XL, indexed directly by the font size value; for example, value 2
     * shows the L label.
     */
    String[] fontSizeLabels;
    SettingButton fontSizeButton;
    SettingButton displaySuggestionsButton;
    int fontSizeIndex;
    String[] photoQualityLabels;
    int screenOptionIndex;
    SettingsBaseFragmentActivity activity;
    View rootView;
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        this.context = this.getActivity();
        this.activity = (SettingsBaseFragmentActivity)this.getActivity();
        this.rootView = layoutInflater.inflate(2130903286, viewGroup, false);
        ((Header)this.rootView.findViewById(2131623953)).setTitle(this.getString(R.string.setting_ChatsVoiceCalls));
        final ViewGroup viewGroup2 = (ViewGroup)this.rootView.findViewById(R.id.settings_chatsvoicecalls_container);
        // Without the container no rows are added; only the header title and the theme are
        // applied.
        if (viewGroup2 != null) {
            viewGroup2.addView(new BaseSettingCategoryTitleView(this.context, R.string.setting_Desig));
            viewGroup2.addView(new SettingButton(this.context, R.string.setting_ChatsVoiceCalls_ChatWallpaper, SettingsSkinActivity.class).setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_CHATSVOICECALLS_CHATWALLPAPER));
            this.fontSizeLabels = new String[] { this.getString(R.string.list_LABEL_S), this.getString(R.string.list_LABEL_M), this.getString(R.string.list_LABEL_L), this.getString(R.string.list_LABEL_XL) };
            // The stored value is used as an array index without a range check.
            this.fontSizeIndex = ChatRoomSettings.getFontSize().getValue();
            this.fontSizeButton = new SettingButton(this.context, R.string.setting_ChatsVoiceCalls_FontSize, new FontSizeClickListener(this));
            this.fontSizeButton.setValue(this.fontSizeLabels[this.fontSizeIndex]);
            this.fontSizeButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_CHATSVOICECALLS_FONTSIZE);
            viewGroup2.addView(this.fontSizeButton);
            this.screenOptionLabels = new String[] { this.getString(R.string.list_Smartphone), this.getString(R.string.list_Smartphone_Chase), this.getString(R.string.list_Smartphone_Tablet) };
            this.screenOptionIndex = ChatRoomSettings.getOrientation().getValue();
            this.screenOptionsButton = new SettingButton(this.context, R.string.setting_ChatsVoiceCalls_ScreenOption, new ScreenOptionsClickListener(this));
            this.screenOptionsButton.setValue(this.screenOptionLabels[this.screenOptionIndex]);
            this.screenOptionsButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_CHATSVOICECALLS_SCREENOPTIONS);
            viewGroup2.addView(this.screenOptionsButton);
            viewGroup2.addView(new SettingButton(this.context, R.string.setting_enterSend_description).setCheckedListener(new SendWithReturnKeyListener(this)).setDescription(R.string.setting_enterSend_description_detail).setSwitchChecked(ChatRoomSettings.isEnterSend()).setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_CHATSVOICECALLS_SENDWITHRETURNKEY));
            // The auto-resend row is added only when AutoResendManager does not report it as
            // unavailable.
            if (!AutoResendManager.isUnavailable()) {
                // Boolean.TRUE.equals treats a null stored value as off.
                viewGroup2.addView(new SettingButton(this.context, R.string.setting_autoResend_description).setCheckedListener(new AutoResendListener(this)).setDescription(R.string.setting_autoResend_description_detail).setSwitchChecked(Boolean.TRUE.equals(ChatRoomSettings.getAutoResend())).setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_CHATSVOICECALLS_AUTORESEND));
            }
            this.photoQualityLabels = new String[] { this.getString(R.string.setting_image_normal_dialog_normal_label), this.getString(R.string.setting_image_normal_dialog_high_quality_label) };
            // ordinal() ties the dialog index to the ImageSize order; PhotoQualityDialogListener
            // maps the index back with ImageSize.values().
            this.photoQualityIndex = ResizeImageOptions.getImageSizeMode().ordinal();
            final SettingButton photoButton = new SettingButton(this.context, R.string.setting_ChatsVoiceCalls_PhotoQuality, new PhotoQualityClickListener(this)).setValue(this.photoQualityLabels[this.photoQualityIndex]);
            photoButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_CHATSVOICECALLS_PHOTOQUALITY);
            this.photoQualityButton = photoButton;
            viewGroup2.addView(this.photoQualityButton);
            // Prefetch type 2 means the switch is on and 1 means off, matching
            // ImageAutoDownloadListener. Any other value leaves this row out.
            final int prefetchType = ChatRoomSettings.getPrefetchType();
            SettingButton autoDownloadButton;
            if (prefetchType != 2 && prefetchType != 1) {
                autoDownloadButton = null;
            }
            else {
                // The switch starts checked only for type 2.
                autoDownloadButton = new SettingButton(this.context, R.string.setting_image_autoDownload_description).setCheckedListener(new ImageAutoDownloadListener(this)).setDescription(R.string.setting_image_autoDownload_description_detail).setSwitchChecked(prefetchType == 2);
                autoDownloadButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_CHATSVOICECALLS_IMAGEAUTODOWNLOAD);
            }
            if (autoDownloadButton != null) {
                viewGroup2.addView(autoDownloadButton);
            }
            viewGroup2.addView(new BaseSettingCategoryTitleView(this.context, R.string.setting_stickerTitle));
            final SettingButton stickerButton = new SettingButton(this.context, R.string.setting_sticker_description).setCheckedListener(new StickerPreviewListener(this)).setDescription(R.string.setting_sticker_description_detail).setSwitchChecked(ChatRoomSettings.isStickerPreview());
            stickerButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_CHATSVOICECALLS_STICKERPREVIEWS);
            viewGroup2.addView(stickerButton);
            (this.displaySuggestionsButton = new SettingButton(this.getActivity(), R.string.setting_input_system_header, SettingsAutoSuggestActivity.class)).setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_CHATSVOICECALLS_DISPLAYSUGGESTIONS);
            // Must run after displaySuggestionsButton is assigned, because it dereferences that
            // field.
            this.updateSuggestionsButton();
            viewGroup2.addView(this.displaySuggestionsButton);
            viewGroup2.addView(new BaseSettingCategoryTitleView(this.context, R.string.call_tab_tab_title_v2));
            (this.voiceCallButton = new SettingButton(this.context, R.string.setting_call_recieving_incoming_calls_label).setCheckedListener(new ReceiveVoiceCallsListener(this)).setDescription(R.string.settings_VOIP_description)).setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_CHATSVOICECALLS_RECEIVEVOICECALLS);
            // Called only after voiceCallButton is assigned. refreshVoiceCallLabel also calls
            // updateSuggestionsButton, so both fields must be set by this point.
            this.refreshVoiceCallLabel();
            viewGroup2.addView(this.voiceCallButton);
            viewGroup2.addView(new BaseSettingCategoryTitleView(this.context, R.string.more_chat_info_delete_chat_history_title_v2));
            // Both delete rows only open a confirmation dialog; the work starts from their confirm
            // listeners.
            viewGroup2.addView(new SettingButton(this.context, R.string.setting_deleteAllMessages, new ClearChatHistoryClickListener(this)).setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_CHATSVOICECALLS_CLEARCHATHISTORY));
            viewGroup2.addView(new SettingButton(this.context, R.string.setting_deleteCache, new DeleteFilesClickListener(this)).setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_CHATSVOICECALLS_DELETEFILES));
        }
        ThemeManager.applyViewTheme(this.rootView, ThemeKey.MAIN_TAB_BAR);
        return this.rootView;
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // Re-reads the call and suggestion state on every resume, so a change made on the
        // suggestion screen opened from here shows on return.
        this.refreshVoiceCallLabel();
        AnalyticsTracker.getInstance().trackScreen("settings_chatsvoicecalls");
    }
    
    final void refreshVoiceCallLabel() {
        final SettingButton voiceCallButton = this.voiceCallButton;
        // The returned instance is discarded; the switch state comes from the static
        // isReceiveCall.
        NotificationSettings.getInstance();
        voiceCallButton.setSwitchChecked(NotificationSettings.isReceiveCall());
        this.updateSuggestionsButton();
    }
    
    /**
     * Sets the value label to on or off from AutoSuggestPrefs and sets the fixed description text
     * each time.
     */
    private void updateSuggestionsButton() {
        final SettingButton displaySuggestionsButton = this.displaySuggestionsButton;
        int n;
        if (AutoSuggestPrefs.getInstance().isEnabled()) {
            n = R.string.message_on;
        }
        else {
            n = R.string.message_off;
        }
        displaySuggestionsButton.setValueLabel(n);
        this.displaySuggestionsButton.setDescription(R.string.setting_input_system_detail);
    }
    
    public ChatsVoiceCallsSettingsFragment() {
        // The Handler is bound to the looper of the thread that constructs the fragment.
        this.handler = new Handler();
    }
}
