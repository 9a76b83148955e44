/*
 * Entry points for timeline and home-post reads. Most methods delegate to MyHomeRequests or
 * MyHomeService, while fetchSharedPosts and getTimelineInfo build their own GET and run it through
 * the ApiClient singleton.
 */
package unnamed;

import java.util.ArrayList;

import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.ReactionType;
import jp.quatenex.myhome.android.model2.EntryList;
import jp.quatenex.myhome.android.model2.PostList;
import jp.quatenex.myhome.android.model2.TimelineList;

import org.apache.http.client.methods.HttpGet;

import lombok.SneakyThrows;

public final class TimelineApi
{
    /**
     * Passes every argument straight to MyHomeRequests.createLike and returns its PostList.
     */
    public static PostList fetchTimeline(final String s, final String s2, final String s3, final ReactionType reactionType, final Boolean b, final GroupSourceType groupSourceType, final String s4, final AbortableRequest abortableRequest) {
        return MyHomeRequests.createLike(s, s2, s3, reactionType, b, groupSourceType, s4, abortableRequest);
    }
    
    public static TimelineList fetchHomePosts(final String s) {
        // Same call as fetchHomePostsPage with -1L for both longs and null for the string.
        return MyHomeRequests.getMergedActivities(s, -1L, null, -1L);
    }
    
    public static TimelineList fetchHomePostsPage(final String s, final long n, final String s2, final long n2) {
        return MyHomeRequests.getMergedActivities(s, n, s2, n2);
    }
    
    @SneakyThrows
    public static EntryList fetchSharedPosts(final String value, final String value2, final String value3) {
        final QueryParams withValue = new QueryParams().put("homeId", value);
        // "postLimit" is sent as -1, and @SneakyThrows lets checked exceptions from the client
        // escape undeclared.
        withValue.put("originalPostId", value2).put("postId", value3).put("postLimit", -1);
        final ServerType myhome = ServerType.MYHOME;
        return (EntryList)ApiClient.getInstance().executeWithCallback(myhome, new HttpGet(MyHomeRequests.buildUrl(myhome, "/api/v21/post/shared/list.json", withValue)), new ActivitiesHandler(), new ApiListener(), null);
    }
    
    public static EntryList fetchUserTimeline(final String s, final long n) {
        // Reads the timeline server through getActivities with the string and long given and
        // converts the result with MyHomeService.toEntries; fetchLatestTimeline passes null and
        // -1L instead.
        return MyHomeService.toEntries(MyHomeRequests.getActivities(ServerType.TIMELINE, null, s, n, null));
    }
    
    public static EntryList fetchLatestTimeline() {
        return MyHomeService.toEntries(MyHomeRequests.getActivities(ServerType.TIMELINE, null, null, -1L, null));
    }
    
    public static ArrayList getTimelineInfo() throws Exception {
        final ServerType timeline = ServerType.TIMELINE;
        // No query parameters are sent, and the parsed result is cast to ArrayList, so a parser
        // returning another type fails here with ClassCastException.
        return (ArrayList)ApiClient.getInstance().executeWithCallback(timeline, new HttpGet(MyHomeRequests.buildUrl(timeline, "/mapi/v21/status/info", null)), new TimelineInfoParser(), new ApiListener(), null);
    }
}
