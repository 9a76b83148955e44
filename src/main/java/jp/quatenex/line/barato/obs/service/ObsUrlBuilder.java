package jp.quatenex.line.barato.obs.service;

import android.net.Uri;

import java.util.Map;

import jp.quatenex.line.barato.ImageType;

import unnamed.HttpUtils;
import unnamed.ServerEnvironment;

/**
 * URLs of the object storage (OBS). Objects live under "<service>/<sid>/<oid>" on the OBS host:
 * "talk/m" holds message objects, "talk/p" profile images and "talk/g" group images; a
 * "/preview" suffix asks for the thumbnail. Operations are "<kind>.nhn" under a service path.
 */
public final class ObsUrlBuilder {

    private ObsUrlBuilder() {
    }

    private static String base() {
        return ServerEnvironment.getApiBaseUrl();
    }

    private static String separator(final String url) {
        return url.indexOf('?') >= 0 ? "&" : "?";
    }

    /** A message object; the thumbnail when type is THUMBNAIL or preview is set. */
    public static String buildObjectUrl(final String objectId, final ImageType type, final boolean preview) {
        return base() + "/talk/m/" + objectId + (preview || type == ImageType.THUMBNAIL ? "/preview" : "");
    }

    /** A message object on the given OBS host. */
    public static String buildObjectUrl(final String host, final String objectId, final boolean preview) {
        return (HttpUtils.isSecure() ? "https://" : "http://") + host + "/talk/m/" + objectId
                + (preview ? "/preview" : "");
    }

    /** The object path of a chat's files. */
    public static String buildObjectPath(final String chatId) {
        return "talk/m/" + chatId;
    }

    /** An object under path, e.g. buildUrl("talk/m", oid); without an id, the object the path names (buildObjectPath). */
    public static String buildUrl(final String path, final String objectId) {
        return base() + "/" + path + (objectId == null ? "" : "/" + objectId);
    }

    /** An operation URL, e.g. ".../talk/m/object_info.nhn?oid=...". */
    public static String buildUrl(final ObsObjectKind kind, final String service, final String sid, final String objectId) {
        String url = base() + "/" + service + (sid == null ? "" : "/" + sid) + "/"
                + kind.name().toLowerCase() + ".nhn";
        return objectId == null ? url : url + "?oid=" + Uri.encode(objectId);
    }

    public static String build(final ObsObjectKind kind, final String service, final String sid, final String objectId) {
        return buildUrl(kind, service, sid, objectId);
    }

    /** The URL with the access key that lets the holder read the object. */
    public static String appendKey(final String url, final String key) {
        return key == null ? url : url + separator(url) + "key=" + Uri.encode(key);
    }

    public static String build(final String url, final String key) {
        return appendKey(url, key);
    }

    /** The URL with the object's OBS parameters added to its query. */
    public static String sign(final String url, final Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    /** An object's URL by its kind: a private chat's is ".../talk/em/<oid>", others ".../talk/m/<oid>". */
    public static String buildPath(final jp.quatenex.line.barato.obs.ImageType type, final String objectId) {
        boolean privateChat = type == jp.quatenex.line.barato.obs.ImageType.PRIVATE_CHAT_IMAGE_MESSAGE;
        return buildUrl(privateChat ? "talk/em" : "talk/m", objectId);
    }

    /** The URL naming the object that the operation is about. */
    public static String appendInfo(final String url, final Object objectInfo) {
        return objectInfo == null ? url : url + separator(url) + "oid=" + Uri.encode(String.valueOf(objectInfo));
    }

    public static String appendPath(final String url, final String path) {
        if (path == null || path.length() == 0) {
            return url;
        }
        return url.endsWith("/") || path.startsWith("/") ? url + path : url + "/" + path;
    }

    public static String buildGroupImageUrl(final String groupId, final boolean thumbnail) {
        return base() + "/talk/g/" + groupId + (thumbnail ? "/preview" : "");
    }

    public static String buildProfileImageUrl(final String userId, final String pictureId, final boolean thumbnail) {
        return base() + "/talk/p/" + userId + (pictureId == null ? "" : "/" + pictureId)
                + (thumbnail ? "/preview" : "");
    }

    /** A home object (the image of a home message, by the message's id); its preview when asked. */
    public static String buildMyhomeImageUrl(final String path, final boolean preview) {
        return appendPath(base() + "/myhome/h", path) + (preview ? "/preview" : "");
    }

    /** Copies an object of another service (its service code, service id and object id) to the group as its picture. */
    public static String build(final String groupId, final Object serviceCode, final String sid, final Object objectId) {
        return base() + "/talk/g/copy.nhn?ver=1.0&oid=" + Uri.encode(groupId)
                + "&copyFrom=" + Uri.encode("/" + serviceCode + "/" + sid + "/" + objectId);
    }
}
