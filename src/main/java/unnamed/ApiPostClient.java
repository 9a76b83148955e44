package unnamed;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

import jp.quatenex.line.barato.common.access.DomainKey;

/**
 * Sends JSON bodies to an API server with POST or PUT and returns the raw reply.
 */
public final class ApiPostClient {

    private final DomainKey scope;
    private ServiceType session;

    public ApiPostClient(DomainKey scope) {
        this.scope = scope;
    }

    public void setSession(ServiceType session) {
        this.session = session;
    }

    public String post(String path, JSONObject body) {
        return send(new HttpPost(session.getBaseUrl() + path), body);
    }

    public String put(String path, JSONObject body) {
        return send(new HttpPut(session.getBaseUrl() + path), body);
    }

    private String send(HttpEntityEnclosingRequestBase request, JSONObject body) {
        StringEntity entity = new StringEntity(body.toString(), "UTF-8");
        entity.setContentType("application/json; charset=UTF-8");
        request.setEntity(entity);
        return ApiRequest.send(session, request, null, null);
    }

    /**
     * The "result" object of a reply envelope; a reply with an error code throws
     * AlbumApiException.
     */
    public static JSONObject parseResult(String body) {
        try {
            JSONObject root = new JSONObject(body);
            int code = root.optInt("code", 0);
            if (code != 0 || root.isNull("result")) {
                throw new AlbumApiException(code, root.optString("message"));
            }
            return root.getJSONObject("result");
        } catch (JSONException e) {
            throw new ApiRuntimeException(e);
        }
    }
}
