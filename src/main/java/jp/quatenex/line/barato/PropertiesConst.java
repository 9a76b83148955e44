package jp.quatenex.line.barato;

/**
 * All values are strings, including numbers and flags, so a reader must parse them.
 */
public final class PropertiesConst {

    public static final String virtualPurchase = "false";

    public static final String APP2APP_AUTH_URL = "https://channel.messenger.portal.example/dialog/allow?";

    public static final String TALK_SERVER_PROTOCOL = "http";

    public static final String TALK_SERVER_PROTOCOL_SSL = "https";

    public static final String APPLICATION_TYPE = "ANDROID";

    public static final String TALK_SERVER_HOST = "ga2.messenger.portal.example";

    public static final String TALK_SERVER_HOST_INDONESIA = "ga2s.messenger.portal.example";

    public static final String TALK_SERVER_HOST_VIETNAM = "ga2v.messenger.portal.example";

    public static final String TALK_SERVER_HOST_CHINA = "ga2w.messenger.portal.example";

    public static final String TALK_SERVER_HOST_SECONDARY = "ga2k.messenger.portal.example";

    public static final String VOIP_LOG_SERVER_URL = "http://log1-amp.messenger-apps.example/log";

    public static final String APP_PHASE = "RELEASE";

    /**
     * Units are not stated; the normal interval is 90 times the chatting one (1800 / 20).
     */
    public static final String SEND_TASK_INTERVAL_CHATING = "20";

    public static final String SEND_TASK_INTERVAL_NORMAL = "1800";

    /**
     * Read as milliseconds, 180000 is 3 minutes.
     */
    public static final String NEW_CONTACT_DURATION_TIME = "180000";

    /**
     * Read as milliseconds, 604800000 is 7 days.
     */
    public static final String MORE_ITEM_BADGE_MAX_DURATION_TIME = "604800000";

    /**
     * 86400000 ms is 24 hours.
     */
    public static final String ACCESS_TOKEN_REFRESH_INTERVAL = "86400000";

    public static final String MORE_TAB_API_VERSION = "3";

    /** オブジェクトストレージサーバ */
    public static final String OBJECT_STORAGE_SERVER_HOST = "obs.messenger-apps.example";

    /** CDNサーバ */
    public static final String OBS_CDN_SERVER_HOST = "dl.os.messenger.portal.example";

    /** ショップCDNサーバ */
    public static final String URL_SHOP_CDN_SERVER_HOST = "dl.shop.messenger.portal.example";

    public static final String URL_PREFIX_MORE = "https://scdn.messenger-apps.example/appresources/moretab/";

    /**
     * Prefixes ending in lang= need a language value appended.
     */
    public static final String URL_PREFIX_PRIVACY = "https://terms.messenger.example/messenger_rules/sp?lang=";

    public static final String URL_PREFIX_TOS = "https://terms.messenger.example/messenger_terms/sp?lang=";

    public static final String URL_PREFIX_NAVERKR_PRIVACY = "https://terms.messenger.example/messenger_terms_privacy/sp?lang=";

    public static final String URL_PREFIX_NAVERKR_TOS = "https://terms.messenger.example/messenger_terms/sp?lang=";

    public static final String URL_PREFIX_360_PRIVACY = "https://terms.messenger.example/messenger_privacy_chinese/sp?lang=";

    public static final String URL_PREFIX_360_TOS = "https://terms.messenger.example/messenger_terms_chinese/sp?lang=";

    public static final String URL_CONTACT_US = "https://contact.messenger.example/cs/";

    /**
     * Anchored with ^ and with dots written as [.], so only the listed hosts and paths match from
     * the start.
     */
    public static final String URL_PATTERN_CONTACT_US = "^https://((messenger|messenger-web)[.]portal[.]example/cs/|contact[.]messenger[.]example/|m[.]help[.]portal[.]example/messengerapp/).*";

    /**
     * $LANG and $REGION are tokens to replace; the trailing v= is left open for a value.
     */
    public static final String URL_MORE_TAB = "list.json?lang=$LANG&region=$REGION&device=android&v=";

    public static final String URL_PREFIX_NAVERID_INQUIRY_ID = "https://nid.portal.example/mobile/user/global/idInquiry.do?lang=";

    public static final String URL_PREFIX_NAVERID_INQUIRY_PW = "https://nid.portal.example/mobile/user/global/pwInquiry.do?lang=";

    public static final String URL_BD_MAP = "http://w.messenger.example/app/resources/bdmap/map.html";

    public static final String URL_HELP = "https://help.messenger.example/messenger/android/sp";

    public static final String URL_HELP_AUTH = "https://help.messenger.example/messenger/android/categoryId/10000309/sp";

    public static final String URL_HELP_CODE = "https://help.messenger.example/messenger/sp?contentId=10003527#opend";

    public static final String URL_COIN_SETTLEMENT = "https://terms.messenger.example/messenger_settlement_android/?lang=ja";

    public static final String URL_COIN_EBIZ_RULES = "https://terms.messenger.example/messenger_common_ebizrule/?lang=ja";

    public static final String URL_CHINA_BAD_WORDS = "https://w.messenger.example/app/resources/bwraw";

    public static final String URL_CHINA_BAD_WORDS_INFO = "http://w.messenger.example/app/resources/bwi";

    public static final String URL_SAFETY_GUIDE = "http://messenger.example/safety/ja/";

    /**
     * Matches http or https with an optional numeric port.
     */
    public static final String URL_AUTH_AGE_LOGIN = "^https?://agecheck[.]messenger[.]example(:[0-9]*)?/docomo/login.*";

    public static final String URL_AUTH_AGE_CALLBACK = "^https?://agecheck[.]messenger[.]example(:[0-9]*)?/callback/.*";

    public static final String CH_ID_REWARD_COIN = "YOUR_REWARD_COIN_CHANNEL_ID";

    /**
     * テーマ関連の定数
     */
    public static final String THEME_SYNC_RETRY_AFTER = "21600000";

    public static final String THEME_SYNC_INTERVAL = "86400000";

    /**
     * Validation retries after 3 h and runs every 24 h.
     */
    public static final String THEME_VALIDATION_RETRY_AFTER = "10800000";

    public static final String THEME_VALIDATION_INTERVAL = "86400000";

    // スタンプダウンロードCDN

    public static final String URL_STICKER_SHOP_CONTENTS = "http://dl.stickershop.messenger.portal.example";

    public static final String URL_TALKSKIN_INDEX = "http://dl.appresource.messenger.portal.example/skin/skinlist_android_v2";

    public static final String URL_TALKSKIN_REPO = "http://dl.appresource.messenger.portal.example/skin/android/v2/";

    public static final String LINE_CALL_ABOUT = "https://messenger.example/call";

    public static final String LINE_CALL_HELP = "https://help.messenger.example/messenger/android/categoryId/10000329/";

    public static final String LINE_CALL_PRIVACY = "https://terms2.messenger.example/messenger_call_privacy_messengerplus/sp";

    public static final String LINE_CALL_TERMS = "https://terms2.messenger.example/messenger_call_terms/sp";

    public static final String LINE_CALL_AT_INTRODUCE = "http://short.example/hxUk6wA";

    public static final String LINE_CALL_STORE_PLAN = "https://store.messenger.example/call/list#30days";

    public static final String LINE_CALL_STORE_CREDIT = "https://store.messenger.example/call/list";

    public static final String URL_LINE_AT = "line://ch/YOUR_CHANNEL_ID";

    public static final String imageLoggerLever = "OFF";

    /**
     * 18000000 ms is 5 hours.
     */
    public static final String LOCAL_CONTACT_SYNC_INTERVAL_IN_SLEEP = "18000000";

    /**
     * All six ports, plain and SSL, are 443.
     */
    public static final String LEGY_SPDY_PORT1 = "443";

    public static final String LEGY_SPDY_PORT2 = "443";

    public static final String LEGY_SPDY_PORT3 = "443";

    public static final String LEGY_SPDY_SSL_PORT1 = "443";

    public static final String LEGY_SPDY_SSL_PORT2 = "443";

    public static final String LEGY_SPDY_SSL_PORT3 = "443";

    public static final String RC_SUPPORT = "false";

    public static final String isDebug = "false";

    public static final String URL_CHANNEL_ONETIME_TOKEN_FOR_VIDEO = "tauth.messenger.portal.example";

    public static final String URL_POKER = "poker.messenger.portal.example";
}
