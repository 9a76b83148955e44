package unnamed;

import java.util.Locale;

/**
 * Parameters that analytics events carry; the key is the parameter's name in the log.
 */
public enum AnalyticsParam {
    CHATS_CHATROOM_MENU_BUTTON_ID,
    CHATS_CHAT_TYPE,
    STICKERSHOP_STICKER_ID,
    STICKERSHOP_MID,
    STICKERSHOP_APP_ID,
    STICKERSHOP_TAB_INDEX,
    MORE_BANNER_ID,
    CALL_SPOT_SEARCH_QUERY,
    CALL_SPOT_SEARCH_RESULT_TARGET_COORDINATE,
    CALL_SPOT_SEARCH_RESULT_TARGET_INDEX,
    CALL_SPOT_SEARCH_RESULT_TARGET_TYPE;

    public final String getKey() {
        return name().toLowerCase(Locale.US);
    }

    @Override
    public String toString() {
        return getKey();
    }
}
