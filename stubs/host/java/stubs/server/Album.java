package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server part (not the app): the album API at /album/v3. Each home (a group's or a user's,
 * by its homeId) keeps albums; an album keeps the photos whose metadata the app sends after it has
 * uploaded them to object storage (album/a/<oid>, which serves them back). Every change takes the
 * next number of the home, which the lists send as X-Album-LastModifiedId and the "updated" calls
 * read to answer only what changed since. A group's albums are its members'; a user's home is its
 * owner's; a one-to-one home (the app names the friend) is its two friends'.
 */
final class Album {

    private final Store store;
    private final Obs obs;
    private final Map<String, Shelf> homes = new LinkedHashMap<String, Shelf>();
    private long lastId = 0;

    /** The albums of one home. */
    static final class Shelf {
        final Map<Long, Entry> albums = new LinkedHashMap<Long, Entry>();
        final Map<Long, Entry> deleted = new LinkedHashMap<Long, Entry>();
        long revision;
    }

    static final class Entry {
        long id;
        String title;
        String owner;
        long created = System.currentTimeMillis();
        long modified = created;
        long modifiedId;
        final Map<Long, JSONObject> photos = new LinkedHashMap<Long, JSONObject>();
        final Map<Long, JSONObject> deletedPhotos = new LinkedHashMap<Long, JSONObject>();
        /** When each account last opened the album, by mid. */
        final Map<String, Long> seen = new LinkedHashMap<String, Long>();
    }

    Album(Store store, Obs obs) {
        this.store = store;
        this.obs = obs;
    }

    Content.Reply answer(Content.Call call) throws Exception {
        Store.Account me = call.caller(store);
        String homeId = call.param("homeId") != null ? call.param("homeId") : me == null ? null : me.mid;
        synchronized (store) {
            if (me != null && homeId != null && !homeId.equals(me.mid) && me.isFriend(homeId)) {
                // a one-to-one home: one for the two friends, whichever of them names the other
                homeId = Home.pair(homeId, me.mid);
            } else if (me == null || homeId == null || !(homeId.equals(me.mid)
                    || store.chats.containsKey(homeId) && store.chats.get(homeId).members.contains(me.mid))) {
                return Content.Reply.error(403, "not a member of home " + homeId);
            }
        }
        synchronized (this) {
            Shelf shelf = homes.get(homeId);
            if (shelf == null) {
                shelf = new Shelf();
                homes.put(homeId, shelf);
            }
            return answer(call, me, shelf);
        }
    }

    private Content.Reply answer(Content.Call call, Store.Account me, Shelf shelf) throws Exception {
        String[] parts = call.path.substring("/album/v3/".length()).split("/");
        String method = call.method;
        long id = parts.length > 1 ? parseId(parts[1]) : -1;
        switch (parts[0]) {
        case "albums": {
            boolean updated = parts.length > 1 && parts[1].equals("updated");
            if (parts.length > 1 && parts[1].equals("sync")) {
                return reportFailure(call, me);
            }
            long since = updated ? call.number("lastModifiedId", 0) : -1;
            JSONArray items = new JSONArray();
            for (Entry album : shelf.albums.values()) {
                if (album.modifiedId > since) {
                    items.put(json(album, true, me.mid));
                }
            }
            JSONObject result = new JSONObject().put(updated ? "updatedAlbums" : "items", items).put("albumCount", shelf.albums.size())
                    .put("albumCountLimit", 100).put("photoCountLimit", 1000);
            if (updated) {
                JSONArray deleted = new JSONArray();
                for (Entry album : shelf.deleted.values()) {
                    if (album.modifiedId > since) {
                        deleted.put(new JSONObject().put("id", album.id).put("status", "NORMAL"));
                    }
                }
                result.put("deletedAlbums", deleted);
            }
            return cursor(Content.Reply.ok(result), shelf);
        }
        case "room":
            return cursor(Content.Reply.ok(new JSONObject().put("albumCount", shelf.albums.size())), shelf);
        case "album": {
            if (parts.length == 1 && method.equals("POST")) {
                Entry album = new Entry();
                album.id = ++lastId;
                album.title = call.json().optString("title");
                album.owner = me.mid;
                album.modifiedId = ++shelf.revision;
                shelf.albums.put(album.id, album);
                return Content.Reply.ok(new JSONObject().put("items", new JSONArray().put(json(album, false, me.mid))));
            }
            if (parts.length > 1 && parts[1].equals("sync")) {
                return reportFailure(call, me);
            }
            Entry album = shelf.albums.get(id);
            if (album == null) {
                return Content.Reply.error(404, "no album " + id);
            }
            if (method.equals("PUT")) {
                album.title = call.json().optString("title", album.title);
                touch(album, shelf);
                return Content.Reply.ok(json(album, false, me.mid));
            }
            if (method.equals("DELETE")) {
                shelf.albums.remove(id);
                touch(album, shelf);
                shelf.deleted.put(id, album);
                return Content.Reply.ok(true);
            }
            if (parts.length > 2 && parts[2].equals("updated")) {
                long since = call.number("lastModifiedId", 0);
                JSONObject json = json(album, false, me.mid);
                JSONArray photos = new JSONArray();
                for (JSONObject photo : album.photos.values()) {
                    if (photo.optLong("modifiedId") > since) {
                        photos.put(photo);
                    }
                }
                JSONArray deleted = new JSONArray();
                for (JSONObject photo : album.deletedPhotos.values()) {
                    if (photo.optLong("modifiedId") > since) {
                        deleted.put(new JSONObject().put("id", photo.optLong("id")));
                    }
                }
                return cursor(Content.Reply.ok(json.put("photos", photos).put("deletedPhotos", deleted)), shelf);
            }
            JSONObject json = json(album, true, me.mid);
            album.seen.put(me.mid, System.currentTimeMillis());
            return cursor(Content.Reply.ok(json), shelf);
        }
        case "photos": {
            // the metadata of photos just uploaded to object storage
            Entry album = shelf.albums.get(id);
            if (album == null) {
                return Content.Reply.error(404, "no album " + id);
            }
            JSONArray photos = call.json().optJSONArray("photos");
            for (int i = 0; photos != null && i < photos.length(); i++) {
                JSONObject sent = photos.getJSONObject(i);
                Obs.Item object = obs.get("album/a/" + sent.optString("oid"));
                if (object == null || !object.complete()) {
                    return Content.Reply.error(404, "no object " + sent.optString("oid"));
                }
                long now = System.currentTimeMillis();
                JSONObject photo = new JSONObject().put("id", ++lastId).put("albumId", album.id).put("oid", sent.optString("oid"))
                        .put("width", sent.optInt("width")).put("height", sent.optInt("height"))
                        .put("shotted", sent.optLong("shotted", now)).put("status", "NORMAL").put("created", now)
                        .put("modified", now).put("owner", new JSONObject().put("mid", me.mid))
                        .put("exif", sent.optJSONObject("exif") == null ? new JSONObject() : sent.optJSONObject("exif"));
                if (photo.optInt("width") <= 0) {
                    int[] size = Obs.size(object.data);
                    photo.put("width", size[0]).put("height", size[1]);
                }
                album.photos.put(photo.getLong("id"), photo);
                touch(album, shelf);
                photo.put("modifiedId", album.modifiedId);
            }
            return Content.Reply.ok(true);
        }
        case "photo": {
            for (Entry album : shelf.albums.values()) {
                JSONObject photo = album.photos.get(id);
                if (photo == null) {
                    continue;
                }
                if (method.equals("DELETE")) {
                    album.photos.remove(id);
                    touch(album, shelf);
                    album.deletedPhotos.put(id, photo.put("modifiedId", album.modifiedId));
                    return Content.Reply.ok(true);
                }
                return Content.Reply.ok(photo);
            }
            return Content.Reply.error(404, "no photo " + id);
        }
        default:
            return null;
        }
    }

    private Content.Reply reportFailure(Content.Call call, Store.Account me) throws Exception {
        store.tell(me.mid + " could not sync the albums of " + call.param("homeId"));
        return Content.Reply.ok(true);
    }

    private static void touch(Entry album, Shelf shelf) {
        album.modified = System.currentTimeMillis();
        album.modifiedId = ++shelf.revision;
    }

    private static Content.Reply cursor(Content.Reply reply, Shelf shelf) {
        long last = 0;
        for (long id : shelf.albums.keySet()) {
            last = Math.max(last, id);
        }
        return reply.header("X-Album-LastId", Long.toString(last)).header("X-Album-LastModifiedId", Long.toString(shelf.revision));
    }

    private static long parseId(String id) {
        try {
            return Long.parseLong(id);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Whether the home has an album that is new to the viewer. */
    synchronized boolean hasNew(String homeId, String viewer) throws Exception {
        Shelf shelf = homes.get(homeId);
        for (Entry album : shelf == null ? new ArrayList<Entry>() : shelf.albums.values()) {
            if (isNew(album, viewer)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the album, or a photo in it, came from another account since the viewer last opened it. */
    private static boolean isNew(Entry album, String viewer) throws Exception {
        long seen = album.seen.containsKey(viewer) ? album.seen.get(viewer) : 0;
        boolean fresh = !album.owner.equals(viewer) && album.created > seen;
        for (JSONObject photo : album.photos.values()) {
            fresh |= !viewer.equals(photo.getJSONObject("owner").getString("mid")) && photo.getLong("created") > seen;
        }
        return fresh;
    }

    /** An album as the app reads it (AlbumItemModel) for the viewer, with its photos when asked. */
    private static JSONObject json(Entry album, boolean withPhotos, String viewer) throws Exception {
        List<JSONObject> photos = new ArrayList<JSONObject>(album.photos.values());
        Set<String> posters = new LinkedHashSet<String>();
        long lastPosted = 0;
        for (JSONObject photo : photos) {
            posters.add(photo.getJSONObject("owner").getString("mid"));
            lastPosted = Math.max(lastPosted, photo.getLong("created"));
        }
        JSONArray postedUsers = new JSONArray();
        for (String mid : posters) {
            postedUsers.put(new JSONObject().put("mid", mid));
        }
        JSONObject json = new JSONObject().put("id", album.id).put("title", album.title).put("created", album.created)
                .put("modified", album.modified).put("status", "NORMAL").put("newFlag", isNew(album, viewer)).put("photoCount", photos.size())
                .put("lastPosted", lastPosted).put("postedUserCount", posters.size())
                .put("owner", new JSONObject().put("mid", album.owner)).put("postedUsers", postedUsers);
        if (!photos.isEmpty()) {
            json.put("mainPhoto", photos.get(0));
        }
        if (withPhotos) {
            json.put("photos", new JSONArray(photos));
        }
        return json;
    }
}
