package stubs.server;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server part (not the app): the Keep server's JSON API at /keep/v1, for the account of the
 * access token. It keeps each account's contents as the app sent them, with the content id and the
 * revision it gives them; GET /contents?revision=n answers what changed after revision n (the
 * contents, and the ids of those deleted); POST /contents registers a content, PUT /contents/<id>
 * replaces one, POST /contents/delete deletes the contentIds it names; GET /user answers the bytes
 * the account's contents use (the sum of their items' sizes, and by item type) and its capacity.
 */
final class Keep {

    /** The storage each account is given (a plan's limit; the app's usage page shows the used size against it). */
    private static final long CAPACITY = 5L << 30;

    private final Store store;
    /** By account: its contents by content id, and the revision at which each deleted one went. */
    private final Map<String, Map<String, JSONObject>> contents = new LinkedHashMap<String, Map<String, JSONObject>>();
    private final Map<String, Map<String, Long>> deleted = new LinkedHashMap<String, Map<String, Long>>();
    private long revision;

    Keep(Store store) {
        this.store = store;
    }

    static boolean serves(String path) {
        return path.startsWith("/keep/v1/");
    }

    synchronized Content.Reply answer(Content.Call call) throws Exception {
        Store.Account me = call.caller(store);
        if (me == null) {
            return Content.Reply.status(401);
        }
        if (!contents.containsKey(me.mid)) {
            contents.put(me.mid, new LinkedHashMap<String, JSONObject>());
            deleted.put(me.mid, new LinkedHashMap<String, Long>());
        }
        Map<String, JSONObject> mine = contents.get(me.mid);
        String path = call.path.substring("/keep/v1".length());
        if (call.method.equals("GET") && path.equals("/contents")) {
            long since = call.number("revision", 0);
            JSONArray changed = new JSONArray();
            for (JSONObject content : mine.values()) {
                if (content.getLong("revision") > since) {
                    changed.put(content);
                }
            }
            JSONArray gone = new JSONArray();
            for (Map.Entry<String, Long> id : deleted.get(me.mid).entrySet()) {
                if (id.getValue() > since) {
                    gone.put(id.getKey());
                }
            }
            return Content.Reply.json(new JSONObject().put("revision", revision).put("contents", changed).put("deleted", gone));
        }
        if (call.method.equals("GET") && path.equals("/user")) {
            long used = 0;
            JSONObject usage = new JSONObject();
            for (JSONObject content : mine.values()) {
                JSONArray items = content.optJSONArray("contentData");
                for (int i = 0; items != null && i < items.length(); i++) {
                    long size = Math.max(items.getJSONObject(i).optLong("size"), 0);
                    String type = items.getJSONObject(i).optString("type");
                    usage.put(type, usage.optLong(type) + size);
                    used += size;
                }
            }
            JSONObject user = new JSONObject().put("usedSize", used).put("capacity", CAPACITY);
            return Content.Reply.json(new JSONObject().put("user", user).put("usage", usage));
        }
        if (call.method.equals("POST") && path.equals("/contents")) {
            return Content.Reply.json(save(mine, store.newId('k'), call.json()));
        }
        if (call.method.equals("PUT") && path.startsWith("/contents/") && mine.containsKey(path.substring(10))) {
            return Content.Reply.json(save(mine, path.substring(10), call.json()));
        }
        if (call.method.equals("POST") && path.equals("/contents/delete")) {
            JSONArray ids = call.json().optJSONArray("contentIds");
            revision++;
            for (int i = 0; ids != null && i < ids.length(); i++) {
                if (mine.remove(ids.getString(i)) != null) {
                    deleted.get(me.mid).put(ids.getString(i), revision);
                }
            }
            return Content.Reply.json(new JSONObject().put("revision", revision));
        }
        return null;
    }

    private JSONObject save(Map<String, JSONObject> mine, String contentId, JSONObject content) throws Exception {
        content.put("contentId", contentId).put("revision", ++revision);
        mine.put(contentId, content);
        return content;
    }
}
