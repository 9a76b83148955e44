package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The debug log lines this process kept for the test menu, oldest first.
 */
public final class DebugLogStore {

    private static final DebugLogStore INSTANCE = new DebugLogStore();

    private final List<String> entries = new ArrayList<String>();

    public static DebugLogStore getInstance() {
        return INSTANCE;
    }

    /** A copy of the lines kept so far. */
    public final synchronized List<String> getEntries() {
        return new ArrayList<String>(entries);
    }
}
