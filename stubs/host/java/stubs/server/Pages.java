package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server part (not the app): the pages the catalogue data (Catalogue) holds, with "{base}"
 * in them standing for this server's address as the app reached it. The More menu's list, at
 * /appresources/moretab/list.json (the menu's items, categories and banners; an item's icons at its
 * icon base "icons/<image>" there, with the size's file name after it); an official account's
 * rich menu, at /api/v1/richmenu/get.json?mid=... (in the home API's envelope; an account without
 * one gets an empty result); and the channel pages that the in-app browser opens, at
 * /channels/<channel id>; and the chat skins' list, at /skin/skinlist_android_v2 (one skin name a line).
 */
final class Pages {

    private final Store store;
    private final Catalogue catalogue;
    /** Rich menus by the mid of their official account, filled once the accounts exist. */
    final Map<String, JSONObject> richMenus = new LinkedHashMap<String, JSONObject>();

    Pages(Store store, Catalogue catalogue) {
        this.store = store;
        this.catalogue = catalogue;
    }

    /** Keeps the rich menus of the catalogue's official accounts, now made, by their mids. */
    void seed(Map<String, String> mids) throws Exception {
        JSONArray accounts = catalogue.data.optJSONArray("officialAccounts");
        for (int i = 0; accounts != null && i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            if (account.has("richMenu")) {
                richMenus.put(mids.get(account.getString("name")), account.getJSONObject("richMenu"));
            }
        }
    }

    static boolean serves(String path) {
        return path.startsWith("/appresources/moretab/") || path.startsWith("/channels/") || path.equals("/skin/skinlist_android_v2");
    }

    Content.Reply answer(Content.Call call) throws Exception {
        if (call.path.equals("/appresources/moretab/list.json")) {
            return Content.Reply.json(fill(catalogue.data.getJSONObject("moreMenu"), call));
        }
        if (call.path.startsWith("/appresources/moretab/icons/")) {
            // an item's icon base, with the size's file name after it
            String[] parts = call.path.split("/");
            byte[] png = parts.length > 4 ? catalogue.image(parts[4] + ".png") : null;
            return png == null ? null : Content.Reply.bytes("image/png", png);
        }
        if (call.path.equals("/api/v1/richmenu/get.json")) {
            if (call.caller(store) == null) {
                return Content.Reply.error(7, "not signed in");
            }
            JSONObject menu = richMenus.get(call.param("mid"));
            return Content.Reply.ok(menu == null ? null : fill(menu, call));
        }
        if (call.path.equals("/skin/skinlist_android_v2")) {
            JSONArray skins = catalogue.data.getJSONArray("skins");
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < skins.length(); i++) {
                list.append(skins.getString(i)).append('\n');
            }
            // a CDN file: its tag lets the app keep it
            return new Content.Reply(200, "text/plain; charset=UTF-8", list.toString().getBytes(StandardCharsets.UTF_8))
                    .header("ETag", "\"" + Integer.toHexString(list.toString().hashCode()) + "\"");
        }
        if (call.path.startsWith("/channels/")) {
            JSONArray channels = catalogue.data.optJSONArray("channels");
            for (int i = 0; channels != null && i < channels.length(); i++) {
                JSONObject channel = channels.getJSONObject(i);
                if (call.path.equals("/channels/" + channel.getString("id"))) {
                    return new Content.Reply(200, "text/html; charset=UTF-8",
                            channel.getString("page").replace("{base}", call.base).getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return null;
    }

    /** The data with this server's address in place of "{base}". */
    private static JSONObject fill(JSONObject data, Content.Call call) throws Exception {
        return new JSONObject(data.toString().replace("{base}", call.base.replace("/", "\\/")));
    }
}
