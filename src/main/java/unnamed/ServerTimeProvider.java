package unnamed;

import android.util.Log;

/**
 * The server's clock. The offset to the device clock is fetched once from the talk server; until
 * that succeeds the device clock is used.
 */
public final class ServerTimeProvider {

    private static final ServerTimeProvider instance = new ServerTimeProvider();

    private volatile Long offset;

    private ServerTimeProvider() {
    }

    public static ServerTimeProvider getInstance() {
        return instance;
    }

    /** Server time in milliseconds. Blocks for one request the first time. */
    public long getServerTime() {
        Long current = offset;
        if (current == null) {
            try {
                long serverTime = AccountManager.getTalkService().getServerTime();
                current = Long.valueOf(serverTime - System.currentTimeMillis());
                offset = current;
            } catch (Exception e) {
                Log.w("ServerTimeProvider", "server time unavailable", e);
                return System.currentTimeMillis();
            }
        }
        return System.currentTimeMillis() + current.longValue();
    }

    /** Server time in whole seconds. */
    public int getCurrentSeconds() {
        return (int) (getServerTime() / 1000L);
    }

    /** Forgets the offset, e.g. after the device clock was changed. */
    public void reset() {
        offset = null;
    }
}
