package stubs.server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.handler.codec.http.DefaultHttpResponse;
import org.jboss.netty.handler.codec.http.HttpHeaders;
import org.jboss.netty.handler.codec.http.HttpRequest;
import org.jboss.netty.handler.codec.http.HttpResponse;
import org.jboss.netty.handler.codec.http.HttpResponseStatus;
import org.jboss.netty.handler.codec.http.HttpVersion;
import org.jboss.netty.handler.codec.http.QueryStringDecoder;
import org.json.JSONObject;

/**
 * Stand-in server part (not the app): the content servers beside the messaging ones, on the same
 * port. A request goes by its path to the part that serves it: the home, timeline and group-home
 * API (Home), the album API (Album), object storage (Obs), the sticker, theme and shop CDN
 * (Catalogue), the More menu, official accounts' rich menus and channel pages (Pages), Keep's
 * API (Keep) and the carriers' age-check pages (Carriers). A path
 * that none of them serves is left to the Thrift services.
 */
final class Content {

    final Store store;
    final Obs obs;
    final Home home;
    final Album album;
    final Catalogue catalogue;
    final Pages pages;
    final Keep keep;
    /** The carriers' age-check pages (Carriers), which the age-check service hands the app. */
    Carriers carriers;

    Content(Store store, Talk talk, File data) throws Exception {
        this.store = store;
        this.obs = new Obs(store, talk);
        this.catalogue = new Catalogue(store, data);
        this.album = new Album(store, obs);
        this.home = new Home(store, obs, this.album, this.catalogue);
        this.pages = new Pages(store, catalogue);
        this.keep = new Keep(store);
    }

    /** Makes what the catalogue names that lives in the messaging part: its official accounts. */
    void seed(StubServer server) throws Exception {
        pages.seed(catalogue.seed(server));
        // the default group images are public objects ("public/group/<oid>"), which the group home API lists
        home.groupImages = catalogue.data.optJSONArray("groupImages");
        for (int i = 0; home.groupImages != null && i < home.groupImages.length(); i++) {
            JSONObject image = home.groupImages.getJSONObject(i);
            obs.put("public/group/" + image.getString("oid"), catalogue.image(image.getString("image")), "image/png", null);
        }
    }

    /** The answer to a content request, or null when the path is not a content server's. */
    HttpResponse answer(HttpRequest request, String path, byte[] body, Map<String, String> headers, boolean secure)
            throws Exception {
        Call call = new Call(request.getMethod().getName(), path, request.getUri(), headers, body, secure);
        Reply reply;
        if (path.startsWith("/album/v3/")) {
            reply = album.answer(call);
        } else if (path.startsWith("/api/") || path.startsWith("/mapi/") || path.startsWith("/sapi/")
                || path.startsWith("/napi/")) {
            reply = path.startsWith("/api/v1/richmenu/") ? pages.answer(call) : home.answer(call);
        } else if (Catalogue.serves(path)) {
            reply = catalogue.answer(call);
        } else if (Pages.serves(path)) {
            reply = pages.answer(call);
        } else if (Keep.serves(path)) {
            reply = keep.answer(call);
        } else if (Carriers.serves(path)) {
            reply = carriers.answer(call);
        } else if (Obs.serves(path)) {
            reply = obs.answer(call);
        } else {
            return null;
        }
        if (reply == null) {
            store.tell("No content at " + call.method + " " + request.getUri());
            reply = Reply.status(404);
        }
        HttpResponse response = new DefaultHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.valueOf(reply.status));
        response.headers().set(HttpHeaders.Names.CONTENT_TYPE, reply.type);
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            response.headers().set(header.getKey(), header.getValue());
        }
        response.setContent(ChannelBuffers.wrappedBuffer(reply.body));
        HttpHeaders.setContentLength(response, reply.body.length);
        return response;
    }

    /** One request to a content server, with what the handlers read of it. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> headers;
        final byte[] body;
        /** The query's parameters, then those of a form body. */
        final Map<String, String> params = new LinkedHashMap<String, String>();
        /** Where this server is, as the app reached it: scheme, host and port. */
        final String base;

        Call(String method, String path, String uri, Map<String, String> headers, byte[] body, boolean secure) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
            add(new QueryStringDecoder(uri).getParameters());
            if (isForm(body)) {
                add(new QueryStringDecoder("?" + text()).getParameters());
            }
            String host = headers.get("host");
            this.base = (secure ? "https://" : "http://") + (host != null ? host : "localhost");
        }

        /** A body of "name=value" pairs, as the object storage requests send theirs, whatever their type says. */
        private static boolean isForm(byte[] body) {
            if (body.length == 0 || body.length > 8192 || body[0] == '{' || body[0] == '[') {
                return false;
            }
            boolean pair = false;
            for (byte b : body) {
                if (b < 0x20 || b > 0x7e) {
                    return false;
                }
                pair |= b == '=';
            }
            return pair;
        }

        private void add(Map<String, List<String>> values) {
            for (Map.Entry<String, List<String>> value : values.entrySet()) {
                if (!params.containsKey(value.getKey()) && !value.getValue().isEmpty()) {
                    params.put(value.getKey(), value.getValue().get(0));
                }
            }
        }

        String param(String name) {
            String value = params.get(name);
            return value == null || value.isEmpty() || value.equals("null") ? null : value;
        }

        long number(String name, long fallback) {
            try {
                return Long.parseLong(param(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object; an empty or other body gives an empty one. */
        JSONObject json() {
            try {
                return new JSONObject(text());
            } catch (Exception e) {
                return new JSONObject();
            }
        }

        /** The account the request is made for: by its access or channel token, else by the mid it names. */
        Store.Account caller(Store store) {
            for (String name : new String[] { "x-line-access", "x-line-channeltoken" }) {
                Store.Account account = store.byToken(headers.get(name));
                if (account != null) {
                    return account;
                }
            }
            synchronized (store) {
                return headers.get("x-line-mid") == null ? null : store.accounts.get(headers.get("x-line-mid"));
            }
        }
    }

    /** An answer: status, content type, body and extra headers. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new HashMap<String, String>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply status(int status) {
            return new Reply(status, "text/plain", new byte[0]);
        }

        static Reply bytes(String type, byte[] body) {
            return new Reply(200, type, body);
        }

        static Reply json(Object json) {
            return new Reply(200, "application/json; charset=UTF-8", String.valueOf(json).getBytes(StandardCharsets.UTF_8));
        }

        /** The API envelope that the home and album clients read: code 0 and the result. */
        static Reply ok(Object result) throws Exception {
            return json(new JSONObject().put("code", 0).put("message", "success").put("result",
                    result == null ? JSONObject.NULL : result));
        }

        /** The envelope with an error code (the home servers' PostErrorCode) and its message. */
        static Reply error(int code, String message) throws Exception {
            return json(new JSONObject().put("code", code).put("message", message).put("result", JSONObject.NULL));
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
