package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.model.PreferenceKey;

/**
 * The settings the server sends in its config map, parsed once per AppConfig, and the user's
 * notification settings, which come from NotificationSettings.
 */
public final class AppSettings {

    private static final String PREFS = "app_settings";

    private final Map configMap;

    public final boolean payEnabled;
    public final boolean linePayEnabled;
    public final boolean payAvailable;
    public final Set<String> paymentMenus;
    public final Set<String> payTransferTypes;
    public final boolean giftShopEnabled;
    public final boolean yconEnabled;
    public final boolean privateChatEnabled;
    public final boolean paidCallEnabled;
    public final boolean locationSearchEnabled;
    public final boolean phoneLookupEnabled;
    public final boolean followEnabled;
    public final boolean moreMenuEnabled;
    public final boolean allVisibilityEnabled;
    public final boolean addButtonEnabled;
    public final boolean gpsEnabled;
    public final boolean showFlag8;
    public final boolean useLocalizationReceiver;
    public final boolean useStateListener;
    /** Whether the chat list searches the messages of the chats as well. */
    public final boolean messageSearchEnabled;
    public final boolean contactAccessAllowed;
    public final boolean ignoreRevision;
    public final int groupMemberLimit;
    public final int chatMemberLimit;
    public final String addFriendUrl;
    public final String link;
    /** The gift shop page that the chat's store button opens. */
    public final String baseUrl;
    public final boolean schemeServiceEnabled;
    public final String schemeServiceUrl;
    public final boolean useStickerShopUrl;
    public final String stickerShopUrl;
    public final boolean mapEnabled;
    public final boolean autoRecord;
    public final boolean callerIdEnabled;
    public final boolean verificationEnabled;
    public final boolean verificationRequired;
    /** Milliseconds; the server sends seconds. */
    public final long verificationInterval;
    public final int statusCode;

    public AppSettings(final Map configMap) {
        this.configMap = configMap == null ? Collections.emptyMap() : configMap;
        Map m = this.configMap;
        linePayEnabled = parseFlag(m, "function.linepay", false);
        payEnabled = linePayEnabled;
        payAvailable = parseFlag(m, "function.linepay.enable_notification", false);
        paymentMenus = parseSet((String) m.get("function.linepay.chatroom.menu"));
        payTransferTypes = paymentMenus;
        giftShopEnabled = parseFlag(m, "function.giftshop", false);
        yconEnabled = parseFlag(m, "function.extimage.ycon", false);
        privateChatEnabled = parseFlag(m, "function.hiddenchat", false);
        paidCallEnabled = parseFlag(m, "function.linecall", false);
        locationSearchEnabled = parseFlag(m, "function.line_at.near_search", false);
        phoneLookupEnabled = parseFlag(m, "function.linecall.spot", false);
        followEnabled = parseFlag(m, "function.timeline.friend_request", false);
        moreMenuEnabled = parseFlag(m, "main_tab.show_more_menu", true);
        allVisibilityEnabled = parseFlag(m, "function.timeline.full_public", false);
        addButtonEnabled = parseFlag(m, "function.official_account.add_button", true);
        gpsEnabled = parseFlag(m, "function.line_at.local_info", false);
        showFlag8 = parseFlag(m, "function.timeline.notification", false);
        useLocalizationReceiver = parseFlag(m, "contact_ui.localization", false);
        useStateListener = parseFlag(m, "chat_ui.state_listener", false);
        messageSearchEnabled = parseFlag(m, "chat_ui.message_search", true);
        contactAccessAllowed = parseFlag(m, "contact_ui.show_addressbook", false);
        ignoreRevision = parseFlag(m, "operation.ignore_revision", false);
        groupMemberLimit = NumberParser.parseInt((String) m.get("group.max_size"), 100);
        chatMemberLimit = NumberParser.parseInt((String) m.get("room.max_size"), 100);
        addFriendUrl = (String) m.get("function.official_account.add_url");
        link = (String) m.get("function.line_at.local_info.url");
        baseUrl = (String) m.get("function.giftshop.url");
        schemeServiceEnabled = parseFlag(m, "function.official_account.webapp", false);
        schemeServiceUrl = (String) m.get("function.official_account.webapp.url");
        useStickerShopUrl = parseFlag(m, "function.sticker.webapp", false);
        stickerShopUrl = (String) m.get("function.sticker.webapp.url");
        mapEnabled = parseFlag(m, "function.linecall.map", false);
        autoRecord = parseFlag(m, "function.linecall.auto_record", false);
        callerIdEnabled = parseFlag(m, "function.linecall.validate_caller_id", false);
        verificationEnabled = parseFlag(m, "function.linecall.verification", false);
        verificationRequired = parseFlag(m, "function.linecall.verification.required", false);
        verificationInterval = NumberParser.parseLong((String) m.get("function.linecall.mobile_network_expire_period"), 604800L) * 1000L;
        statusCode = NumberParser.parseInt((String) m.get("function.linecall.status"), 0);
    }

    /** "Y" is on, as FeatureFlags reads the same server values; a missing value gives the fallback. */
    public static boolean parseFlag(final Map configMap, final String key, final boolean fallback) {
        Object value = configMap == null ? null : configMap.get(key);
        if (!(value instanceof String) || ((String) value).length() == 0) {
            return fallback;
        }
        return "Y".equals(value);
    }

    private static Set<String> parseSet(final String value) {
        Set<String> set = new HashSet<String>();
        if (value != null) {
            for (String item : value.split(",")) {
                if (item.trim().length() > 0) {
                    set.add(item.trim());
                }
            }
        }
        return set;
    }

    public static AppSettings getInstance() {
        return AppConfig.getInstance().settings;
    }

    /** The update settings: the same server config. */
    public AppSettings getConfig() {
        return this;
    }

    /** Whether the server turns the update feature on, e.g. "function.update.market_update". */
    public boolean isEnabled(final UpdateFeature feature) {
        return parseFlag(configMap, "function.update." + feature.name().toLowerCase(), false);
    }

    public String getMarketUrl() {
        String url = (String) configMap.get("function.update.market_url");
        return url != null ? url : AppConfig.UPDATE_URL;
    }

    public String getMyMid() {
        return AccountManager.getInstance().getMid();
    }

    // ---- the user's notification settings

    public static void load() {
        NotificationSettings.getInstance();
    }

    public static void ensureLoaded() {
        load();
    }

    public static boolean isNotificationEnabled() {
        return NotificationSettings.isAllNotificationsOn();
    }

    public static boolean isNewMessageNotified() {
        return NotificationSettings.isAllNotificationsOn();
    }

    public static long getMuteExpiration() {
        return NotificationSettings.getMutedUntil();
    }

    public static boolean isDetailEnabled() {
        return NotificationSettings.isShowDetail();
    }

    public static boolean isMessagePreviewEnabled() {
        return NotificationSettings.isShowDetail();
    }

    public static boolean isShowMessagePreview() {
        return NotificationSettings.isShowDetail();
    }

    public static boolean isGroupInvitationNotified() {
        return NotificationSettings.isGroupInvitation();
    }

    public static boolean isSoundEnabled() {
        return NotificationSettings.isSound();
    }

    public static boolean isInChatSoundEnabled() {
        return NotificationSettings.isSound();
    }

    public static boolean isVibrationEnabled() {
        return NotificationSettings.isVibrate();
    }

    public static boolean isLedEnabled() {
        return NotificationSettings.isLed();
    }

    public static Uri getSoundUri() {
        return NotificationSettings.getSoundUri();
    }

    public static boolean isIncomingCallNotificationEnabled() {
        return NotificationSettings.isReceiveCall();
    }

    public static boolean isStatusBarNotificationEnabled() {
        return NotificationSettings.isAllNotificationsOn();
    }

    /** The popup shown for a message while the screen is off. */
    public PopupType getSleepPushMode() {
        return NotificationSettings.getInstance().getSleepPopupType();
    }

    /** The popup shown for a message while the screen is on. */
    public PopupType getPushMode() {
        return NotificationSettings.getInstance().getActivePopupType();
    }

    public void setShowMessage(final boolean show) {
        NotificationSettings.setShowDetail(show);
    }

    public void putBoolean(final PreferenceKey key, final boolean value) {
        NotificationSettings.putSetting(key, value);
    }

    public void putLong(final PreferenceKey key, final long value) {
        NotificationSettings.putSetting(key, value);
    }

    private static SharedPreferences prefs() {
        return ApplicationHolder.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The passcode guide shows until the user has set a passcode once. */
    public static boolean shouldShowPasscodeGuide() {
        return prefs().getBoolean("show_passcode_guide", true);
    }

    public static void setShowPasscodeGuide(final boolean show) {
        prefs().edit().putBoolean("show_passcode_guide", show).apply();
    }
}
