/*
 * Each method checks its arguments, gathers query parameters and, for the two create calls, a JSON
 * body. It builds the URL for its server type through buildUrl and runs the request through
 * ApiClient.executeWithCallback with a matching parser and a fresh ApiListener. The create calls
 * add authentication and a Content-Type header via setCommonHeaders and accept an
 * AbortableRequest, while the fetch calls pass null for it. The create calls catch every Throwable
 * and rethrow it through rethrowUnchecked, whereas the fetch calls declare throws Exception.
 */
package unnamed;

import android.text.TextUtils;
import java.util.List;
import org.apache.http.HttpRequest;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;
import jp.quatenex.line.barato.common.CommonInitializer;
import jp.quatenex.myhome.android.model.ReactionType;
import jp.quatenex.myhome.android.model.LinkType;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model2.ActivityList;
import jp.quatenex.myhome.android.model2.LinkPermission;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.RegionTag;
import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model.Media;
import jp.quatenex.myhome.android.model2.TimelineList;
import jp.quatenex.myhome.android.model2.PostList;




/**
 * Static request builders for post, like and activity endpoints. Each returns the model parsed by
 * ApiClient for the chosen server.
 */
final class PostApi {

    static final PostList createLike(final String homeId, final String postId, final String postWriterMid, final ReactionType likeType, final Boolean sharable, final GroupSourceType sourceType, final String ruid, final AbortableRequest abortable) {
        try {
            // A missing post id or writer, a null like type or UNDEFINED all fail fast. The
            // message reports only whether the writer id is empty, not its value, and the
            // IllegalArgumentException leaves through rethrowUnchecked unchanged.
            if (StringUtils.isEmpty(postId) || StringUtils.isEmpty(postWriterMid) || likeType == null || likeType == ReactionType.UNDEFINED) {
                throw new IllegalArgumentException("postId=" + postId + ", postWriterMid is empty?=" + StringUtils.isEmpty(postWriterMid) + ", likeType=" + likeType);
            }
            final QueryParams params = new QueryParams().putOptional("homeId", homeId).putOptional("sourceType", (sourceType != null) ? sourceType.name() : null).putOptional("ruid", ruid);
            // The source type is sent twice, in the query and in the body, where a null source
            // type becomes an empty string instead of being left out.
            final JSONObject body = new JSONObject().put("activityExternalId", postId).put("actorId", postWriterMid).put("likeType", likeType.code).put("sourceType", (sourceType == null) ? "" : sourceType.name());
            // sharable is written only when given, so null leaves the key out of the body.
            if (sharable != null) {
                body.put("sharable", (boolean)sharable);
            }
            final ServerType MYHOME = ServerType.MYHOME;
            final HttpPost createRequest = new HttpPost(buildUrl(MYHOME, "/api/v21/like/create.json", params));
            setCommonHeaders(createRequest, MYHOME);
            createRequest.setEntity(new StringEntity(body.toString(), "UTF-8"));
            // The like endpoint's response is parsed by LikeListHandler into a PostList, the same
            // type fetchLikes returns.
            return (PostList)ApiClient.getInstance().executeWithCallback(MYHOME, createRequest, new LikeListHandler(), new ApiListener(), abortable);
        } catch (final Throwable thrown) {
            // rethrowUnchecked never returns; the throw keyword only tells the compiler this
            // branch ends.
            throw rethrowUnchecked(thrown);
        }
    }

    static final Post createPost(final Post post, final GroupSourceType sourceType, final String ruid, final AbortableRequest abortable) {
        try {
            if (post == null) {
                throw new IllegalArgumentException("post is null.");
            }
            // At least one of contents, link card or music card must be valid. post.content is
            // still read without a null check below, so it must be non-null even for link-only or
            // music-only posts.
            if (!Validators.isValidValue(post.content) && !Validators.isValidValue(post.share) && !Validators.isValidValue(post.music)) {
                throw new IllegalArgumentException("contents=" + ((post.content != null) ? Boolean.valueOf(post.content.isValid()) : "null") + ", linkCard=" + ((post.share != null) ? Boolean.valueOf(post.share.isValid()) : "null") + ", musicCard=" + ((post.music != null) ? Boolean.valueOf(post.music.isValid()) : "null"));
            }
            final QueryParams params = new QueryParams().putOptional("homeId", post.title).putOptional("sourceType", (sourceType != null) ? sourceType.name() : null).putOptional("ruid", ruid);
            final JSONObject body = new JSONObject();
            // Group tags win over the share scope. Tags ["g1","g2"] give type GROUP with those
            // ids, no tags but a scope give that scope's name with an empty id list, and with
            // neither postInfo is sent as an empty object.
            if (post.permissions != null) {
                final JSONObject params2 = new JSONObject();
                JSONObject permission = null;
                if (ListUtils.isNotEmpty(post.permissions.tags)) {
                    permission = new JSONObject();
                    permission.put("type", LinkPermission.GROUP.name()).put("gids", new JSONArray(post.permissions.tags));
                }
                else if (post.permissions.shareScope != null) {
                    permission = new JSONObject();
                    permission.put("type", post.permissions.shareScope.name()).put("gids", new JSONArray());
                }
                if (permission != null) {
                    params2.put("readPermission", permission);
                }
                body.put("postInfo", params2);
            }
            // contents and its media array are always sent, even when the post has no text,
            // stickers, images or videos.
            final JSONObject contents = new JSONObject();
            final JSONArray medias = new JSONArray();
            if (StringUtils.isNotEmpty(post.content.contentText)) {
                contents.put("text", post.content.contentText);
            }
            if (ListUtils.isNotEmpty(post.content.stickers)) {
                final JSONArray stickers = new JSONArray();
                for (final StickerModel stickerInfo : (List<StickerModel>)post.content.stickers) {
                    final JSONObject object = new JSONObject().put("id", stickerInfo.stickerId).put("packageId", stickerInfo.packageId).put("packageVersion", stickerInfo.version);
                    // Animation and sound flags are sent only when the sticker type is known.
                    if (stickerInfo.type != null) {
                        object.put("hasAnimation", stickerInfo.type.hasAnimation());
                        object.put("hasSound", stickerInfo.type.hasSound());
                    }
                    stickers.put(object);
                }
                contents.put("stickers", stickers);
            }
            if (ListUtils.isNotEmpty(post.content.images)) {
                for (final Media m : (List<Media>)post.content.images) {
                    // Images carry their stored width and height, while videos below are always
                    // sent as 0 by 0.
                    medias.put(new JSONObject().put("objectId", m.oid).put("type", m.mediaType.name()).put("width", m.width).put("height", m.height));
                }
            }
            if (ListUtils.isNotEmpty(post.content.videos)) {
                for (final Media m : (List<Media>)post.content.videos) {
                    medias.put(new JSONObject().put("objectId", m.oid).put("type", m.mediaType.name()).put("width", 0).put("height", 0));
                }
            }
            if (post.content.location != null) {
                // An empty location name falls back to a string resource, and the single location
                // is wrapped in a one-element locations array.
                final JSONObject locationObj = new JSONObject().put("latitude", post.content.location.latitude).put("longitude", post.content.location.longitude).put("name", (TextUtils.isEmpty(post.content.location.name)) ? CommonInitializer.getContext().getString(2131166952) : post.content.location.name);
                contents.put("locations", new JSONArray().put(locationObj));
            }
            if (post.content.post != null) {
                // A referenced post adds only its id, as sharedPostId.
                contents.put("sharedPostId", post.content.post.postId);
            }
            contents.put("media", medias);
            body.put("contents", contents);
            // A valid link card takes precedence, so when both the link and music cards are valid
            // only the link card becomes additionalContents.
            if (Validators.isValidValue(post.share)) {
                final JSONObject params2 = new JSONObject();
                final JSONObject link = new JSONObject().put("type", LinkType.WEB.name()).put("targetUrl", post.share.target.url);
                params2.put("url", link).put("title", post.share.headline).put("main", post.share.subline).put("sub", post.share.extra);
                // share.thumbnailInfo must be non-null here, since only its url is checked.
                if (StringUtils.isNotEmpty(post.share.thumbnailInfo.url)) {
                    final JSONObject thumbnail = new JSONObject().put("url", post.share.thumbnailInfo.url);
                    params2.put("thumbnail", thumbnail);
                }
                body.put("additionalContents", params2);
            }
            else if (Validators.isValidValue(post.music)) {
                final RegionTag musicCard = post.music;
                final JSONObject params2 = new JSONObject();
                // The same target URL is sent in both the Android and iPhone fields, marked as an
                // APP link.
                final JSONObject link = new JSONObject().put("type", LinkType.APP.name()).put("androidTargetUrl", musicCard.link.targetUrl).put("iPhoneTargetUrl", musicCard.link.targetUrl);
                params2.put("url", link).put("title", musicCard.title.text).put("main", musicCard.main.text).put("sub", musicCard.sub.text);
                if (StringUtils.isNotEmpty(post.music.thumbnail.url)) {
                    final JSONObject thumbnail = new JSONObject().put("url", musicCard.thumbnail.url);
                    params2.put("thumbnail", thumbnail);
                }
                final JSONObject music = new JSONObject().put("id", musicCard.id).put("type", musicCard.type).put("regions", new JSONArray(musicCard.regions));
                params2.put("music", music);
                body.put("additionalContents", params2);
                // originInfo is added only for music cards with a non-empty originAppSn.
                if (StringUtils.isNotEmpty(musicCard.originAppSn)) {
                    final JSONObject originInfo = new JSONObject().put("originAppSn", musicCard.originAppSn);
                    body.put("originInfo", originInfo);
                }
            }
            final ServerType MYHOME = ServerType.MYHOME;
            final HttpPost createRequest = new HttpPost(buildUrl(MYHOME, "/api/v21/post/create.json", params));
            setCommonHeaders(createRequest, MYHOME);
            createRequest.setEntity(new StringEntity(body.toString(), "UTF-8"));
            return (Post)ApiClient.getInstance().executeWithCallback(MYHOME, createRequest, new PostJsonParser(), new ApiListener(), abortable);
        } catch (final Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    static final PostList fetchLikes(final String homeId, final String postId, final String postWriterMid, final int next, final long updatedTime) throws Exception {
        if (StringUtils.isEmpty(postId) || StringUtils.isEmpty(postWriterMid)) {
            throw new IllegalArgumentException("postId=" + postId + ", postWriterMid=" + StringUtils.isEmpty(postWriterMid));
        }
        // homeId, next and updatedTime go through putOptional, while the post id and writer id are
        // always put.
        final QueryParams params = new QueryParams().putOptional("homeId", homeId).put("activityExternalId", postId).put("actorId", postWriterMid).putOptional("next", next).putOptional("updatedTime", updatedTime);
        final ServerType myhome = ServerType.MYHOME;
        return (PostList)ApiClient.getInstance().executeWithCallback(myhome, new HttpGet(buildUrl(myhome, "/api/v21/like/getList.json", params)), new LikeListHandler(), new ApiListener(), null);
    }

    static final TimelineList fetchMergedActivities(final String mergeId, final long appSn, final String postId, final long createdTime) throws Exception {
        if (StringUtils.isEmpty(mergeId)) {
            throw new IllegalArgumentException("mergeId=" + mergeId);
        }
        final QueryParams params = new QueryParams().put("mergeId", mergeId).putOptional("postLimit", -1);
        // -1 marks an unset cursor value. The next-page parameters are added only when appSn and
        // createdTime are at least 0 and postId is non-empty, so appSn -1 fetches from the start
        // without a direction.
        if (-1L < appSn && StringUtils.isNotEmpty(postId) && -1L < createdTime) {
            params.put("direction", "next").put("appSn", appSn).put("postId", postId).put("createdTime", createdTime);
        }
        final ServerType timeline = ServerType.TIMELINE;
        // Merged activities always come from the timeline server, whatever the caller passes.
        return (TimelineList)ApiClient.getInstance().executeWithCallback(timeline, new HttpGet(buildUrl(timeline, "/mapi/v21/mergeActivities", params)), new MergeActivitiesParser(), new ApiListener(), null);
    }

    static final ActivityList fetchActivities(final ServerType serverType, final String homeId, final String postId, final long timestamp, final GroupSourceType sourceType) throws Exception {
        final QueryParams params = new QueryParams().putOptional("homeId", homeId);
        // The cursor needs a non-null postId and a timestamp of at least 0. The timestamp is sent
        // as createdTime when homeId is empty and as updatedTime otherwise, so homeId "" with 1500
        // gives createdTime=1500.
        if (postId != null && -1L < timestamp) {
            params.put("postId", postId).put(StringUtils.isEmpty(homeId) ? "createdTime" : "updatedTime", timestamp);
        }
        params.putOptional("postLimit", -1).putOptional("likeLimit", -1).putOptional("commentLimit", -1).putOptional("sourceType", (sourceType != null) ? sourceType.name() : null);
        // TIMELINE uses the activities path and every other server type uses the post list path;
        // types that buildUrl does not know still fail there.
        final String path = (serverType == ServerType.TIMELINE) ? "/mapi/v21/activities" : "/api/v21/post/list.json";
        return (ActivityList)ApiClient.getInstance().executeWithCallback(serverType, new HttpGet(buildUrl(serverType, path, params)), new ActivityListParser(), new ApiListener(), null);
    }

    static final String buildUrl(final ServerType serverType, final String path, final QueryParams params) {
        String baseUrl = null;
        // A null serverType throws NullPointerException at this switch, and any type other than
        // these three throws IllegalArgumentException.
        switch (serverType) {
            case TIMELINE: {
                ServerConfig.getInstance();
                baseUrl = ServerConfig.getTimelineUrl();
                break;
            }
            case MYHOME: {
                ServerConfig.getInstance();
                baseUrl = ServerConfig.getMyHomeUrl();
                break;
            }
            case HOMEAPI: {
                ServerConfig.getInstance();
                baseUrl = ServerConfig.getHomeApiUrl();
                break;
            }
            default: {
                throw new IllegalArgumentException("illegal server type : " + serverType);
            }
        }
        final StringBuilder url = StringBuilderPool.getInstance().acquire();
        url.append(baseUrl).append(path).append((params != null) ? params.toQueryString() : "");
        final String string = url.toString();
        // The string is copied out before the builder goes back to the pool for reuse.
        StringBuilderPool.getInstance().release(url);
        return string;
    }

    static final void setCommonHeaders(final HttpRequest request, final ServerType serverType) {
        // Authentication runs first, and setHeader then replaces any Content-Type already on the
        // request.
        RequestAuthenticator.authenticate(request, serverType);
        request.setHeader("Content-Type", "application/x-www-form-urlencoded");
    }

    // Rethrows checked JSON and encoding exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception, checked or not, is thrown
        // as is. The RuntimeException return type exists only so callers can write throw before
        // the call.
        throw (T) thrown;
    }
}
