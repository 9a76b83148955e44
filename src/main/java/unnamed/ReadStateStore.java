package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The message ids whose read mark has been handled in this process, so that a read mark is sent
 * once however many answers arrive for it. The oldest ids are forgotten past 500.
 */
public final class ReadStateStore {
    private static final ReadStateStore instance = new ReadStateStore();
    private final Set handled = Collections.newSetFromMap(new LinkedHashMap() {
        @Override
        protected boolean removeEldestEntry(Map.Entry eldest) {
            return size() > 500;
        }
    });

    public static ReadStateStore getInstance() {
        return instance;
    }

    /**
     * True when the id was handled before; with mark set, it counts as handled from now on.
     */
    public final synchronized boolean isHandled(String messageId, boolean mark) {
        if (this.handled.contains(messageId)) {
            return true;
        }
        if (mark) {
            this.handled.add(messageId);
        }
        return false;
    }
}
