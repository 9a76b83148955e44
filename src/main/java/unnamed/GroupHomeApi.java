package unnamed;

import android.app.Activity;
import android.util.Pair;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.BasicResponseHandler;
import org.json.JSONObject;

/**
 * The group-home calls of the home API server: the user's group homes and their updates, the
 * hidden homes, the new-post flags, a home's sharing settings and the default group images.
 * The blocking calls answer a ContactResult whose data is the parsed response; the others deliver
 * it to their callback.
 */
public final class GroupHomeApi
{
    private static final ServerType SERVER = ServerType.HOMEAPI;

    private GroupHomeApi()
    {
    }

    public static ContactResult fetchOtoGroups()
    {
        return call(get("/api/v1/grouphome/groups.json", null), new SyncResponseHandler(new OtoGroupsResponse()));
    }

    public static ContactResult fetchNotificationFlag()
    {
        return call(get("/api/v1/grouphome/notification.json", null), new JsonFieldHandler("notification", Boolean.class, Boolean.FALSE));
    }

    public static ContactResult fetchGroupUpdates(String mid, long revision)
    {
        return call(get("/api/v1/grouphome/updatedGroups.json", new QueryParams().put("mid", mid).put("revision", revision)),
                new SyncResponseHandler(new GroupUpdateResponse()));
    }

    public static NotificationResult fetchNewFlags(long revision, ApiCallback3 callback)
    {
        return ApiClient.getInstance().executeAsync(SERVER, get("/api/v1/grouphome/newFlags.json", new QueryParams().put("revision", revision)),
                new SyncResponseHandler(new UpdatedGroupsResponse()), callback, new ApiListener());
    }

    /** The hidden homes; with an activity the callback hears the answer on its UI thread. */
    public static NotificationResult fetchHiddenGroups(Activity activity, ApiCallback3 callback)
    {
        return ApiClient.getInstance().executeAsyncOnActivity(activity, SERVER, get("/api/v1/grouphome/hiddenGroups.json", null),
                new SyncResponseHandler(new HiddenGroupsResponse()), callback, new ApiListener());
    }

    public static NotificationResult loadHiddenGroups(Activity activity, ApiCallback3 callback)
    {
        return fetchHiddenGroups(activity, callback);
    }

    /** Hides the home from the timeline; the data is TRUE once the server took it. */
    public static ContactResult hideGroupRequest(String homeId)
    {
        return call(post("/api/v1/grouphome/hide.json", new QueryParams().put("homeId", homeId)), new DoneHandler());
    }

    public static ContactResult showGroupRequest(String homeId)
    {
        return call(post("/api/v1/grouphome/show.json", new QueryParams().put("homeId", homeId)), new DoneHandler());
    }

    /** The home of a group; the data is its id. */
    public static ContactResult fetchHomeId(String mid, String groupId)
    {
        return call(get("/api/v1/grouphome/homeId.json", new QueryParams().put("mid", mid).put("groupId", groupId)),
                new JsonFieldHandler("homeId", String.class, null));
    }

    /** The list of default group images as the server sends it (the text of its JSON). */
    public static ContactResult fetchProfileImageList()
    {
        return call(get("/api/v1/grouphome/defaultProfileImages.json", null), new BasicResponseHandler());
    }

    /** A home's sharing settings (a ShareFlagsResponse), heard on the activity's UI thread. */
    public static NotificationResult load(Activity activity, String homeId, ApiCallback3 callback)
    {
        return ApiClient.getInstance().executeAsyncOnActivity(activity, SERVER,
                get("/api/v1/grouphome/shareFlags.json", new QueryParams().put("homeId", homeId)),
                new SyncResponseHandler(new ShareFlagsResponse()), callback, new ApiListener());
    }

    /** Changes some of a home's sharing settings, each given as a target and its new value. */
    public static NotificationResult updateSettings(Activity activity, String homeId, List<Pair<ShareTarget, Boolean>> settings,
            ApiCallback3 callback)
    {
        QueryParams params = new QueryParams().put("homeId", homeId);
        for (Pair<ShareTarget, Boolean> setting : settings)
            params.put(setting.first.value, setting.second);
        return ApiClient.getInstance().executeAsyncOnActivity(activity, SERVER, post("/api/v1/grouphome/updateShareFlags.json", params),
                new DoneHandler(), callback, new ApiListener());
    }

    private static HttpRequestBase get(String path, QueryParams params)
    {
        return new HttpGet(MyHomeRequests.buildUrl(SERVER, path, params));
    }

    private static HttpRequestBase post(String path, QueryParams params)
    {
        return new HttpPost(MyHomeRequests.buildUrl(SERVER, path, params));
    }

    /** Runs a blocking call; a failure passes on to the caller unchanged. */
    private static ContactResult call(HttpRequestBase request, ResponseHandler handler)
    {
        try
        {
            return ApiClient.getInstance().execute(SERVER, request, handler, new ApiListener());
        }
        catch (Exception e)
        {
            throw GroupHomeApi.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T) t;
    }

    /** Fills a group-home response from the answer's result. */
    static final class SyncResponseHandler extends JsonResponseHandler
    {
        private final BaseSyncResponse response;

        SyncResponseHandler(BaseSyncResponse response)
        {
            this.response = response;
        }

        @Override
        public final Object parseResult(JSONObject json)
        {
            response.parseJson(json);
            return response;
        }
    }

    /** An answer without a result, which counts as done once its code is 0. */
    static final class DoneHandler implements ResponseHandler
    {
        private final VoidResponseHandler checker = new VoidResponseHandler();

        @Override
        public final Object handleResponse(HttpResponse response) throws IOException
        {
            checker.handleResponse(response);
            return Boolean.TRUE;
        }
    }
}
