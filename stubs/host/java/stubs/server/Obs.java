package stubs.server;

import java.io.ByteArrayInputStream;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONObject;

import unnamed.ContentType;
import unnamed.Message3;
import unnamed.OperationType;

/**
 * Stand-in server part (not the app): object storage (OBS) and its CDN. Objects live under a
 * service path and an object id ("talk/m/<oid>" for chat media, "talk/p/<mid>" profile images,
 * "talk/g/<group>" group images, "myhome/h/<oid>" timeline media, "album/a/<oid>" album photos,
 * "cafe/g/<oid>" note media...). Under a service path:
 * upload.nhn takes a file (its parameters as Base64 JSON in the x-obs-params header: oid, or reqseq
 * and tomid for a chat message sent before its file, or else sent by the upload once the file is
 * whole; type; range "bytes start-end/total" to go on
 * from an offset) and answers 201 with x-obs-oid; a POST to the object's own path does the same;
 * object_info.nhn tells whether an object is there ("exist", "incompleted" with its offset, or
 * "notexist"); copy.nhn copies another object (copyFrom "/os/m/<oid>" is a chat object,
 * "/os/h/<oid>" a timeline one), with its image size when asked; delete.nhn removes one;
 * download.nhn?oid=... and a GET of the object's path (with "/preview" for the thumbnail, or
 * "/r/<service path>/<oid>/<size>" through the relay) serve it back; rts_url.nhn gives the address a
 * video or voice message plays from. Thumbnails are the object itself. An object that lands under
 * talk/g/<group> (uploaded or copied, e.g. from a default group image "public/group/<oid>") becomes
 * the group's picture.
 */
final class Obs {

    /** How long a chat's file is kept at least, from its message. */
    static final long FILE_KEPT_MS = 14L * 24 * 60 * 60 * 1000;

    private final Store store;
    /** The messaging part, which sends a chat message whose file came first. */
    private final Talk talk;
    /** Objects by service path and id, e.g. "myhome/h/abc". */
    private final Map<String, Item> objects = new LinkedHashMap<String, Item>();

    static final class Item {
        byte[] data = new byte[0];
        long total;
        String type = "";
        String owner;
        String name;
        final long created = System.currentTimeMillis();

        boolean complete() {
            return data.length >= total;
        }
    }

    Obs(Store store, Talk talk) {
        this.store = store;
        this.talk = talk;
    }

    /**
     * Whether the path is one of object storage's: under a service path of two parts (the
     * messaging servers' own /talk/normal and the like have one), or the relay's.
     */
    static boolean serves(String path) {
        return path.matches("/(talk|myhome|album|cafe|keep|os)/[^/]+/.+|/r/.+");
    }

    synchronized Item get(String key) {
        return objects.get(key);
    }

    /** Keeps bytes as a finished object, as an upload would; for the catalogue's own images. */
    synchronized void put(String key, byte[] data, String type, String owner) {
        Item item = new Item();
        item.data = data;
        item.total = data.length;
        item.type = type;
        item.owner = owner;
        objects.put(key, item);
    }

    Content.Reply answer(Content.Call call) throws Exception {
        String[] parts = call.path.substring(1).split("/");
        if (parts[0].equals("r") && parts.length >= 4) {
            // relay: /r/<service>/<sid>/<oid>/<size>
            return serve(parts[1] + "/" + parts[2] + "/" + parts[3]);
        }
        if (parts.length < 3) {
            return null;
        }
        String space = space(parts[0] + "/" + parts[1]);
        String last = parts[parts.length - 1];
        if (parts.length == 3 && last.endsWith(".nhn")) {
            return operation(call, space, last.substring(0, last.length() - 4));
        }
        String oid = parts[2];
        if (call.method.equals("POST") && parts.length == 3) {
            return upload(call, space, oid, params(call));
        }
        if (parts.length == 3 || parts.length == 4 && (last.equals("preview") || parts[0].equals("talk") && parts[1].equals("p"))
                || parts.length == 5 && last.equals("preview") && space.equals("talk/p")) {
            // talk/p/<mid>/<picture id>, and its preview: the picture that the profile's path names; at its picture
            // status, the account's current picture
            String name = space.equals("talk/p") && parts.length > 3 && !parts[3].equals("preview") ? parts[3] : oid;
            Store.Account owner = space.equals("talk/p") ? store.accounts.get(oid) : null;
            return serve(space + (owner != null && name.equals(owner.pictureStatus) ? owner.picturePath : "/" + name));
        }
        return null;
    }

    /** The service path that an alias names: the copy sources' "os/m" and "os/h". */
    private static String space(String space) {
        return space.equals("os/m") ? "talk/m" : space.equals("os/h") ? "myhome/h" : space;
    }

    private Content.Reply operation(Content.Call call, String space, String name) throws Exception {
        JSONObject params = params(call);
        String oid = oid(call, space, params);
        switch (name) {
        case "upload":
            return upload(call, space, oid, params);
        case "object_info": {
            Item item = oid == null ? null : get(space + "/" + oid);
            JSONObject info = new JSONObject().put("status", item == null ? "notexist" : item.complete() ? "exist" : "incompleted")
                    .put("offset", item == null || item.complete() ? 0 : item.data.length);
            if (oid != null) {
                info.put("oid", oid);
            }
            return Content.Reply.json(info);
        }
        case "copy": {
            String from = call.param("copyFrom");
            Item source = from == null ? null : get(space(from.replaceFirst("^/", "").replaceFirst("/[^/]*$", ""))
                    + from.substring(from.lastIndexOf('/')));
            if (source == null || oid == null) {
                return Content.Reply.status(404);
            }
            Store.Account caller = call.caller(store);
            synchronized (this) {
                Item copy = new Item();
                copy.data = source.data;
                copy.total = source.total;
                copy.type = source.type;
                copy.owner = caller == null ? source.owner : caller.mid;
                objects.put(space + "/" + oid, copy);
            }
            groupPicture(space, oid, caller);
            JSONObject answer = new JSONObject().put("oid", oid);
            if ("yes".equals(call.param("requestImageSize"))) {
                int[] size = size(source.data);
                answer.put("imageSize", new JSONObject().put("width", size[0]).put("height", size[1]));
            }
            return Content.Reply.json(answer).header("x-obs-oid", oid);
        }
        case "delete":
            synchronized (this) {
                return Content.Reply.status(oid != null && objects.remove(space + "/" + oid) != null ? 200 : 404);
            }
        case "download":
            return oid == null ? null : serve(space + "/" + oid);
        case "rts_url": {
            Item item = oid == null ? null : get(space + "/" + oid);
            if (item == null) {
                return Content.Reply.status(404);
            }
            String url = call.base + "/" + space + "/" + oid;
            JSONObject media = new JSONObject().put("result", "success").put("directPlay", true).put("streamingUrl", url)
                    .put("downloadUrl", url).put("seekable", true);
            return Content.Reply.json(new JSONObject().put(item.type.startsWith("audio") ? "audio" : "video", media));
        }
        default:
            return null;
        }
    }

    /** The request's OBS parameters: the x-obs-params header's JSON, and the query's and form's that it lacks. */
    private static JSONObject params(Content.Call call) throws Exception {
        JSONObject params = new JSONObject();
        String header = call.headers.get("x-obs-params");
        if (header != null) {
            try {
                params = new JSONObject(new String(Base64.getMimeDecoder().decode(header), StandardCharsets.UTF_8));
            } catch (Exception e) {
                params = new JSONObject();
            }
        }
        for (Map.Entry<String, String> param : call.params.entrySet()) {
            if (!params.has(param.getKey())) {
                params.put(param.getKey(), param.getValue());
            }
        }
        return params;
    }

    /**
     * The object a request names: its oid, or for a chat object given by request number
     * ("oid=reqseq", reqseq and tomid) the message that the sender sent with that number.
     */
    private String oid(Content.Call call, String space, JSONObject params) {
        String oid = params.optString("oid", "");
        if (!oid.equals("reqseq")) {
            return oid.isEmpty() ? null : oid;
        }
        Store.Account sender = call.caller(store);
        String to = params.optString("tomid");
        long reqSeq = Long.parseLong(params.optString("reqseq", "-1"));
        if (sender == null) {
            return null;
        }
        synchronized (store) {
            for (Thrift.Struct operation : sender.operations) {
                if (operation.i64("type") == Thrift.enumValue(OperationType.SEND_MESSAGE) && operation.i64("reqSeq") == reqSeq
                        && to.equals(operation.str("param1"))) {
                    return operation.str("param2");
                }
            }
        }
        return null;
    }

    private Content.Reply upload(Content.Call call, String space, String oid, JSONObject params) throws Exception {
        if (call.caller(store) != null && call.caller(store).refusal != null) {
            // an account whose calls the server refuses (see StubServer.refuse) uploads nothing either
            return Content.Reply.status(500);
        }
        // a chat file named by request number with no message sent yet: the message goes out with it
        boolean withMessage = oid == null && space.equals("talk/m") && params.optString("oid").equals("reqseq");
        if (oid == null) {
            oid = oid(call, space, params);
            if (oid == null) {
                oid = store.newId('o').substring(1);
            }
        }
        long start = 0;
        long total = call.body.length;
        java.util.regex.Matcher range = java.util.regex.Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+)")
                .matcher(params.optString("range", call.headers.containsKey("range") ? call.headers.get("range") : ""));
        if (range.find()) {
            start = Long.parseLong(range.group(1));
            total = Long.parseLong(range.group(3));
        }
        Store.Account caller = call.caller(store);
        synchronized (this) {
            String key = space + "/" + oid;
            Item item = objects.get(key);
            if (item == null || start == 0) {
                item = new Item();
                objects.put(key, item);
            }
            byte[] data = new byte[(int) start + call.body.length];
            System.arraycopy(item.data, 0, data, 0, (int) Math.min(start, item.data.length));
            System.arraycopy(call.body, 0, data, (int) start, call.body.length);
            item.data = data;
            item.total = total;
            item.type = params.optString("type", call.headers.containsKey("content-type") ? call.headers.get("content-type") : "");
            item.name = params.optString("name", null);
            item.owner = caller == null ? null : caller.mid;
            if (space.equals("talk/p") && caller != null && item.complete()) {
                // an account's new profile picture: it lives under its mid too
                objects.put(space + "/" + caller.mid, item);
            }
        }
        if (withMessage && caller != null && get(space + "/" + oid).complete()) {
            oid = sendWithFile(caller, params, oid);
        }
        if (get(space + "/" + oid).complete()) {
            groupPicture(space, oid, caller);
            profilePicture(space, caller);
        }
        byte[] hash = MessageDigest.getInstance("MD5").digest(call.body);
        return new Content.Reply(201, "text/plain", new byte[0]).header("x-obs-oid", oid)
                .header("x-obs-hash", String.format("%032x", new java.math.BigInteger(1, hash)));
    }

    /**
     * Sends the message of a chat file uploaded before it, as the sender's request number asked: its content type
     * is the file's, a file keeps its name and size, a voice message its length; the object then lives under the
     * message's id. Returns that id.
     */
    private String sendWithFile(Store.Account sender, JSONObject params, String oid) {
        Map<Object, Object> metadata = new java.util.HashMap<Object, Object>();
        Item item = get("talk/m/" + oid);
        if (item.name != null) {
            metadata.put("FILE_NAME", item.name);
            metadata.put("FILE_SIZE", Long.toString(item.total));
        }
        if (params.has("audlen")) {
            metadata.put("AUDLEN", params.optString("audlen"));
        }
        Thrift.Struct message = new Thrift.Struct(Message3.class).set("to", params.optString("tomid"))
                .set("contentType", ContentType.valueOf(params.optString("type", "image").toUpperCase(java.util.Locale.ROOT)))
                .set("contentMetadata", metadata);
        String id;
        synchronized (store) {
            id = talk.send(sender, Integer.parseInt(params.optString("reqseq", "0")), message, false).str("id");
        }
        synchronized (this) {
            objects.put("talk/m/" + id, objects.remove("talk/m/" + oid));
        }
        return id;
    }

    /** The account's profile names its new picture, as an update of its picture does; the account and the others who have it hear of it. */
    private void profilePicture(String space, Store.Account caller) {
        synchronized (store) {
            if (!space.equals("talk/p") || caller == null) {
                return;
            }
            // each new picture has a path of its own, which names it where it is kept: a changed path is a new picture
            caller.picturePath = "/" + store.newId('p');
            synchronized (this) {
                objects.put(space + caller.picturePath, objects.get(space + "/" + caller.mid));
            }
            caller.pictureStatus = Long.toString(System.currentTimeMillis());
            caller.profileRevision++;
            // the account itself hears of it too, as after a change of its profile's attributes
            store.push(caller, OperationType.UPDATE_PROFILE, 0, "2", caller.pictureStatus, null, null);
            for (Store.Account other : store.accounts.values()) {
                if (other != caller && other.contacts.containsKey(caller.mid)) {
                    // the picture's bit of the changed attributes (ProfileAttribute.PICTURE)
                    store.push(other, OperationType.NOTIFIED_UPDATE_PROFILE, 0, caller.mid, "2", null, null);
                }
            }
        }
    }

    /** An object under talk/g/<group> is the group's picture: the group names it and its other members hear of it. */
    private void groupPicture(String space, String oid, Store.Account caller) {
        synchronized (store) {
            Store.Chat chat = space.equals("talk/g") ? store.chats.get(oid) : null;
            if (chat == null || caller == null) {
                return;
            }
            chat.picturePath = "/" + oid;
            chat.pictureStatus = Long.toString(System.currentTimeMillis());
            for (String mid : chat.members) {
                Store.Account member = store.accounts.get(mid);
                if (member != null && member != caller) {
                    // the picture's bit of the changed attributes, as updateGroup tells them
                    store.push(member, OperationType.NOTIFIED_UPDATE_GROUP, 0, chat.id, caller.mid, "2", null);
                }
            }
        }
    }

    private Content.Reply serve(String key) {
        Item item = get(key);
        if (item == null || !item.complete()) {
            return Content.Reply.status(404);
        }
        String type = item.type.contains("/") ? item.type : item.type.equals("video") ? "video/mp4"
                : item.type.equals("audio") ? "audio/mp4" : item.type.equals("image") ? "image/jpeg" : "application/octet-stream";
        Content.Reply reply = Content.Reply.bytes(type, item.data);
        // as object storage does: the entity tag, which lets the app keep the object in its cache
        reply.headers.put("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(item.data)) + "\"");
        return reply;
    }

    /** An image's width and height, or zeros for what is no image. */
    static int[] size(byte[] data) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            return image == null ? new int[2] : new int[] { image.getWidth(), image.getHeight() };
        } catch (Exception e) {
            return new int[2];
        }
    }
}
