package unnamed;

import android.net.Uri;
import android.os.Looper;

import org.apache.http.client.methods.HttpGet;
import org.json.JSONObject;

/**
 * Fetches the rich menu of an official account from the home API server. The callback gets a
 * MenuResponse with the menu's JSON, or the error, on the main thread; the call itself returns at once.
 */
public final class RichMenuApi {

    private static final RichMenuApi instance = new RichMenuApi();

    private final ChatHandler handler = new ChatHandler(Looper.getMainLooper());

    private RichMenuApi() {
    }

    public static RichMenuApi getInstance() {
        return instance;
    }

    /**
     * Asks for the menu of the account mid at the given revision. Without a known home API host
     * the request cannot be made and fails at once.
     */
    public final void fetchRichMenu(String mid, long revision, final ApiCallback3 callback) throws ServiceException, ConnectionException {
        ServerConfig.load();
        String base = ServerConfig.getHomeApiUrl();
        if (StringUtils.isEmpty(base)) {
            throw new ConnectionException();
        }
        HttpGet request = new HttpGet(base + "/api/v1/richmenu/get.json?mid=" + Uri.encode(mid) + "&revision=" + revision);
        ApiClient.getInstance().executeAsync(ServerType.HOMEAPI, request, new JsonResponseHandler() {
            @Override
            public Object parseResult(JSONObject result) {
                return new MenuResponse(result.toString());
            }
        }, new ApiCallback3() {
            @Override
            public void onSuccess(Object result) {
                handler.postResult(callback, result);
            }

            @Override
            public void onError(Exception error) {
                handler.postError(callback, error);
            }
        }, new ApiListener());
    }
}
