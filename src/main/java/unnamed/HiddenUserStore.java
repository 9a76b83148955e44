package unnamed;

import java.util.Collections;
import java.util.List;

/** The users hidden from my timeline, as the timeline server lists them. */
public final class HiddenUserStore {

    /** The hidden users' mids, in the server's order. */
    public final List hiddenMids;

    private HiddenUserStore(List hiddenMids) {
        this.hiddenMids = hiddenMids;
    }

    /** Asks the timeline server for the current list; call it off the main thread. */
    public static HiddenUserStore getInstance() throws Exception {
        ContactResult result = ContactApi.fetchHiddenContacts();
        return new HiddenUserStore(result != null && result.data instanceof List
                ? (List) result.data : Collections.emptyList());
    }
}
