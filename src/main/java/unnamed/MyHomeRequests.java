/*
 * Builds and sends the HTTP requests behind the MyHome service calls. Each request method checks
 * its arguments, collects query values in QueryParams and turns them into a full URL with
 * buildUrl. It then hands the request and a response parser to ApiClient, and returns whatever
 * model that parser produces. The POST methods also serialize a JSON body, and they pass through
 * applyHeaders before the entity is attached. Methods wrapped in try/catch send every Throwable
 * through rethrowUnchecked, and the others use @SneakyThrows, so checked exceptions from JSON
 * building or ApiClient reach callers undeclared.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.myhome.android.model.ReactionType;
import jp.quatenex.myhome.android.model.LinkType;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model2.DownloadMedia;
import jp.quatenex.myhome.android.model2.TimelineList;
import jp.quatenex.myhome.android.model2.RegionTag;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.PostList;
import jp.quatenex.myhome.android.model2.Visibility;

import org.apache.http.HttpRequest;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

import lombok.SneakyThrows;

final class MyHomeRequests {

    // @formatter:off
    static PostList createLike(String homeId, String postId, String authorId, ReactionType likeType, Boolean sharable,
                        GroupSourceType source, String ruid, AbortableRequest abortableRequest) {
        try {
            // A like needs a post, its author and a real reaction, so UNDEFINED is rejected just
            // like null. The message reports only whether the author is empty, not the author's
            // value.
            if (StringUtils.isEmpty(postId) || StringUtils.isEmpty(authorId) || likeType == null || likeType == ReactionType.UNDEFINED) {
                throw new IllegalArgumentException("postId=" + postId + ", postWriterMid is empty?=" + StringUtils.isEmpty(authorId) + ", likeType=" + likeType);
            }

            QueryParams params = new QueryParams()
                    .put("homeId", homeId)
                    .put("sourceType", source != null ? source.name() : null)
                    .put("ruid", ruid);
            JSONObject json = new JSONObject()
                    .put("activityExternalId", postId)
                    .put("actorId", authorId)
                    .put("likeType", likeType.code)
                    .put("sourceType", source == null ? "" : source.name());
            // sharable is optional: when it is null the key is left out of the body rather than
            // sent as false.
            if (sharable != null) json.put("sharable", sharable.booleanValue());

            HttpPost request = new HttpPost(buildUrl(ServerType.MYHOME, "/api/v21/like/create.json", params));
            applyHeaders(request, ServerType.MYHOME);
            request.setEntity(new StringEntity(json.toString(), "UTF-8"));
            // LikeListHandler parses the reply into a PostList, and abortableRequest is passed
            // through so the caller can cancel the call.
            return (PostList) ApiClient.getInstance().executeWithCallback(ServerType.MYHOME, request, new LikeListHandler(), new ApiListener(), abortableRequest);
        } catch (Throwable e) {
            // Any Throwable, including the IllegalArgumentException above, leaves this method
            // unchanged; rethrowUnchecked only avoids declaring checked exceptions.
            throw rethrowUnchecked(e);
        }
    }
    // @formatter:on

    static Post createPost(Post post, GroupSourceType source, String ruid, AbortableRequest abortableRequest) {
        try {
            if (post == null) {
                throw new IllegalArgumentException("post is null.");
            }
            // A post must carry at least one usable part: body content, a link card (share) or a
            // music card. For each part, the message records either null or what isValid reports.
            if (!Validators.isAvailable(post.content) && !Validators.isAvailable(post.share) && !Validators.isAvailable(post.music)) {
                throw new IllegalArgumentException(new StringBuilder("contents=")
                        .append(post.content != null ? (Object) Boolean.valueOf(post.content.isValid()) : "null").append(", linkCard=")
                        .append(post.share != null ? (Object) Boolean.valueOf(post.share.isValid()) : "null").append(", musicCard=")
                        .append(post.music != null ? (Object) Boolean.valueOf(post.music.isValid()) : "null").toString());
            }
            // The homeId query value is taken from post.title.
            QueryParams params = new QueryParams().put("homeId", post.title).put("sourceType", source != null ? source.name() : null).put("ruid", ruid);
            JSONObject json = new JSONObject();
            if (post.permissions != null) {
                JSONObject postInfo = new JSONObject();
                JSONObject readPermission = null;
                // Read permission is chosen in this order: non-empty tags give a GROUP permission
                // that lists them as gids, and otherwise a shareScope becomes its own type with an
                // empty gids array. With neither set, no readPermission is sent, but postInfo is
                // still added as an empty object.
                if (CollectionUtils.isNotEmpty(post.permissions.tags)) {
                    readPermission = new JSONObject();
                    readPermission.put("type", Visibility.GROUP.name()).put("gids", new JSONArray(post.permissions.tags));
                } else if (post.permissions.shareScope != null) {
                    readPermission = new JSONObject();
                    readPermission.put("type", post.permissions.shareScope.name()).put("gids", new JSONArray());
                }
                if (readPermission != null) {
                    postInfo.put("readPermission", readPermission);
                }
                json.put("postInfo", postInfo);
            }
            JSONObject contents = new JSONObject();
            JSONArray media = new JSONArray();
            // Each content part is written only if it is present, so a null content yields a
            // contents object that holds just the empty media array.
            if (post.content != null) {
            if (StringUtils.isNotEmpty(post.content.contentText)) {
                contents.put("text", post.content.contentText);
            }
            if (CollectionUtils.isNotEmpty(post.content.stickers)) {
                JSONArray sticker = new JSONArray();
                for (StickerModel it : (List<StickerModel>) post.content.stickers) {
                    JSONObject stickerJson = new JSONObject().put("id", it.stickerId).put("packageId", it.packageId).put("packageVersion", it.version);
                    // The animation and sound flags are sent only when the sticker type is known.
                    if (it.type != null) {
                        stickerJson.put("hasAnimation", it.type.hasAnimation());
                        stickerJson.put("hasSound", it.type.hasSound());
                    }
                    sticker.put(stickerJson);
                }
                contents.put("stickers", sticker);
            }
            if (CollectionUtils.isNotEmpty(post.content.images)) {
                for (DownloadMedia entry : (List<DownloadMedia>) post.content.images) {
                    // Images and videos share one media array. Images carry their own width and
                    // height, while the videos below are sent with 0 for both.
                    media.put(new JSONObject().put("objectId", entry.oid).put("type", entry.mediaType.name()).put("width", entry.width).put("height", entry.height));
                }
            }
            if (CollectionUtils.isNotEmpty(post.content.videos)) {
                for (DownloadMedia entry2 : (List<DownloadMedia>) post.content.videos) {
                    media.put(new JSONObject().put("objectId", entry2.oid).put("type", entry2.mediaType.name()).put("width", 0).put("height", 0));
                }
            }
            if (post.content.location != null) {
                JSONObject location = new JSONObject().put("latitude", post.content.location.latitude).put("longitude", post.content.location.longitude);
                String name = post.content.location.name;
                // A location without a name falls back to a fixed string looked up through the
                // application context, so the name key is always written.
                if (TextUtils.isEmpty(name)) {
                    name = ApplicationHolder.getContext().getString(2131166952);
                }
                location.put("name", name);
                contents.put("locations", new JSONArray().put(location));
            }
            if (post.content.post != null) {
                // Setting content.post turns this into a share of that post, and only its postId
                // is sent.
                contents.put("sharedPostId", post.content.post.postId);
            }
            }
            // media and contents are written on every call, even when both are empty.
            contents.put("media", media);
            json.put("contents", contents);
            // share is checked before music, so when both are usable only the link card is sent
            // and the music card is dropped.
            if (Validators.isAvailable(post.share)) {
                JSONObject additionalContents = new JSONObject();
                additionalContents.put("url", new JSONObject().put("type", LinkType.WEB.name()).put("targetUrl", post.share.target.url));
                additionalContents.put("title", post.share.headline);
                additionalContents.put("main", post.share.subline);
                additionalContents.put("sub", post.share.extra);
                // thumbnailInfo is read directly, and the thumbnail key appears only when its url
                // is non-empty.
                if (StringUtils.isNotEmpty(post.share.thumbnailInfo.url)) {
                    additionalContents.put("thumbnail", new JSONObject().put("url", post.share.thumbnailInfo.url));
                }
                json.put("additionalContents", additionalContents);
            } else if (Validators.isAvailable(post.music)) {
                RegionTag np = post.music;
                JSONObject additionalContents = new JSONObject();
                // The music card is an APP link whose Android and iPhone targets both use the same
                // link.targetUrl.
                additionalContents.put("url", new JSONObject().put("type", LinkType.APP.name()).put("androidTargetUrl", np.link.targetUrl).put("iPhoneTargetUrl", np.link.targetUrl));
                additionalContents.put("title", np.title.text);
                additionalContents.put("main", np.main.text);
                additionalContents.put("sub", np.sub.text);
                if (StringUtils.isNotEmpty(post.music.thumbnail.url)) {
                    additionalContents.put("thumbnail", new JSONObject().put("url", np.thumbnail.url));
                }
                additionalContents.put("music", new JSONObject().put("id", np.id).put("type", np.type).put("regions", new JSONArray(np.regions)));
                json.put("additionalContents", additionalContents);
                // originInfo sits at the top level of the body, beside contents, and is added only
                // for a non-empty originAppSn.
                if (StringUtils.isNotEmpty(np.originAppSn)) {
                    json.put("originInfo", new JSONObject().put("originAppSn", np.originAppSn));
                }
            }
            HttpPost request = new HttpPost(buildUrl(ServerType.MYHOME, "/api/v21/post/create.json", params));
            applyHeaders(request, ServerType.MYHOME);
            request.setEntity(new StringEntity(json.toString(), "UTF-8"));
            // PostJsonParser turns the server reply into the created Post.
            return (Post) ApiClient.getInstance().executeWithCallback(ServerType.MYHOME, request, new PostJsonParser(), new ApiListener(), abortableRequest);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    @SneakyThrows
    static PostList getLikeList(String homeId, String postId, String authorId, int nextLimit, long updatedTime) {
        // Only postId and authorId are validated. homeId, nextLimit and updatedTime pass through
        // as given, and getLikesFirstPage passes -1 for both paging values.
        if (StringUtils.isEmpty(postId) || StringUtils.isEmpty(authorId)) {
            throw new IllegalArgumentException("postId=" + postId + ", postWriterMid=" + StringUtils.isEmpty(authorId));
        }
        QueryParams params = new QueryParams().put("homeId", homeId).putOptional("activityExternalId", postId).putOptional("actorId", authorId).put("next", nextLimit).put("updatedTime", updatedTime);
        HttpGet request = new HttpGet(buildUrl(ServerType.MYHOME, "/api/v21/like/getList.json", params));
        return (PostList) ApiClient.getInstance().executeWithCallback(ServerType.MYHOME, request, new LikeListHandler(), new ApiListener(), null);
    }

    @SneakyThrows
    static TimelineList getMergedActivities(String mergeId, long appSn, String postId, long createdTime) {
        if (StringUtils.isEmpty(mergeId)) {
            throw new IllegalArgumentException("mergeId=" + mergeId);
        }

        QueryParams params = new QueryParams().putOptional("mergeId", mergeId).put("postLimit", -1);
        // The direction=next cursor is added only when all three values are usable: appSn and
        // createdTime at least 0, and postId non-empty. If any one is missing, for example appSn
        // is -1, the request goes out with only mergeId and postLimit.
        if (-1 < appSn && StringUtils.isNotEmpty(postId) && -1 < createdTime) {
            params.putOptional("direction", "next").putOptional("appSn", appSn).putOptional("postId", postId).putOptional("createdTime", createdTime);
        }
        HttpGet request = new HttpGet(buildUrl(ServerType.TIMELINE, "/mapi/v21/mergeActivities", params));
        return (TimelineList) ApiClient.getInstance().executeWithCallback(ServerType.TIMELINE, request, new MergeActivitiesParser(), new ApiListener(), null);
    }

    // @formatter:off
    @SneakyThrows
    static PostList getActivities(ServerType serverType, String homeId, String postId, long createdTimeOrUpdatedTime, GroupSourceType source) {
        QueryParams params = new QueryParams().put("homeId", homeId);
        // The cursor is added only with a non-null postId and a time of at least 0, and its key
        // depends on homeId. An empty homeId sends createdTime and any other homeId sends
        // updatedTime, so ("", "p1", 100) adds createdTime=100 while ("h1", "p1", 100) adds
        // updatedTime=100.
        if (postId != null && -1 < createdTimeOrUpdatedTime) {
            params.putOptional("postId", postId).putOptional(StringUtils.isEmpty(homeId) ? "createdTime" : "updatedTime", createdTimeOrUpdatedTime);
        }
        // All three limits are sent as -1 on every call.
        params.put("postLimit", -1).put("likeLimit", -1).put("commentLimit", -1).put("sourceType", source != null ? source.name() : null);
        // The TIMELINE server uses its own activities path, and any other server type uses
        // post/list.json; buildUrl rejects types it has no case for.
        HttpGet request = new HttpGet(buildUrl(serverType, serverType == ServerType.TIMELINE ? "/mapi/v21/activities" : "/api/v21/post/list.json", params));
        return (PostList) ApiClient.getInstance().executeWithCallback(serverType, request, new ActivitiesHandler(), new ApiListener(), null);
    }
    // @formatter:on

    static String buildUrl(ServerType serverType, String path, QueryParams params) {
        String domain;
        // Each known server type reloads ServerConfig before reading its base URL. Any other value
        // throws IllegalArgumentException, and a null serverType fails in the switch itself with
        // NullPointerException.
        switch (serverType) {
            case TIMELINE:
                ServerConfig.load();
                domain = ServerConfig.getTimelineUrl();
                break;
            case MYHOME:
                ServerConfig.load();
                domain = ServerConfig.getMyHomeUrl();
                break;
            case HOMEAPI:
                ServerConfig.load();
                domain = ServerConfig.getHomeApiUrl();
                break;
            default:
                throw new IllegalArgumentException("illegal server type : " + serverType);
        }
        StringBuilder sb = StringBuilderPool.getInstance().acquire();
        // The URL is the base domain, then the path, then the query string, or nothing after the
        // path when params is null. For example, MYHOME with "/api/v21/post/get.json" becomes the
        // MyHome base URL followed by that path and params.toQueryString().
        String url = sb.append(domain).append(path).append(params != null ? params.toQueryString() : "").toString();
        // The builder goes back to the pool only after toString has copied its contents, so the
        // returned URL is unaffected when another caller reuses the builder.
        StringBuilderPool.getInstance().release(sb);
        return url;
    }

    static void applyHeaders(HttpRequest request, ServerType serverType) {
        // Authentication runs first, and then Content-Type is set with setHeader, which replaces
        // any Content-Type header already on the request.
        RequestAuthenticator.authenticate(request, serverType);
        request.setHeader("Content-Type", "application/x-www-form-urlencoded");
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as it is. The
        // RuntimeException return type is never produced; it only lets callers write throw
        // rethrowUnchecked(e).
        throw (T) thrown;
    }
}
