package unnamed;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.linecafe.android.helper.CafeSession;

/**
 * Readies the note (cafe) and upload helpers before a note screen or an upload uses them: the
 * servers of this build, and the session that reads the note's preferences.
 */
public final class CafeInitializer {

    /** The servers the cafe, note and home uploads go to. */
    public static final ServerEnvironment environment = AppConfig.ENVIRONMENT;

    /** The server the album API calls go to. */
    public static final AlbumServer albumServer = new AlbumServer();

    private static boolean initialized;

    private CafeInitializer() {
    }

    public static synchronized void init() {
        if (!initialized) {
            CafeSession.init(ApplicationHolder.getContext());
            initialized = true;
        }
    }

    public static void initialize() {
        init();
    }

    /** The album API's server: the home server (the album's CdnType is MYHOME) that the server configuration names. */
    public static final class AlbumServer {
        public String getUrl() {
            return ServerConfig.getMyHomeUrl();
        }
    }
}
