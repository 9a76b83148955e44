package com.linecorp.linekeep.bo;

import android.content.Context;
import android.net.Uri;

import com.linecorp.linekeep.dto.KeepContentDTO;
import com.linecorp.linekeep.dto.KeepUserResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collection;

import jp.quatenex.line.barato.common.access.LineAccessHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpUtils;
import unnamed.KeepApiException;
import unnamed.KeepResultCode;
import unnamed.ServerManager;

/**
 * The client of the Keep server's JSON API. Requests carry the account's access token; an answer
 * other than 2xx becomes a KeepApiException with the server's code (or the HTTP status when it
 * sent none), a failed connection an IOException. The server's address is the "keep_api_url" Keep
 * setting, or the Keep path of the talk server that the server manager resolves.
 */
public class KeepApiClient {

    static final String PREF_API_URL = "keep_api_url";

    private static final int TIMEOUT_MS = 20000;

    private final Context context;

    public KeepApiClient(Context context) {
        this.context = context.getApplicationContext();
    }

    final String getBaseUrl() {
        String url = context.getSharedPreferences(KeepContentBO.PREFS, Context.MODE_PRIVATE).getString(PREF_API_URL, null);
        if (url == null) {
            url = (HttpUtils.isSecure() ? "https://" : "http://") + ServerManager.getInstance().getTalkHost() + "/keep/v1";
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** The contents changed since a revision: {"revision", "contents": [...], "deleted": [contentId...]}. */
    public JSONObject getContents(long revision) throws IOException, KeepApiException {
        return request("GET", "/contents?revision=" + revision, null);
    }

    /** Registers a content; the answer is the content as the server keeps it. */
    public JSONObject createContent(KeepContentDTO content) throws IOException, KeepApiException {
        return request("POST", "/contents", toJson(content));
    }

    public JSONObject updateContent(KeepContentDTO content) throws IOException, KeepApiException {
        return request("PUT", "/contents/" + Uri.encode(content.getContentId()), toJson(content));
    }

    public void deleteContents(Collection<String> contentIds) throws IOException, KeepApiException {
        JSONObject body = new JSONObject();
        try {
            body.put("contentIds", new JSONArray(contentIds));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        request("POST", "/contents/delete", body);
    }

    /** The account's storage: its capacity, what it uses and the use by content type. */
    public KeepUserResponse getUser() throws IOException, KeepApiException {
        return new KeepUserResponse(request("GET", "/user", null));
    }

    static JSONObject toJson(KeepContentDTO content) {
        JSONObject json = new JSONObject();
        try {
            json.put("clientId", content.getClientId());
            json.put("serviceType", content.getServiceType().code);
            JSONArray items = new JSONArray();
            for (int i = 0; i < content.getContentItems().size(); i++) {
                items.put(content.getContentItems().get(i).toJson());
            }
            json.put("contentData", items);
            json.put("source", content.getSource().toJson());
            json.put("createdTime", content.getCreatedTime());
            json.put("modifiedTime", content.getModifiedTime());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    private JSONObject request(String method, String path, JSONObject body) throws IOException, KeepApiException {
        HttpURLConnection connection = (HttpURLConnection) new URL(getBaseUrl() + path).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("X-Line-Access", LineAccessHelper.getAccessToken());
            if (body != null) {
                byte[] bytes = body.toString().getBytes("UTF-8");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                connection.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
            }
            int status = connection.getResponseCode();
            boolean ok = status / 100 == 2;
            String text = read(ok ? connection.getInputStream() : connection.getErrorStream());
            JSONObject json = parse(text);
            if (!ok) {
                int code = json == null ? status : json.optInt("code", status);
                String message = json == null ? null : json.optString("message", null);
                throw new KeepApiException(code, message == null ? "HTTP " + status : message);
            }
            if (json == null && text.length() > 0) {
                throw new KeepApiException(KeepResultCode.HTTP_ERROR.code, "not JSON: " + text);
            }
            return json == null ? new JSONObject() : json;
        } finally {
            connection.disconnect();
        }
    }

    private static JSONObject parse(String text) {
        try {
            return text.length() == 0 ? null : new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
