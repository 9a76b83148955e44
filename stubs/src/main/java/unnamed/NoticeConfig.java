// Stand-in for the vendor's notice SDK (not published): holds the notice configuration that the
// app sets. getConfig answers the configuration once a context and an app id are set, else null.
package unnamed;

import android.content.Context;

import java.util.Map;

public final class NoticeConfig {

    private static NoticeConfig config = new NoticeConfig();

    Context context;
    boolean debug;
    ServerPhase phase;
    String appId;
    ServiceCode serviceCode;
    String market;
    String language;
    String displayLanguage;
    String country;
    String userId;
    boolean newUser;
    Map extras;
    Class popupClass;
    NoticeBoardOptions boardOptions;
    Class activityClass;

    private NoticeConfig() {
    }

    public static synchronized NoticeConfig getConfig() {
        return config.context != null && config.appId != null ? config : null;
    }

    public static synchronized void setContext(Context context) {
        config.context = context;
    }

    /** Forgets the context if it is the one set. */
    public static synchronized void clearContext(Context context) {
        if (config.context == context) {
            config.context = null;
        }
    }

    public static synchronized void setDebug(boolean debug) {
        config.debug = debug;
    }

    public static synchronized void setPhase(ServerPhase phase) {
        config.phase = phase;
    }

    public static synchronized void setAppId(String appId) {
        config.appId = appId;
    }

    public static synchronized void setServiceCode(ServiceCode serviceCode) {
        config.serviceCode = serviceCode;
    }

    public static synchronized void setMarket(String market) {
        config.market = market;
    }

    public static synchronized void setLanguage(String language) {
        config.language = language;
    }

    public static synchronized void setDisplayLanguage(String displayLanguage) {
        config.displayLanguage = displayLanguage;
    }

    public static synchronized void setCountry(String country) {
        config.country = country;
    }

    public static synchronized void setUserId(String userId) {
        config.userId = userId;
    }

    public static synchronized void setNewUser(boolean newUser) {
        config.newUser = newUser;
    }

    public static synchronized void setExtras(Map extras) {
        config.extras = extras;
    }

    public static synchronized void setPopupClass(Class popupClass) {
        config.popupClass = popupClass;
    }

    public static synchronized void setBoardOptions(NoticeBoardOptions boardOptions) {
        config.boardOptions = boardOptions;
    }

    public static synchronized void setActivityClass(Class activityClass) {
        config.activityClass = activityClass;
    }

    static synchronized Context context() {
        return config.context;
    }

    static synchronized Class activityClass() {
        return config.activityClass;
    }
}
