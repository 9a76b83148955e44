/*
 * Tracks whether the timeline has posts newer than the last recorded one, using PostNotiHistory
 * flags and a stored last-post record. syncWithServer checks with the server using that record, or
 * the newest fetched post when none is stored, and stores the answer in the new-post flag.
 * saveLastPost records a post and clears both the general and the timeline-tab flags.
 * cachePostList separately stores each fetched timeline entry's summary through HomeStatusDao.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import jp.quatenex.myhome.android.model.Attachment;
import jp.quatenex.myhome.android.model.LastPostInfo;
import jp.quatenex.myhome.android.model.PostEntry;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.EntryList;

import org.json.JSONException;

public final class TimelineStatusBo
{
    private static final Logger logger;

    static {
        logger = MyHomeLogTags.boLogger;
    }

    public static boolean syncTimelineStatus() {
        final boolean pending = PostNotiHistory.getHasNewPost();
        // Re-checks only while a new post is already flagged, passing false so a missing record
        // leaves the flag alone; with no flag set it returns true without a call.
        boolean syncWithServer = true;
        if (pending) {
            syncWithServer = syncWithServer(false);
        }
        return syncWithServer;
    }

    public static boolean syncTimelineStatusLenient() {
        final boolean pending = PostNotiHistory.getHasNewPost();
        boolean syncWithServer = true;
        // The opposite case: checks only when no new post is flagged, and passing true lets a
        // missing record set the flag.
        if (!pending) {
            syncWithServer = syncWithServer(true);
        }
        return syncWithServer;
    }

    public static boolean cachePostList() {
        try {
            final ArrayList load = TimelineApi.getTimelineInfo();
            if (ListUtils.isNotEmpty(load)) {
                final Iterator<PostEntry> iterator = load.iterator();
                while (iterator.hasNext()) {
                    final PostEntry postEntry = iterator.next();
                    if (postEntry != null) {
                        HomeStatusDao.saveHomeStatus(postEntry.key, postEntry.summary, true);
                    }
                }
            }
            return true;
        }
        catch (JSONException throwable) {
            TimelineStatusBo.logger.warn(throwable);
            return true;
        }
        catch (Exception ex) {
            TimelineStatusBo.logger.debug(ex);
            return false;
        }
    }

    public static boolean consumeTimelineFlag() {
        final boolean pending = PostNotiHistory.getHasNewPost();
        if (pending) {
            // Copies a set general flag onto the timeline-tab flag; the general flag itself stays
            // set.
            PostNotiHistory.setTimelineTabHasNewPost(pending);
        }
        return pending;
    }

    public static boolean hasPendingTimelineFlag() {
        return PostNotiHistory.getHasNewPost();
    }

    public static boolean hasNewPostOnTimelineTab() {
        // Reads the tab flag straight from the preference file, defaulting to false when it was
        // never written.
        return PrefStore.getPreferences(PrefFile.MYHOME_POST_NOTI_INVOKE_HISTORY).getBoolean("timelineTabHasNewPost", false);
    }

    public static void clearPendingTimelineFlag() {
        PostNotiHistory.setTimelineTabHasNewPost(false);
    }

    public static void updateLastPost2(final Post post) {
        if (post == null) {
            TimelineStatusBo.logger.debug("[TimelineStatusBO] updateLastPost() : post is null");
            return;
        }
        saveLastPost(new LastPostInfo(String.valueOf(post.postId), post.getBodyText(), String.valueOf(post.createdTime)));
    }

    public static void updateLastPostFields(final String s, final String s2) {
        // Skipped while a new post is flagged, so that flag is not cleared by saveLastPost; the
        // third field is left empty.
        if (PostNotiHistory.getHasNewPost()) {
            return;
        }
        saveLastPost(new LastPostInfo(s, s2, ""));
    }

    private static LastPostInfo loadLastPost() {
        final Attachment stored = PostNotiHistory.getLatestNotiInfo();
        // The three stored fields are rebuilt into a LastPostInfo in order, and null is returned
        // when the result is not valid.
        final LastPostInfo lastPost = new LastPostInfo(stored.serviceName, stored.url, stored.label);
        LastPostInfo lastPostInfo = lastPost;
        if (!lastPost.isValid()) {
            lastPostInfo = null;
        }
        return lastPostInfo;
    }

    private static void saveLastPost(final LastPostInfo lastPostInfo) {
        TimelineStatusBo.logger.verbose("[TimelineStatusBO] updateLastPost() : a={0}, p={1}, c={2}", lastPostInfo.targetId, lastPostInfo.postId, lastPostInfo.subId);
        if (!lastPostInfo.isValid()) {
            TimelineStatusBo.logger.warnFormatted("[TimelineStatusBO] updateLastPost() illegal args : a={0}, p={1}, c={2}", lastPostInfo.targetId, lastPostInfo.postId, lastPostInfo.subId);
            return;
        }
        PostNotiHistory.saveLatestNotiInfo(lastPostInfo.targetId, lastPostInfo.postId, lastPostInfo.subId);
        // A valid save always clears both new-post flags.
        PostNotiHistory.setHasNewPost(false);
        PostNotiHistory.setTimelineTabHasNewPost(false);
        // The re-read runs only at debug level and checks that the saved fields load back as a
        // valid record.
        if (TimelineStatusBo.logger.isLoggable(LogLevel.DEBUG)) {
            if (loadLastPost() != null) {
                TimelineStatusBo.logger.verbose("Latest post information has been saved.");
            }
            else {
                TimelineStatusBo.logger.debug("Latest post information was not saved because of unknown reason.");
            }
        }
    }

    private static boolean syncWithServer(final boolean b) {
        TimelineStatusBo.logger.verbose("[TimelineStatusBO] updateTimelineStatus()");
        AppRuntime2.getApplication();
        final LastPostInfo lastPost = loadLastPost();
        LastPostInfo lastPostInfo;
        // Falls back to the first post of the latest fetched timeline when nothing valid is
        // stored; an empty or null list leaves the record null.
        if (lastPost != null) {
            lastPostInfo = lastPost;
        }
        else {
            final EntryList loadPosts = TimelineApi.fetchLatestTimeline();
            lastPostInfo = lastPost;
            if (loadPosts != null) {
                lastPostInfo = lastPost;
                if (loadPosts.size() > 0) {
                    final Post post = (Post)loadPosts.get(0);
                    lastPostInfo = new LastPostInfo(String.valueOf(post.postId), post.getBodyText(), String.valueOf(post.createdTime));
                }
            }
        }
        LastPostInfo lastPostInfo2 = lastPostInfo;
        if (lastPostInfo == null) {
            // A null record becomes one with three empty fields, so the single isValid check below
            // covers it.
            lastPostInfo2 = new LastPostInfo("", "", "");
        }
        try {
            boolean sync = false;
            if (lastPostInfo2.isValid()) {
                TimelineStatusBo.logger.verbose("[TimelineStatusBO] updateTimelineStatus() : sync with server.");
                sync = ContactApi.isNewPost(lastPostInfo2.targetId, lastPostInfo2.postId, lastPostInfo2.subId);
            }
            else {
                TimelineStatusBo.logger.verbose("[TimelineStatusBO] updateTimelineStatus() : data not found.");
                sync = true;
                // With no valid record, b decides: false returns true without touching the flag,
                // and true sets the new-post flag.
                if (!b) {
                    return sync;
                }
            }
            PostNotiHistory.setHasNewPost(sync);
            return true;
        }
        catch (JSONException throwable) {
            TimelineStatusBo.logger.warn(throwable);
            return true;
        }
        catch (Exception ex) {
            TimelineStatusBo.logger.debug(ex);
            return false;
        }
    }
}
