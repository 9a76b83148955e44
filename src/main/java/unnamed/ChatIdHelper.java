package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the members of a group chat, as the chat screens of the other processes ask for them.
 */
public final class ChatIdHelper {

    public ChatIdHelper() {
    }

    /**
     * The mids of the group's members: the accepted ones when accepted is set, then the invited
     * ones when pending is set, each in the order they joined.
     */
    public static List<String> search(final String groupId, final boolean accepted, final boolean pending) {
        List<String> mids = new ArrayList<String>();
        if (accepted) {
            mids.addAll(MembershipQuery.getAcceptedMemberIds(groupId, null));
        }
        if (pending) {
            mids.addAll(MembershipQuery.getPendingMemberIds(groupId));
        }
        return mids;
    }
}
