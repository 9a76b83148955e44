package stubs.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.NotificationType;
import unnamed.OperationType;

/**
 * Stand-in server part (not the app): the home, timeline and group-home API (the myhome, timeline
 * and home API servers, all answering in the {code, message, result} envelope). It keeps the posts
 * that accounts write to their own or a group's home, with their comments, likes and shares; each
 * account's privacy groups, the friends it hides from its timeline and those it keeps from seeing
 * its posts, its hidden group homes and the notifications it gets when someone likes, comments on
 * or shares its posts. A post is read by its author, and by others as its read permission allows:
 * ALL everyone, FRIEND the author's friends, GROUP the members of the privacy groups it names, NONE
 * nobody else; a group home's posts by the group's members, a one-to-one home's by its two accounts.
 * A timeline lists the readable posts of the account and its friends, newest first. A home has new posts for an account while others posted in it since the
 * account last read it.
 */
final class Home {

    private static final int PAGE = 20;
    /** Error codes of the home servers (the app's PostErrorCode). */
    private static final int DELETED_POST = 1;
    private static final int ACCESS_DENIED = 3;
    private static final int AUTHORIZATION_FAILED = 7;
    /** A group home's share flags as the app sends them (its ShareTarget values), each with the key it is answered under. */
    private static final Map<String, String> SHARE_TARGETS = Map.of("WHOLE", "whole", "NOTE_POST", "notePost", "NOTE_CMTLIKE", "noteCmtLike");

    private final Store store;
    private final Obs obs;
    /** The sticker CDN's pictures, whose sizes a post's stickers get. */
    private final Catalogue catalogue;
    private final Map<Long, Post> posts = new LinkedHashMap<Long, Post>();
    private final Map<String, Person> people = new LinkedHashMap<String, Person>();
    /** The catalogue's default group images (their oids under public/group), which a group's image may be copied from. */
    JSONArray groupImages;
    /** Set by a test (StubServer.answerNoPost): post/get answers success with no post in it. */
    boolean noPost;
    private long lastId = System.currentTimeMillis() / 1000;

    static final class Post {
        long id;
        String home;
        /** The two accounts of a one-to-one home (their mids, in order) when the post is in one. */
        String pair;
        String author;
        long created;
        long updated;
        String visibility = "ALL";
        final List<Long> gids = new ArrayList<Long>();
        JSONObject contents = new JSONObject();
        JSONObject additional;
        JSONObject origin;
        long sharedFrom;
        boolean deleted;
        int toTalk;
        int toPost;
        int nextSn = 1;
        final List<JSONObject> comments = new ArrayList<JSONObject>();
        final Map<String, JSONObject> likes = new LinkedHashMap<String, JSONObject>();
    }

    static final class PrivacyGroup {
        long gid;
        String name;
        final Set<String> members = new LinkedHashSet<String>();
        long memberUpdated;
        long updated;
    }

    /** What the home servers keep for one account. */
    static final class Person {
        final Set<String> hidden = new LinkedHashSet<String>();
        final Set<String> blocked = new LinkedHashSet<String>();
        final Set<String> hiddenHomes = new LinkedHashSet<String>();
        final Map<Long, PrivacyGroup> groups = new LinkedHashMap<Long, PrivacyGroup>();
        final Map<Long, Long> deletedGroups = new LinkedHashMap<Long, Long>();
        final List<JSONObject> notifications = new ArrayList<JSONObject>();
        final Map<String, Boolean> notiSettings = new LinkedHashMap<String, Boolean>();
        final Map<String, JSONObject> shareFlags = new LinkedHashMap<String, JSONObject>();
        /** When the account last read each home (the first page of its posts), by home id. */
        final Map<String, Long> read = new LinkedHashMap<String, Long>();
        long notificationsRead;
        boolean autoOpen = true;
        String cover;
    }

    private final Album album;

    Home(Store store, Obs obs, Album album, Catalogue catalogue) {
        this.store = store;
        this.obs = obs;
        this.album = album;
        this.catalogue = catalogue;
    }

    private Person person(String mid) {
        Person person = people.get(mid);
        if (person == null) {
            person = new Person();
            for (String type : new String[] { "ALLOW_NOTI", "COMMENT", "LIKE", "SHARE" }) {
                person.notiSettings.put(type, true);
            }
            people.put(mid, person);
        }
        return person;
    }

    private long newId() {
        return ++lastId;
    }

    Content.Reply answer(Content.Call call) throws Exception {
        Store.Account me = call.caller(store);
        if (call.path.startsWith("/api/v1/log/") || call.path.equals("/api/v1/user/changedLanguage.json")) {
            return Content.Reply.ok(null);
        }
        if (me == null) {
            return Content.Reply.error(AUTHORIZATION_FAILED, "not signed in");
        }
        if (me.refusal != null) {
            // an account whose calls the server refuses (see StubServer.refuse) is refused here too
            return Content.Reply.status(500);
        }
        synchronized (store) {
            synchronized (this) {
                return answer(call, me);
            }
        }
    }

    private Content.Reply answer(Content.Call call, Store.Account me) throws Exception {
        JSONObject body = call.json();
        switch (call.path) {
        // ---- posts
        case "/api/v21/post/create.json":
            return Content.Reply.ok(new JSONObject().put("post", json(create(call, me, body), me.mid)));
        case "/api/v21/post/update.json": {
            Post post = posts.get(body.optJSONObject("postInfo").optLong("postId"));
            if (post == null || post.deleted) {
                return Content.Reply.error(DELETED_POST, "no such post");
            }
            if (!post.author.equals(me.mid)) {
                return Content.Reply.error(ACCESS_DENIED, "not the author");
            }
            permission(post, body.optJSONObject("postInfo").optJSONObject("readPermission"));
            post.contents.put("text", body.optJSONObject("contents").optString("text"));
            post.updated = System.currentTimeMillis();
            return Content.Reply.ok(new JSONObject().put("post", json(post, me.mid)));
        }
        case "/api/v21/post/get.json": {
            if (noPost) {
                return Content.Reply.ok(null);
            }
            Post post = posts.get(call.number("postId", -1));
            Content.Reply denied = check(post, me);
            return denied != null ? denied : Content.Reply.ok(new JSONObject().put("post", json(post, me.mid)));
        }
        case "/api/v21/post/delete.json": {
            Post post = posts.get(call.number("postId", -1));
            if (post == null || !post.author.equals(me.mid)) {
                return Content.Reply.error(ACCESS_DENIED, "not the author");
            }
            post.deleted = true;
            return Content.Reply.ok(null);
        }
        case "/api/v21/post/report.json":
            store.tell(me.mid + " reports post " + call.param("postId") + " (reason " + call.param("reason") + ")");
            return Content.Reply.ok(null);
        case "/api/v21/post/sendPostToTalk.json": {
            Post post = posts.get(call.number("postId", -1));
            Content.Reply denied = check(post, me);
            if (denied != null) {
                return denied;
            }
            post.toTalk++;
            return Content.Reply.ok(new JSONObject().put("receiveMid", call.param("receiveMid")));
        }
        case "/api/v21/post/list.json": {
            String home = call.param("homeId") != null ? call.param("homeId") : me.mid;
            List<Post> list = new ArrayList<Post>();
            String pair = pair(call, me);
            for (Post post : posts.values()) {
                if ((pair != null ? pair.equals(post.pair) : home.equals(post.home) && post.pair == null) && readable(post, me.mid)) {
                    list.add(post);
                }
            }
            if (call.param("postId") == null) {
                person(me.mid).read.put(home, System.currentTimeMillis());
            }
            return Content.Reply.ok(page(list, call, me.mid).put("home", home(home, me.mid)));
        }
        case "/api/v21/post/shared/list.json": {
            List<Post> list = new ArrayList<Post>();
            for (Post post : posts.values()) {
                if (post.sharedFrom == call.number("originalPostId", -2) && readable(post, me.mid)) {
                    list.add(post);
                }
            }
            return Content.Reply.ok(page(list, call, me.mid));
        }
        case "/mapi/v21/activities":
            return Content.Reply.ok(page(timeline(me), call, me.mid));
        case "/mapi/v21/mergeActivities": {
            // posts merged under one id: the readable posts of the account the id names
            List<Post> list = new ArrayList<Post>();
            for (Post post : timeline(me)) {
                if (post.author.equals(call.param("mergeId"))) {
                    list.add(post);
                }
            }
            return Content.Reply.ok(page(list, call, me.mid));
        }
        case "/api/v21/home/updateCover.json": {
            person(me.mid).cover = call.param("coverImageId");
            return Content.Reply.ok(new JSONObject().put("home", home(me.mid, me.mid)).put("post", JSONObject.NULL));
        }
        // ---- likes and comments
        case "/api/v21/like/create.json": {
            Post post = posts.get(parseId(body.optString("activityExternalId")));
            Content.Reply denied = check(post, me);
            if (denied != null) {
                return denied;
            }
            JSONObject like = new JSONObject().put("likeSn", post.nextSn++).put("from", user(me.mid)).put("likeType",
                    body.optString("likeType")).put("updatedTime", System.currentTimeMillis()).put("sharedByLike",
                            body.optBoolean("sharable"));
            post.likes.put(me.mid, like);
            if (body.optBoolean("sharable")) {
                post.toPost++;
            }
            notify(post, me, "like");
            return Content.Reply.ok(likes(post));
        }
        case "/api/v21/like/getList.json":
        case "/api/v21/like/get.json": {
            Post post = posts.get(parseId(call.param("activityExternalId")));
            Content.Reply denied = check(post, me);
            if (denied != null) {
                return denied;
            }
            return Content.Reply.ok(call.path.endsWith("getList.json") ? likes(post)
                    : new JSONObject().put("like", post.likes.containsKey(me.mid) ? post.likes.get(me.mid) : JSONObject.NULL));
        }
        case "/api/v21/like/cancel/sharedPost.json": {
            Post post = posts.get(parseId(call.param("activityExternalId")));
            if (post != null) {
                post.likes.remove(me.mid);
            }
            return Content.Reply.ok(null);
        }
        case "/api/v21/comment/create.json": {
            Post post = posts.get(parseId(body.optString("activityExternalId")));
            Content.Reply denied = check(post, me);
            if (denied != null) {
                return denied;
            }
            // each named user as a comment's writer is named, by the account the app sent
            JSONArray recalls = body.optJSONArray("recallInfos");
            for (int i = 0; recalls != null && i < recalls.length(); i++) {
                JSONObject recall = recalls.getJSONObject(i);
                recall.put("user", user(recall.getJSONObject("user").optString("actorId")));
            }
            JSONObject comment = new JSONObject().put("commentSn", post.nextSn++).put("activityExternalId", String.valueOf(post.id))
                    .put("from", user(me.mid)).put("createdTime", System.currentTimeMillis())
                    .put("commentText", body.optString("commentText")).put("contentsList", body.optJSONArray("contentsList"))
                    .put("recallInfos", recalls);
            post.comments.add(comment);
            notify(post, me, "comment");
            return Content.Reply.ok(new JSONObject().put("comment", comment));
        }
        case "/api/v21/comment/getList.json": {
            Post post = posts.get(parseId(call.param("activityExternalId")));
            Content.Reply denied = check(post, me);
            if (denied != null) {
                return denied;
            }
            return Content.Reply.ok(new JSONObject().put("commentCount", post.comments.size())
                    .put("commentList", new JSONArray(post.comments)).put("existNext", false));
        }
        case "/api/v21/comment/delete.json": {
            Post post = posts.get(parseId(call.param("activityExternalId")));
            if (post != null) {
                int sn = (int) call.number("commentSn", -1);
                post.comments.removeIf(c -> c.optInt("commentSn") == sn
                        && (post.author.equals(me.mid) || me.mid.equals(c.optJSONObject("from").optString("mid"))));
            }
            return Content.Reply.ok(null);
        }
        // ---- the timeline's state and lists
        case "/mapi/v21/status/info": {
            JSONArray homes = new JSONArray();
            Set<String> authors = new LinkedHashSet<String>();
            for (Post post : timeline(me)) {
                authors.add(post.home);
            }
            for (String home : authors) {
                homes.put(summary(home, me.mid).put("homeId", home));
            }
            return Content.Reply.ok(new JSONObject().put("homes", homes));
        }
        case "/mapi/v21/status/newpost": {
            long since = call.number("createdTime", -1);
            boolean fresh = false;
            for (Post post : timeline(me)) {
                fresh |= !post.author.equals(me.mid) && post.created > since;
            }
            return Content.Reply.ok(new JSONObject().put("isNewPost", fresh));
        }
        case "/sapi/v21/timelineinit":
            return Content.Reply.ok(new JSONObject().put("autoOpen", person(me.mid).autoOpen));
        case "/mapi/v21/contact/autoopen/update":
            person(me.mid).autoOpen = body.optBoolean("autoOpen", true);
            return Content.Reply.ok(null);
        case "/mapi/v21/contact/hide/add":
        case "/mapi/v21/contact/hide/del":
        case "/mapi/v21/contact/block/add":
        case "/mapi/v21/contact/release/add": {
            Set<String> set = call.path.contains("/hide/") ? person(me.mid).hidden : person(me.mid).blocked;
            JSONArray ids = body.optJSONArray("contactIds");
            for (int i = 0; ids != null && i < ids.length(); i++) {
                if (call.path.endsWith("/hide/add") || call.path.endsWith("/block/add")) {
                    set.add(ids.optString(i));
                } else {
                    set.remove(ids.optString(i));
                }
            }
            return Content.Reply.ok(null);
        }
        case "/mapi/v21/contacts/hide":
        case "/mapi/v21/contacts/block":
            return Content.Reply.ok(new JSONObject().put("contactIds",
                    new JSONArray(call.path.endsWith("hide") ? person(me.mid).hidden : person(me.mid).blocked)));
        // ---- privacy groups
        case "/mapi/v21/home/buddygroup/create": {
            PrivacyGroup group = new PrivacyGroup();
            group.gid = newId();
            group.name = body.optString("name");
            members(group, body.optJSONArray("members"), true);
            person(me.mid).groups.put(group.gid, group);
            return Content.Reply.ok(counts(group));
        }
        case "/mapi/v21/home/buddygroup/update": {
            PrivacyGroup group = person(me.mid).groups.get(body.optLong("gid"));
            if (group == null) {
                return Content.Reply.error(ACCESS_DENIED, "no such group");
            }
            group.name = body.optString("name", group.name);
            members(group, body.optJSONArray("addMembers"), true);
            members(group, body.optJSONArray("delMembers"), false);
            group.updated = System.currentTimeMillis();
            return Content.Reply.ok(counts(group));
        }
        case "/mapi/v21/home/buddygroup/delete":
            if (person(me.mid).groups.remove(body.optLong("gid")) != null) {
                person(me.mid).deletedGroups.put(body.optLong("gid"), System.currentTimeMillis());
            }
            return Content.Reply.ok(null);
        case "/mapi/v21/home/buddygroup/sync": {
            long since = call.number("lastUpdated", 0);
            JSONArray updated = new JSONArray();
            for (PrivacyGroup group : person(me.mid).groups.values()) {
                if (group.updated > since) {
                    updated.put(counts(group).put("name", group.name));
                }
            }
            JSONArray deleted = new JSONArray();
            for (Map.Entry<Long, Long> gone : person(me.mid).deletedGroups.entrySet()) {
                if (gone.getValue() > since) {
                    deleted.put(gone.getKey());
                }
            }
            return Content.Reply.ok(new JSONObject().put("updated", updated).put("deleted", deleted)
                    .put("lastUpdated", System.currentTimeMillis()));
        }
        case "/mapi/v21/home/buddygroup/syncMember": {
            JSONArray asked = body.optJSONArray("gparams");
            JSONArray updated = new JSONArray();
            for (int i = 0; asked != null && i < asked.length(); i++) {
                PrivacyGroup group = person(me.mid).groups.get(asked.optJSONObject(i).optLong("gid"));
                if (group != null && group.memberUpdated != asked.optJSONObject(i).optLong("memberUpdated")) {
                    updated.put(counts(group).put("members", new JSONArray(group.members)));
                }
            }
            return Content.Reply.ok(new JSONObject().put("updated", updated));
        }
        // ---- notifications of likes, comments and shares
        case "/napi/v2/nc/fetch/notifications.json": {
            long after = call.number("revision", 0);
            JSONArray list = new JSONArray();
            for (JSONObject notification : person(me.mid).notifications) {
                if (notification.optLong("revision") > after) {
                    list.put(notification);
                }
            }
            person(me.mid).notificationsRead = lastRevision(person(me.mid));
            return Content.Reply.ok(new JSONObject().put("notifications", list));
        }
        case "/napi/v2/nc/badge/count.json": {
            int count = 0;
            for (JSONObject notification : person(me.mid).notifications) {
                count += notification.optLong("revision") > person(me.mid).notificationsRead ? 1 : 0;
            }
            return Content.Reply.ok(new JSONObject().put("count", count));
        }
        case "/napi/v2/nc/notisetting/update.json": {
            JSONArray settings = body.optJSONArray("notiSettings");
            for (int i = 0; settings != null && i < settings.length(); i++) {
                person(me.mid).notiSettings.put(settings.optJSONObject(i).optString("notiType"),
                        settings.optJSONObject(i).optBoolean("noti"));
            }
        }
        // fall through: the settings as they are now
        case "/napi/v2/nc/notisetting/info.json": {
            JSONArray settings = new JSONArray();
            for (Map.Entry<String, Boolean> setting : person(me.mid).notiSettings.entrySet()) {
                settings.put(new JSONObject().put("notiType", setting.getKey()).put("noti", setting.getValue()));
            }
            return Content.Reply.ok(new JSONObject().put("notiSettings", settings));
        }
        // ---- group homes
        case "/api/v1/grouphome/groups.json":
            return Content.Reply.ok(new JSONObject()
                    .put("otoGroups", new JSONObject().put("revision", System.currentTimeMillis()).put("groups", groupHomes(me, -1)))
                    .put("hideGroups", new JSONObject().put("groups", hiddenHomes(me)))
                    .put("groupNews", new JSONObject().put("revision", lastId).put("groups", groupNews(me))));
        case "/api/v1/grouphome/updatedGroups.json":
            return Content.Reply.ok(new JSONObject().put("revision", System.currentTimeMillis()).put("fetchMode", "all")
                    .put("updated", groupHomes(me, call.number("revision", 0))).put("deleted", new JSONArray()));
        case "/api/v1/grouphome/newFlags.json":
            return Content.Reply.ok(new JSONObject().put("revision", lastId).put("updated", groupNews(me)));
        case "/api/v1/grouphome/hiddenGroups.json":
            return Content.Reply.ok(new JSONObject().put("hideGroups", hiddenHomes(me)));
        case "/api/v1/grouphome/hide.json":
        case "/api/v1/grouphome/show.json":
            if (call.path.endsWith("hide.json")) {
                person(me.mid).hiddenHomes.add(call.param("homeId"));
            } else {
                person(me.mid).hiddenHomes.remove(call.param("homeId"));
            }
            return Content.Reply.ok(new JSONObject().put("done", true));
        case "/api/v1/grouphome/homeId.json":
            return Content.Reply.ok(new JSONObject().put("homeId", call.param("groupId")));
        case "/api/v1/grouphome/notification.json":
            return Content.Reply.ok(new JSONObject().put("notification", person(me.mid).notiSettings.get("ALLOW_NOTI")));
        case "/api/v1/grouphome/defaultProfileImages.json": {
            JSONArray result = new JSONArray();
            for (int i = 0; groupImages != null && i < groupImages.length(); i++) {
                String oid = groupImages.getJSONObject(i).getString("oid");
                result.put(new JSONObject().put("serviceCode", "public").put("sid", "group").put("oid", oid).put("tid", "preview"));
            }
            return Content.Reply.ok(result);
        }
        case "/api/v1/grouphome/shareFlags.json":
        case "/api/v1/grouphome/updateShareFlags.json": {
            JSONObject flags = person(me.mid).shareFlags.get(call.param("homeId"));
            if (flags == null) {
                flags = new JSONObject().put("whole", true).put("notePost", true).put("noteCmtLike", true).put("album", true)
                        .put("albumPhoto", true);
                person(me.mid).shareFlags.put(call.param("homeId"), flags);
            }
            for (String key : call.params.keySet()) {
                if (SHARE_TARGETS.containsKey(key)) {
                    flags.put(SHARE_TARGETS.get(key), Boolean.parseBoolean(call.params.get(key)));
                }
            }
            return Content.Reply.ok(flags);
        }
        // ---- a user's popup and chat-room home
        case "/api/v1/userpopup/get.json":
        case "/api/v1/userpopup/getDetail.json": {
            String mid = call.param("userMid");
            JSONObject summary = new JSONObject().put("hasNewPost", hasNew(mid, me.mid)).put("expireTime", 0);
            JSONArray photos = new JSONArray();
            for (Post post : posts.values()) {
                JSONArray media = post.contents.optJSONArray("media");
                if (post.author.equals(mid) && readable(post, me.mid) && media != null && media.length() > 0) {
                    photos.put(new JSONObject(media.getJSONObject(0).toString()).put("postId", String.valueOf(post.id)));
                }
            }
            summary.put("recentPhotos", photos);
            return Content.Reply.ok(merge(summary, cover(mid)));
        }
        case "/api/v1/talkroom/get.json":
            return Content.Reply.ok(new JSONObject().put("hasNewPost", hasNew(call.param("userMid"), me.mid)).put("expireTime", 0));
        default:
            return null;
        }
    }

    // ---- posts

    private Post create(Content.Call call, Store.Account me, JSONObject body) throws Exception {
        Post post = new Post();
        post.id = newId();
        post.home = call.param("homeId") != null ? call.param("homeId") : me.mid;
        post.pair = pair(call, me);
        post.author = me.mid;
        post.created = post.updated = System.currentTimeMillis();
        JSONObject info = body.optJSONObject("postInfo");
        permission(post, info == null ? null : info.optJSONObject("readPermission"));
        JSONObject contents = body.optJSONObject("contents");
        post.contents = contents == null ? new JSONObject() : contents;
        JSONArray media = post.contents.optJSONArray("media");
        for (int i = 0; media != null && i < media.length(); i++) {
            JSONObject item = media.getJSONObject(i);
            // where the object was uploaded, and its size when the app sent none
            String space = obs.get("album/a/" + item.optString("objectId")) != null ? "album/a" : "myhome/h";
            item.put("serviceName", space.substring(0, space.indexOf('/'))).put("obsNamespace", space.substring(space.indexOf('/') + 1));
            Obs.Item object = obs.get(space + "/" + item.optString("objectId"));
            if (object != null && item.optInt("width") <= 0) {
                int[] size = Obs.size(object.data);
                item.put("width", size[0]).put("height", size[1]);
            }
        }
        JSONArray stickers = post.contents.optJSONArray("stickers");
        for (int i = 0; stickers != null && i < stickers.length(); i++) {
            // each sticker's size, of the picture the sticker CDN serves for it, as the app sends none
            JSONObject item = stickers.getJSONObject(i);
            byte[] image = item.optInt("width") > 0 ? null : catalogue.stickerImage(item.optLong("id"));
            if (image != null) {
                int[] size = Obs.size(image);
                item.put("width", size[0]).put("height", size[1]);
            }
        }
        if (post.contents.has("sharedPostId")) {
            Post shared = posts.get(post.contents.optLong("sharedPostId"));
            if (shared != null && readable(shared, me.mid)) {
                post.sharedFrom = shared.id;
                shared.toPost++;
                notify(shared, me, "share");
            }
        }
        post.additional = body.optJSONObject("additionalContents");
        post.origin = body.optJSONObject("originInfo");
        posts.put(post.id, post);
        // the accounts whose timeline it reaches hear that the timeline has news (NotificationType's number)
        for (Store.Account account : store.accounts.values()) {
            if (account != me && timeline(account).contains(post)) {
                store.push(account, OperationType.END_OF_OPERATION, 0,
                        String.valueOf(NotificationType.TIMELINE_ITEM_EXIST.getValue()), String.valueOf(post.created), null, null);
            }
        }
        return post;
    }

    private static void permission(Post post, JSONObject permission) {
        if (permission == null) {
            return;
        }
        post.visibility = permission.optString("type", "ALL");
        post.gids.clear();
        JSONArray gids = permission.optJSONArray("gids");
        for (int i = 0; gids != null && i < gids.length(); i++) {
            post.gids.add(gids.optLong(i));
        }
    }

    private static long parseId(String id) {
        try {
            return Long.parseLong(id);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /**
     * The one-to-one home that a group-home request naming another account means: one home for the two, whichever
     * of them names the other; null for any other request.
     */
    private String pair(Content.Call call, Store.Account me) {
        String other = call.param("homeId");
        if (!"GROUPHOME".equals(call.param("sourceType")) || other == null || other.equals(me.mid) || !store.accounts.containsKey(other)) {
            return null;
        }
        return pair(other, me.mid);
    }

    /** The key of the one-to-one home of two accounts, the same whichever of them names the other. */
    static String pair(String one, String other) {
        return one.compareTo(other) < 0 ? one + other : other + one;
    }

    /** Whether the account may read the post. */
    private boolean readable(Post post, String mid) {
        if (post.deleted) {
            return false;
        }
        if (post.author.equals(mid)) {
            return true;
        }
        if (post.pair != null) {
            return post.pair.contains(mid);
        }
        Store.Chat chat = store.chats.get(post.home);
        if (chat != null) {
            return chat.members.contains(mid);
        }
        Store.Account author = store.accounts.get(post.author);
        if (author == null || author.blocks(mid) || person(post.author).blocked.contains(mid)) {
            return false;
        }
        switch (post.visibility) {
        case "ALL":
            return true;
        case "FRIEND":
            return author.isFriend(mid);
        case "GROUP":
            for (long gid : post.gids) {
                PrivacyGroup group = person(post.author).groups.get(gid);
                if (group != null && group.members.contains(mid)) {
                    return true;
                }
            }
            return false;
        default:
            return false;
        }
    }

    private Content.Reply check(Post post, Store.Account me) throws Exception {
        if (post == null || post.deleted) {
            return Content.Reply.error(DELETED_POST, "the post was deleted");
        }
        return readable(post, me.mid) ? null : Content.Reply.error(ACCESS_DENIED, "the post is not shared with you");
    }

    /** The posts on the account's timeline: its own and its friends' that it may read and does not hide, newest first. */
    private List<Post> timeline(Store.Account me) {
        List<Post> list = new ArrayList<Post>();
        for (Post post : posts.values()) {
            boolean mine = post.author.equals(me.mid);
            if (readable(post, me.mid) && post.pair == null && (mine || !store.chats.containsKey(post.home) && me.isFriend(post.author)
                    && !person(me.mid).hidden.contains(post.author))) {
                list.add(post);
            }
        }
        return list;
    }

    /** A page of posts, newest first, after the cursor (postId) that the request names. */
    private JSONObject page(List<Post> list, Content.Call call, String viewer) throws Exception {
        list = new ArrayList<Post>(list);
        Collections.reverse(list);
        long after = call.param("postId") == null ? -1 : parseId(call.param("postId"));
        int start = 0;
        for (int i = 0; after >= 0 && i < list.size(); i++) {
            if (list.get(i).id == after) {
                start = i + 1;
            }
        }
        JSONArray page = new JSONArray();
        for (int i = start; i < list.size() && i < start + PAGE; i++) {
            page.put(json(list.get(i), viewer));
        }
        return new JSONObject().put("postCount", list.size()).put("postList", page).put("existNext", start + PAGE < list.size());
    }

    /** A post as the app reads it (PostJsonParser), for the viewer. */
    private JSONObject json(Post post, String viewer) throws Exception {
        JSONObject info = new JSONObject().put("homeId", post.home).put("postId", post.id).put("appSn", 0)
                .put("status", post.deleted ? "DELETED" : "NORMAL").put("createdTime", post.created).put("updatedTime", post.updated)
                .put("likeCount", post.likes.size()).put("commentCount", post.comments.size())
                .put("liked", post.likes.containsKey(viewer)).put("allowLike", true).put("allowComment", true)
                .put("allowShare", !"NONE".equals(post.visibility)).put("allowEdit", post.author.equals(viewer))
                .put("allowRecall", true).put("allowLikeShare", true).put("hasSharedToPost", post.sharedFrom != 0)
                .put("readPermission", new JSONObject().put("type", post.visibility).put("gids", new JSONArray(post.gids)))
                .put("sharedCount", new JSONObject().put("toPost", post.toPost).put("toTalk", post.toTalk));
        if (store.chats.containsKey(post.home)) {
            info.put("groupHome", new JSONObject().put("groupId", post.home).put("groupType", post.home.startsWith("c") ? "GROUP" : "ROOM"));
        }
        JSONObject contents = new JSONObject(post.contents.toString());
        Post shared = posts.get(post.sharedFrom);
        if (shared != null && readable(shared, viewer)) {
            contents.put("sharedPost", json(shared, viewer));
        }
        JSONObject json = new JSONObject().put("userInfo", user(post.author).put("writerMid", post.author)).put("postInfo", info)
                .put("contents", contents).put("likes", new JSONArray(post.likes.values()))
                .put("comments", new JSONArray(post.comments.subList(Math.max(0, post.comments.size() - 3), post.comments.size())));
        if (post.additional != null) {
            json.put("additionalContents", post.additional);
        }
        if (post.origin != null) {
            json.put("originInfo", post.origin);
        }
        return json;
    }

    /** A user as the posts, likes and comments name one. */
    private JSONObject user(String mid) throws Exception {
        Store.Account account = store.accounts.get(mid);
        return new JSONObject().put("mid", mid).put("userType", mid.startsWith("c") ? "GROUP" : "USER")
                .put("nickname", account == null ? "" : account.name).put("userValid", account != null)
                .put("pictureUrl", account == null || account.picturePath == null ? "" : account.picturePath);
    }

    private JSONObject likes(Post post) throws Exception {
        return new JSONObject().put("likeCount", post.likes.size()).put("userList", new JSONArray(post.likes.values()))
                .put("existNext", false);
    }

    /** Tells the post's author that the account liked, commented on or shared it, if its settings want that. */
    private void notify(Post post, Store.Account from, String what) throws Exception {
        Person author = person(post.author);
        String type = what.toUpperCase();
        if (post.author.equals(from.mid) || !author.notiSettings.get("ALLOW_NOTI") || !author.notiSettings.get(type)) {
            return;
        }
        JSONObject actor = new JSONObject().put("type", "USERID").put("value", from.mid).put("displayName", from.name);
        author.notifications.add(new JSONObject().put("revision", lastRevision(author) + 1).put("from", from.mid)
                .put("pictureUrl", "").put("createdTimeMsec", System.currentTimeMillis())
                .put("template", new JSONObject().put("locKey", "timeline_" + what).put("args", new JSONArray().put(actor)))
                .put("source", actor).put("content", new JSONObject().put("actionUri", "line://home/post?userMid="
                        + post.author + "&postId=" + post.id).put("read", false).put("iconType", "0")));
    }

    private static long lastRevision(Person person) {
        return person.notifications.isEmpty() ? 0 : person.notifications.get(person.notifications.size() - 1).optLong("revision");
    }

    // ---- homes and groups

    private void members(PrivacyGroup group, JSONArray mids, boolean add) {
        for (int i = 0; mids != null && i < mids.length(); i++) {
            if (add) {
                group.members.add(mids.optString(i));
            } else {
                group.members.remove(mids.optString(i));
            }
        }
        group.memberUpdated = group.updated = System.currentTimeMillis();
    }

    private static JSONObject counts(PrivacyGroup group) throws Exception {
        return new JSONObject().put("gid", group.gid).put("memberCnt", group.members.size()).put("memberUpdated", group.memberUpdated);
    }

    /** The account's cover image as media, or null. */
    private JSONObject cover(String mid) throws Exception {
        String oid = person(mid).cover;
        return oid == null ? null : new JSONObject().put("objectId", oid).put("type", "PHOTO").put("serviceName", "myhome")
                .put("obsNamespace", "h");
    }

    private JSONObject home(String home, String viewer) throws Exception {
        int count = 0;
        for (Post post : posts.values()) {
            count += home.equals(post.home) && readable(post, viewer) ? 1 : 0;
        }
        return merge(new JSONObject().put("homeId", home).put("postCount", count).put("userInfo", user(home)), cover(home));
    }

    /** The object with the other's members added, if there is another. */
    private static JSONObject merge(JSONObject json, JSONObject other) throws Exception {
        for (java.util.Iterator<String> keys = other == null ? null : other.keys(); keys != null && keys.hasNext();) {
            String key = keys.next();
            json.put(key, other.get(key));
        }
        return json;
    }

    /** What a home's summary (HomeSummary) reads: its cover, whether it has new posts, its recent photos. */
    private JSONObject summary(String home, String viewer) throws Exception {
        StringBuilder photos = new StringBuilder();
        for (Post post : posts.values()) {
            JSONArray media = post.contents.optJSONArray("media");
            if (home.equals(post.home) && readable(post, viewer) && media != null && media.length() > 0) {
                JSONObject item = media.getJSONObject(0);
                photos.append(photos.length() == 0 ? "" : "|").append("/").append(item.optString("serviceName")).append('/')
                        .append(item.optString("obsNamespace")).append("/download.nhn?ver=1.0&oid=").append(item.optString("objectId"))
                        .append('#').append(post.id);
            }
        }
        return new JSONObject().put("coverImageUrl", "").put("hasNewPost", hasNew(home, viewer)).put("recentPhotos", photos.toString())
                .put("expireTime", 0);
    }

    private JSONArray hiddenHomes(Store.Account me) throws Exception {
        JSONArray homes = new JSONArray();
        for (String home : person(me.mid).hiddenHomes) {
            homes.put(new JSONObject().put("homeId", home));
        }
        return homes;
    }

    /** Whether the home has posts by others that the viewer may read, written since it last read the home. */
    private boolean hasNew(String home, String viewer) {
        Long read = person(viewer).read.get(home);
        for (Post post : posts.values()) {
            if (post.home.equals(home) && !post.author.equals(viewer) && readable(post, viewer) && (read == null || post.created > read)) {
                return true;
            }
        }
        return false;
    }

    /** The homes of the account's groups that it joined after the time given, as (groupId, userMid): a group's home is the group. */
    private JSONArray groupHomes(Store.Account me, long since) throws Exception {
        JSONArray homes = new JSONArray();
        for (Store.Chat chat : store.chats.values()) {
            Long joined = chat.joinTimes.get(me.mid);
            if (chat.members.contains(me.mid) && (joined == null ? 0 : joined) > since) {
                homes.put(new JSONObject().put("groupId", chat.id).put("userMid", chat.id));
            }
        }
        return homes;
    }

    /** The news of the account's group homes: whether each has new notes and albums for it. */
    private JSONArray groupNews(Store.Account me) throws Exception {
        JSONArray news = new JSONArray();
        for (Store.Chat chat : store.chats.values()) {
            if (chat.members.contains(me.mid)) {
                news.put(new JSONObject().put("homeId", chat.id).put("note", hasNew(chat.id, me.mid))
                        .put("album", album.hasNew(chat.id, me.mid)).put("createdTime", chat.createdTime).put("expiredTime", 0));
            }
        }
        return news;
    }
}
