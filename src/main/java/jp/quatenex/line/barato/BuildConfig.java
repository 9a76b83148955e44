package jp.quatenex.line.barato;

public final class BuildConfig
{
    public static final String APPLICATION_ID = "jp.quatenex.line.barato";
    public static final String APPLICATION_TYPE = "ANDROID";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 15050900;
    public static final String VERSION_NAME = "5.9.0";

    public static final boolean DEBUG = false;
    public static final String APP_PHASE = "RELEASE";
    public static final long ACCESS_TOKEN_REFRESH_INTERVAL = 86400000L;
    public static final String TALK_SERVER_HOST = "ga2.chat-server.example";
    public static final String APP2APP_AUTH_URL = "https://access.messenger.example/dialog/allow?";
    public static final String TALK_SERVER_HOST_CHINA = "ga2w.chat-server.example";
    public static final String TALK_SERVER_HOST_SECONDARY = "ga2k.chat-server.example";
    public static final String TALK_SERVER_HOST_VIETNAM = "ga2v.chat-server.example";
    public static final String TALK_SERVER_HOST_INDONESIA = "ga2s.chat-server.example";
    public static final String TALK_SERVER_PROTOCOL = "http";
    public static final String TALK_SERVER_PROTOCOL_SSL = "https";

    public static final String VOIP_LOG_SERVER_URL = "http://log1-amp.app-cdn.example/log";

    public static final boolean isDebug = false;
    public static final String URL_TALKSKIN_REPO = "http://dl.appresource.chat-server.example/skin/android/v2/";
    public static final String URL_TALKSKIN_INDEX = "http://dl.appresource.chat-server.example/skin/skinlist_android_v2";

    public static final String URL_CHINA_BAD_WORDS = "http://log1-amp.app-cdn.example/log";

    public static final String URL_CHINA_BAD_WORDS_INFO = "https://w.messenger.example/app/resources/bwraw";

    public static final String URL_HELP = "https://help.messenger.example/chat/android/sp";

    public static final String URL_HELP_AUTH = "https://help.messenger.example/chat/android/categoryId/10000309/sp";

    public static final String URL_HELP_CODE = "https://help.messenger.example/chat/sp?contentId=10003527#opend";

    public static final String URL_STICKER_SHOP_CONTENTS = "http://dl.stickershop.chat-server.example";

    public static final String URL_AUTH_AGE_CALLBACK = "^https?://agecheck[.]messenger[.]example(:[0-9]*)?/callback/.*";
    public static final String URL_AUTH_AGE_LOGIN = "^https?://agecheck[.]messenger[.]example(:[0-9]*)?/docomo/login.*";
    public static final String URL_BD_MAP = "http://w.messenger.example/app/resources/bdmap/map.html";
    public static final int LOCAL_CONTACT_SYNC_INTERVAL_IN_SLEEP = 18000000;
    public static final long NEW_CONTACT_DURATION_TIME = 180000L;
    public static final long MORE_TAB_API_VERSION = 3L;
    public static final String URL_PREFIX_MORE = "https://scdn.app-cdn.example/appresources/moretab/";
    public static final String URL_MORE_TAB = "list.json?lang=$LANG&region=$REGION&device=android&v=";
    public static final long MORE_ITEM_BADGE_MAX_DURATION_TIME = 604800000L;
    public static final String URL_POKER = "poker.chat-server.example";
    public static final String URL_CHANNEL_ONETIME_TOKEN_FOR_VIDEO = "tauth.chat-server.example";
    public static final long SEND_TASK_INTERVAL_CHATING = 20L;
    public static final long SEND_TASK_INTERVAL_NORMAL = 1800L;
    public static final String URL_PREFIX_TOS = "https://terms.messenger.example/chat_terms/sp?lang=";
    public static final String URL_PREFIX_NAVERKR_TOS = "https://terms.messenger.example/chat_terms/sp?lang=";
    public static final String URL_PREFIX_PRIVACY = "https://terms.messenger.example/chat_rules/sp?lang=";
    public static final String URL_PREFIX_NAVERKR_PRIVACY = "https://terms.messenger.example/chat_terms_privacy/sp?lang=";
    public static final String URL_PREFIX_360_PRIVACY = "https://terms.messenger.example/chat_privacy_chinese/sp?lang=";
    public static final String URL_PREFIX_360_TOS = "https://terms.messenger.example/chat_terms_chinese/sp?lang=";
    public static final String URL_PREFIX_ADP_OPTOUT_PRIVACY = "https://terms.messenger.example/chat_optout_android_<country_code>/sp?lang=";
    public static final String URL_PREFIX_NAVERID_INQUIRY_ID = "https://nid.portal.example/mobile/user/global/idInquiry.nhn?lang=";
    public static final String URL_PREFIX_NAVERID_INQUIRY_PW = "https://nid.portal.example/mobile/user/global/pwInquiry.nhn?lang=";
    public static final String URL_COIN_HELP = "https://help.messenger.example/chat/android/sp?contentId=20000100";
    public static final String URL_COIN_EBIZ_RULES = "https://terms.messenger.example/chat_common_ebizrule/?lang=ja";
    public static final String URL_COIN_SETTLEMENT = "https://terms.messenger.example/chat_settlement_android/?lang=ja";
    public static final String URL_LINE_AT = "line://ch/1360731415";
    public static final long THEME_VALIDATION_INTERVAL = 86400000L;
    public static final long THEME_VALIDATION_RETRY_AFTER = 10800000L;
    public static final String URL_PATTERN_CONTACT_US = "^https://((chat-server|chat-server-web)[.]example/cs/|contact[.]messenger[.]example/|m[.]help[.]portal[.]example/chatapp/).*";
    public static final String URL_CONTACT_US = "https://contact.messenger.example/cs/";
    public static final String URL_SAFETY_GUIDE = "http://messenger.example/safety/ja/";
    public static final String AD_URL_PREFIX_STATS = "https://w.messenger.example/adp-stats";
    public static final String AD_URL_PREFIX_SHOWCASE = "https://w.messenger.example/ad";
    public static final String AD_API_INVENTORY_KEY_THEME_TOP = "YOUR_AD_INVENTORY_KEY_THEME_TOP";
    public static final String AD_API_INVENTORY_KEY_MORE_TAB = "YOUR_AD_INVENTORY_KEY_MORE_TAB";
    public static final String AD_API_INVENTORY_KEY_MORE_TAB2 = "YOUR_AD_INVENTORY_KEY_MORE_TAB2";
    public static final String AD_API_SITE_KEY_THEME_TOP = "YOUR_AD_SITE_KEY";
    public static final String AD_API_SITE_KEY_MORE_TAB = "YOUR_AD_SITE_KEY";
    public static final String AD_API_SITE_KEY_MORE_TAB2 = "YOUR_AD_SITE_KEY";
    public static final String AD_API_INVENTORY_KEY_THEME_EVENT = "YOUR_AD_INVENTORY_KEY_THEME_EVENT";
    public static final String AD_API_INVENTORY_KEY_THEME_NEW = "YOUR_AD_INVENTORY_KEY_THEME_NEW";
    public static final String OBJECT_STORAGE_SERVER_HOST = "obs.app-cdn.example";
    public static final String OBJECT_STORAGE_SERVER_HOST_CHINA = "obs-cn.app-cdn.example";
    public static final String OBS_CDN_SERVER_HOST = "dl.os.chat-server.example";
    public static final String OBS_CDN_SERVER_HOST_CHINA = "os-mirror-cn.example";
    public static final String URL_SHOP_CDN_SERVER_HOST = "dl.shop.chat-server.example";
    public static final long THEME_SYNC_INTERVAL = 86400000L;
    public static final long THEME_SYNC_RETRY_AFTER = 21600000L;
    public static final String LINE_CALL_ABOUT = "https://messenger.example/call";
    public static final String LINE_CALL_AT_INTRODUCE = "http://short-link.example/hxUk6wA";
    public static final String LINE_CALL_HELP = "https://help.messenger.example/chat/android/categoryId/10000329/";
    public static final String LINE_CALL_PRIVACY = "https://terms2.messenger.example/chat_call_privacy_intl/sp";
    public static final String LINE_CALL_STORE_CREDIT = "https://store.messenger.example/call/list";
    public static final String LINE_CALL_STORE_PLAN = "https://store.messenger.example/call/list#30days";
    public static final String LINE_CALL_TERMS = "https://terms2.messenger.example/chat_call_terms/sp";
    public static final int LEGY_SPDY_PORT1 = 443;
    public static final int LEGY_SPDY_SSL_PORT1 = 443;
    public static final int LEGY_SPDY_PORT2 = 443;
    public static final int LEGY_SPDY_SSL_PORT2 = 443;
    public static final int LEGY_SPDY_PORT3 = 443;
    public static final int LEGY_SPDY_SSL_PORT3 = 443;

    public static final String CH_ID_REWARD_COIN = "YOUR_REWARD_COIN_CHANNEL_ID";
    public static final boolean virtualPurchase = false;

    public static final String imageLoggerLever = "OFF";
    public static final boolean MULTI_DEX_ENABLED = true;
    public static final boolean RC_SUPPORT = false;
}
