package jp.quatenex.line.barato;

import android.util.Log;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import unnamed.AppSettings;
import unnamed.BuildType;
import unnamed.BuildType;
import unnamed.ContentType;
import unnamed.Logger;
import unnamed.NumberParser;
import unnamed.ServerConfig;
import unnamed.ServerEnvironment;

/**
 * The build's settings, read from PropertiesConst and BuildConfig, and the settings that the
 * server sends, which AppSettings parses. The server part is rebuilt by update().
 */
public final class AppConfig {

    /** Reads the build's PropertiesConst values by name. */
    public static final StaticFieldReader debugMode = new StaticFieldReader(PropertiesConst.class);

    public static final Logger logger = new Logger("LINE");

    public static final Logger LOGGER = logger;

    public static final boolean DEBUG = Boolean.parseBoolean(PropertiesConst.isDebug);

    public static final String appName = BuildConfig.APPLICATION_ID;

    public static final String CLIENT_VERSION = BuildConfig.VERSION_NAME;

    public static final BuildType buildType = BuildType.valueOf(BuildConfig.BUILD_TYPE.toUpperCase(Locale.US));

    public static final BuildType buildPhase = BuildType.valueOf(PropertiesConst.APP_PHASE);

    public static final BuildType phase = buildPhase;

    /** Release candidate builds talk to the staging servers. */
    public static final boolean rcBuild = Boolean.parseBoolean(PropertiesConst.RC_SUPPORT);

    public static final boolean isRcBuild = rcBuild;

    public static final boolean isRc = rcBuild;


    public static final ServerEnvironment ENVIRONMENT = environmentOf(buildType, rcBuild);

    public static final long API_VERSION = NumberParser.parseLong(PropertiesConst.MORE_TAB_API_VERSION, 3L);

    public static final long NEW_BADGE_DURATION = NumberParser.parseLong(PropertiesConst.MORE_ITEM_BADGE_MAX_DURATION_TIME, 604800000L);

    /** Friends and groups added within this time show as new. */
    public static final long RECENT_THRESHOLD_MILLIS = NumberParser.parseLong(PropertiesConst.NEW_CONTACT_DURATION_TIME, 180000L);

    public static final long HIGHLIGHT_DURATION = RECENT_THRESHOLD_MILLIS;

    public static final long syncInterval = NumberParser.parseLong(PropertiesConst.THEME_SYNC_INTERVAL, 86400000L);

    public static final long syncRetryInterval = NumberParser.parseLong(PropertiesConst.THEME_SYNC_RETRY_AFTER, 21600000L);

    public static final String HELP_URL = PropertiesConst.URL_HELP_CODE;

    public static final String UPDATE_URL = "market://details?id=" + BuildConfig.APPLICATION_ID;

    public static final String SHOP_SPEC_URL = "http://" + PropertiesConst.URL_SHOP_CDN_SERVER_HOST
            + "/shop/spec/android?lang=$LANG&region=$REGION";

    /** The banner slot and cover image kind that the add-friend screen asks for. */
    public static final String bannerSlot = "addfriend";

    public static final ContentType imageType = ContentType.IMAGE;

    /** Pool keys of the service stubs, by the stub index that ServiceRegistry uses. */
    public static final String[] SERVICE_TYPE_KEYS = {
            "ApiService", "ApiService.input", "Type2Service", "DataService", "Type4Service",
            "Type5Service", "SessionService", "Type7Service", "Type8Service", "Type9Service",
            "Type10Service", "Type11Service", "SettingsService"
    };

    public static final ExceptionHandler exceptionHandler = new ExceptionHandler();

    private static volatile AppConfig instance;

    private static volatile boolean localeChanged = false;

    private static volatile boolean needsRefresh = false;

    /** Server driven settings; the other names are views of the same settings. */
    public final AppSettings settings;
    public final AppSettings features;
    public final AppSettings limits;
    public final AppSettings config;
    public final AppSettings featureFlags;
    public final AppSettings serviceSettings;
    public final AppSettings featureConfig;

    public final Feature paidCall;
    public final Feature callConfig;
    public final Feature musicSettings;

    private AppConfig(final Map configMap) {
        settings = new AppSettings(configMap);
        features = settings;
        limits = settings;
        config = settings;
        featureFlags = settings;
        serviceSettings = settings;
        featureConfig = settings;
        paidCall = new Feature(settings.paidCallEnabled, null, null);
        callConfig = paidCall;
        musicSettings = new Feature(AppSettings.parseFlag(configMap, "function.music", false),
                (String) configMap.get("function.music.package_name"),
                (String) configMap.get("function.music.share_url"));
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            update(false);
        }
        return instance;
    }

    /** Rebuilds the server settings from the latest server config when forced or marked stale. */
    public static synchronized void update(final boolean force) {
        if (instance != null && !force && !needsRefresh) {
            return;
        }
        Map configMap = null;
        try {
            configMap = ServerConfig.getInstance().configMap;
        } catch (RuntimeException e) {
            Log.w("AppConfig", "server config is not loaded", e);
        }
        instance = new AppConfig(configMap == null ? Collections.emptyMap() : configMap);
        needsRefresh = false;
    }

    /** Re-reads the server settings. */
    public static void init() {
        update(true);
    }

    public static void setNeedsRefresh(final boolean refresh) {
        needsRefresh = refresh;
    }

    public static void setLocaleChanged(final boolean changed) {
        localeChanged = changed;
        needsRefresh = needsRefresh || changed;
    }

    public static boolean isLocaleChanged() {
        return localeChanged;
    }

    public static ServerEnvironment getEnvironment() {
        return ENVIRONMENT;
    }

    public static boolean isDevMode() {
        return buildPhase != BuildType.RELEASE;
    }

    public static boolean isBeta() {
        return buildType == BuildType.BETA;
    }

    public static boolean isDebugBuild() {
        return DEBUG;
    }

    /** Test builds answer their own "lineb://" links. */
    public static boolean useLineScheme() {
        return buildType != BuildType.RELEASE;
    }

    /** Whether the server settings let the local contact list change what is shown. */
    public final boolean isEnabled() {
        return settings.useLocalizationReceiver;
    }

    public final boolean isContactAccessAllowed() {
        return settings.contactAccessAllowed;
    }

    private static ServerEnvironment environmentOf(final BuildType type, final boolean rc) {
        switch (type) {
            case LOCAL:
            case ALPHA:
                return ServerEnvironment.ALPHA;
            case RELEASE:
                return rc ? ServerEnvironment.RC : ServerEnvironment.RELEASE;
            default:
                return ServerEnvironment.BETA;
        }
    }

    /** A server switched feature with its app package and share link. */
    public static final class Feature {

        public final boolean enabled;

        public final String packageName;

        public final String shareUrl;

        Feature(final boolean enabled, final String packageName, final String shareUrl) {
            this.enabled = enabled;
            this.packageName = packageName;
            this.shareUrl = shareUrl;
        }
    }

    /** Logs errors that a screen reports before it shows its error dialog. */
    public static final class ExceptionHandler {

        public void handle(final Throwable error, final Object source) {
            logger.warn("error in " + source, error);
        }
    }
}
