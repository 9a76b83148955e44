package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Fetches the friends of one SNS account through the SNS adaptor, page by page, and hands them,
 * keyed by the friend's SNS user id, to the sync; then gives the names to store for the friends
 * that are added or changed. A cancelled worker asks for no further page and drops the answer.
 */
final class SyncWorker {

    private final SnsPlatform snsIdType;
    private final String accessToken;
    private final Map<String, SnsFriend> friends = new HashMap<String, SnsFriend>();
    private volatile boolean cancelled;

    SyncWorker(SnsPlatform snsIdType, String accessToken) {
        this.snsIdType = snsIdType;
        this.accessToken = accessToken;
    }

    /** Starts fetching; callback gets a map of user id to FriendEntry, or the failure. */
    final void execute(ProgressReporter progress, ResultCallback5 callback) {
        fetchPage(0, callback);
    }

    private void fetchPage(final int start, final ResultCallback5 callback) {
        ConnectionManager.getSnsAdaptorConnectionByAccount().requestIndexedAsync(snsIdType, accessToken, start,
                new ResultCallback5() {
                    @Override
                    public void onSuccess(Object result) {
                        if (cancelled) {
                            return;
                        }
                        GetSnsFriendsResult page = (GetSnsFriendsResult) result;
                        int count = 0;
                        if (page != null && page.friends != null) {
                            for (SnsFriend friend : page.friends) {
                                friends.put(friend.snsUserId, friend);
                            }
                            count = page.friends.size();
                        }
                        if (page != null && page.hasMore && count > 0) {
                            fetchPage(start + count, callback);
                        } else {
                            callback.onSuccess(toEntries());
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (!cancelled) {
                            callback.onError(error);
                        }
                    }
                });
    }

    private Map<String, FriendEntry> toEntries() {
        Map<String, FriendEntry> entries = new HashMap<String, FriendEntry>();
        for (SnsFriend friend : friends.values()) {
            entries.put(friend.snsUserId, new FriendEntry(friend.snsUserId, friend.snsUserName, snsIdType));
        }
        return entries;
    }

    /**
     * The display name of each added or changed friend (FriendChange), by user id, counting each
     * one as progress.
     */
    final Map resolveNames(ProgressReporter progress, List changes) {
        Map<String, String> names = new HashMap<String, String>();
        progress.addTotal(changes.size());
        for (Iterator it = changes.iterator(); it.hasNext();) {
            FriendChange change = (FriendChange) it.next();
            SnsFriend friend = change.entry == null ? null : friends.get(change.entry.name);
            if (friend != null) {
                names.put(friend.snsUserId, friend.snsUserName);
            }
            progress.advanceByItem();
        }
        return names;
    }

    final void cancel() {
        cancelled = true;
    }
}
