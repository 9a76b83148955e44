/*
 * Exposes the public calls for the MyHome server: creating, editing, sharing, deleting and
 * reporting posts, liking and commenting, changing the cover image, and reading posts, likes,
 * comments and home timelines. Post creation, likes, like lists and activity lists delegate to
 * MyHomeRequests. The remaining calls build their own query parameters, get a URL from
 * MyHomeRequests.buildUrl and run the request through ApiClient with a handler that decides the
 * return type. Of the requests built here, only updatePost and createComment send a JSON body, and
 * only they call applyHeaders; the rest are GET requests with everything in the query string.
 * fetchHomeTimeline and fetchMoreHomeTimeline page through a group home and convert each PostList
 * with toEntries.
 */
package unnamed;

import android.text.Spannable;
import android.util.Pair;

import java.util.List;

import jp.quatenex.myhome.android.model.ReactionType;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model2.ThreadInfo;
import jp.quatenex.myhome.android.model2.TrimmedList;
import jp.quatenex.myhome.android.model2.EntryList;
import jp.quatenex.myhome.android.model2.PostItem;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.PostContent;
import jp.quatenex.myhome.android.model2.PostList;
import jp.quatenex.myhome.android.model2.PostPermissions;
import jp.quatenex.myhome.android.model2.Visibility;
import jp.quatenex.myhome.android.model2.ReportReason;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

import lombok.SneakyThrows;

/**
 * MyHome 서버 API 사용 클래스
 */
public final class MyHomeService {

    /**
     * 글쓰기
     */
    public static Post createPost(Post post, GroupSourceType source, String ruid, AbortableRequest abortableRequest) {
        return MyHomeRequests.createPost(post, source, ruid, abortableRequest);
    }

    /**
     * 커버 이미지 변경
     */
    @SneakyThrows
    public static Pair updateCoverImage(String coverObjectId) {
        // An empty object id is rejected before any request is made, and the CoverUpdateHandler
        // result is returned as a raw Pair.
        if (StringUtils.isEmpty(coverObjectId)) {
            throw new IllegalArgumentException("coverObjectId is empty.");
        }

        QueryParams params = new QueryParams().putOptional("coverImageId", coverObjectId);
        HttpGet request = new HttpGet(MyHomeRequests.buildUrl(ServerType.MYHOME, "/api/v21/home/updateCover.json", params));
        return (Pair) ApiClient.getInstance().executeWithCallback(ServerType.MYHOME, request, new CoverUpdateHandler(), new ApiListener(), null);
    }

    // @formatter:off
    /**
     * 타임라인이나 개인 포스팅을 특정 대상에 발송
     */
    @SneakyThrows
    public static String sendPostToTalk(String postId, String receiveMid) {
        // Both the post and the receiver are required, and the check throws before any URL is
        // built.
        if (StringUtils.isEmpty(postId) || StringUtils.isEmpty(receiveMid)) {
            throw new IllegalArgumentException("targetPostId or chatId are empty.");
        }

        QueryParams params = new QueryParams().putOptional("postId", postId).putOptional("receiveMid", receiveMid);
        HttpGet request = new HttpGet(MyHomeRequests.buildUrl(ServerType.MYHOME, "/api/v21/post/sendPostToTalk.json", params));
        // The parser is set up with the key receiveMid, String.class and an empty string, and its
        // result is cast to String.
        return (String) ApiClient.getInstance().executeWithCallback(ServerType.MYHOME, request, new IntegerResponseParser("receiveMid", String.class, ""), new ApiListener(), null);
    }

    /**
     * 포스팅 수정
     */
    public static Post updatePost(String homeId, String postId, String content, List readPermissionGids, Visibility readPermissionType, GroupSourceType source, AbortableRequest abortableRequest) {
        try {
            JSONObject readPermission = null;
            // A local Post stages the arguments so that the permission logic below follows the
            // same rules as createPost; the Post itself is never sent. Long.parseLong throws
            // NumberFormatException for a null or non-numeric postId, and the catch rethrows it.
            Post localPost = new Post();
            localPost.title = homeId;
            localPost.postId = Long.parseLong(postId);
            localPost.content = new PostContent();
            localPost.content.contentText = content;
            localPost.permissions = new PostPermissions();
            localPost.permissions.tags = readPermissionGids;
            localPost.permissions.shareScope = readPermissionType;

            QueryParams params = new QueryParams().put("homeId", localPost.title).put("sourceType", source != null ? source.name() : null);
            JSONObject json = new JSONObject();
            // postId goes back out through String.valueOf of the parsed long, so "0042" is sent as
            // "42".
            JSONObject postInfo = new JSONObject().put("postId", String.valueOf(localPost.postId));
            // permissions was assigned just above, so this check always passes, and tags win over
            // shareScope as in createPost. With neither set, postInfo holds only postId.
            if (localPost.permissions != null) {
                if (CollectionUtils.isNotEmpty(localPost.permissions.tags)) {
                    readPermission = new JSONObject();
                    readPermission.put("type", Visibility.GROUP.name()).put("gids", new JSONArray(localPost.permissions.tags));
                } else if (localPost.permissions.shareScope != null) {
                    readPermission = new JSONObject();
                    readPermission.put("type", localPost.permissions.shareScope.name()).put("gids", new JSONArray());
                }
            }
            if (readPermission != null) {
                postInfo.put("readPermission", readPermission);
            }
            json.put("postInfo", postInfo);
            // A null content is sent as empty text rather than leaving out the text key.
            json.put("contents", new JSONObject().put("text", localPost.content.contentText != null ? localPost.content.contentText : ""));
            HttpPost request = new HttpPost(MyHomeRequests.buildUrl(ServerType.MYHOME, "/api/v21/post/update.json", params));
            MyHomeRequests.applyHeaders(request, ServerType.MYHOME);
            request.setEntity(new StringEntity(json.toString(), "UTF-8"));
            // PostJsonParser parses the reply into the updated Post, and abortableRequest lets the
            // caller cancel the call.
            return (Post) ApiClient.getInstance().executeWithCallback(ServerType.MYHOME, request, new PostJsonParser(), new ApiListener(), abortableRequest);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }
    // @formatter:on

    /**
     * 다른 포스팅을 공유하는 글쓰기
     */
    // @formatter:off
    public static Post createSharedPost(String homeId, String sharedPostId, String content, List readPermissionGids,
                                    Visibility readPermissionType, GroupSourceType source, String ruid, AbortableRequest abortableRequest) {
        // The Post is built so that createPost writes content.post.postId as sharedPostId, along
        // with the text and permissions. Long.parseLong runs outside any try block, so a null or
        // non-numeric sharedPostId surfaces directly as NumberFormatException.
        Post p = new Post();
        p.title = homeId;
        p.content = new PostContent();
        p.content.post = new Post();
        p.content.post.postId = Long.parseLong(sharedPostId);
        p.content.contentText = content;
        p.permissions = new PostPermissions();
        p.permissions.shareScope = readPermissionType;
        p.permissions.tags = readPermissionGids;
        return MyHomeRequests.createPost(p, source, ruid, abortableRequest);
    }
    // @formatter:on

    public static PostList likePost(String homeId, String postId, String authorId, ReactionType likeType, Boolean sharable,
                             GroupSourceType source, String ruid, AbortableRequest abortableRequest) {
        return MyHomeRequests.createLike(homeId, postId, authorId, likeType, sharable, source, ruid, abortableRequest);
    }

    @SneakyThrows
    public static void cancelLike(String homeId, String actorId, String postId) {
        // No argument is checked here: all three values go into the query as given, and the
        // handler returns nothing.
        QueryParams params = new QueryParams().put("homeId", homeId).put("actorId", actorId).put("activityExternalId", postId);
        HttpGet request = new HttpGet(MyHomeRequests.buildUrl(ServerType.MYHOME, "/api/v21/like/cancel/sharedPost.json", params));
        ApiClient.getInstance().executeWithCallback(ServerType.MYHOME, request, new VoidResponseHandler(), new ApiListener(), null);
    }

    @SneakyThrows
    public static void deletePost(String homeId, String postId) {
        // Only postId is required; homeId is sent as given, even when empty.
        if (StringUtils.isEmpty(postId)) {
            throw new IllegalArgumentException("postId is empty.");
        }

        QueryParams params = new QueryParams().put("homeId", homeId).putOptional("postId", postId);
        HttpGet request = new HttpGet(MyHomeRequests.buildUrl(ServerType.MYHOME, "/api/v21/post/delete.json", params));
        ApiClient.getInstance().executeWithCallback(ServerType.MYHOME, request, new VoidResponseHandler(), new ApiListener(), null);
    }

    public static ThreadInfo createComment(String homeId, String postId, String authorId, Spannable textSpan, StickerModel sticker, GroupSourceType source, String ruid) {
        try {
            // textSpan is required but sticker is optional. CommentJsonBuilder builds the whole
            // body from the post, author, text and sticker.
            if (StringUtils.isEmpty(postId) || StringUtils.isEmpty(authorId) || textSpan == null) {
                throw new IllegalArgumentException("postId=" + postId + ", postWriterMid is empty?=" + StringUtils.isEmpty(authorId) + ", textSpan=" + textSpan + ", sticker=" + sticker);
            }

            QueryParams params = new QueryParams().put("homeId", homeId).put("sourceType", source != null ? source.name() :  null).put("ruid", ruid);
            JSONObject json = CommentJsonBuilder.buildCommentJson(postId, authorId, textSpan, sticker);
            HttpPost request = new HttpPost(MyHomeRequests.buildUrl(ServerType.MYHOME, "/api/v21/comment/create.json", params));
            MyHomeRequests.applyHeaders(request, ServerType.MYHOME);
            request.setEntity(new StringEntity(json.toString(), "UTF-8"));
            // CommentCreateHandler parses the reply into a ThreadInfo, and null is passed where
            // the other POST calls take an AbortableRequest.
            return (ThreadInfo) ApiClient.getInstance().executeWithCallback(ServerType.MYHOME, request, new CommentCreateHandler(), new ApiListener(), null);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    @SneakyThrows
    public static void deleteComment(String homeId, String postId, String authorId, int commentSn) {
        // commentSn must be 0 or more: -1 >= commentSn rejects every negative value, so 0 is
        // accepted and -1 is not.
        if (StringUtils.isEmpty(postId) || StringUtils.isEmpty(authorId) || -1 >= commentSn) {
            throw new IllegalArgumentException("postId=" + postId + ", postWriterMid=" + StringUtils.isEmpty(authorId) + ", commentSn=" + commentSn);
        }

        QueryParams params = new QueryParams().put("homeId", homeId).putOptional("activityExternalId", postId).putOptional("actorId", authorId).putOptional("commentSn", commentSn);
        HttpGet request = new HttpGet(MyHomeRequests.buildUrl(ServerType.MYHOME, "/api/v21/comment/delete.json", params));
        ApiClient.getInstance().executeWithCallback(ServerType.MYHOME, request, new VoidResponseHandler(), new ApiListener(), null);
    }

    @SneakyThrows
    public static TrimmedList getComments(String homeId, String postId, String authorId, int commentSn) {
        if (StringUtils.isEmpty(postId) || StringUtils.isEmpty(authorId)) {
            throw new IllegalArgumentException("postId=" + postId + ", postWriterMid=" + authorId);
        }

        // Unlike in deleteComment, commentSn is not checked here, and limit is always -1.
        QueryParams params = new QueryParams().put("homeId", homeId).putOptional("activityExternalId", postId).putOptional("actorId", authorId).put("commentSn", commentSn).put("limit", -1);
        HttpGet request = new HttpGet(MyHomeRequests.buildUrl(ServerType.MYHOME, "/api/v21/comment/getList.json", params));
        return (TrimmedList) ApiClient.getInstance().executeWithCallback(ServerType.MYHOME, request, new CommentListHandler(), new ApiListener(), null);
    }

    @SneakyThrows
    public static Post getPost(String homeId, String postId, GroupSourceType source) {
        if (StringUtils.isEmpty(postId)) {
            throw new IllegalArgumentException("postId=" + postId);
        }

        // likeLimit and commentLimit are both sent as -1.
        QueryParams params = new QueryParams().putOptional("homeId", homeId).putOptional("postId", postId).put("likeLimit", -1).put("commentLimit", -1).put("sourceType", source != null ? source.name() : null);
        HttpGet request = new HttpGet(MyHomeRequests.buildUrl(ServerType.MYHOME, "/api/v21/post/get.json", params));
        return (Post) ApiClient.getInstance().executeWithCallback(ServerType.MYHOME, request, new PostJsonParser(), new ApiListener(), null);
    }

    public static PostList getLikes(String homeId, String postId, String authorId, int nextLimit, long updatedTime) {
        return MyHomeRequests.getLikeList(homeId, postId, authorId, nextLimit, updatedTime);
    }

    public static PostList getHomeActivities(String homeId, GroupSourceType source) {
        // A null postId and a time of -1 keep getActivities from adding a cursor, so only homeId,
        // the limits and the source are sent.
        return MyHomeRequests.getActivities(ServerType.MYHOME, homeId, null, -1, source);
    }

    public static PostList getActivities(String homeId, String postId, long updatedTime, GroupSourceType source) {
        return MyHomeRequests.getActivities(ServerType.MYHOME, homeId, postId, updatedTime, source);
    }

    /** The first page of a group's home, as its note tab shows it. */
    public static EntryList fetchHomeTimeline(String homeId) {
        // Fetches with the GROUPHOME source and converts the result; a null PostList becomes an
        // empty EntryList.
        return toEntries(getHomeActivities(homeId, GroupSourceType.GROUPHOME));
    }

    /** The page of a group's home after lastPost (the oldest post shown); from the start without one. */
    public static EntryList fetchMoreHomeTimeline(String homeId, Post lastPost) {
        if (lastPost == null) {
            return fetchHomeTimeline(homeId);
        }
        // The cursor is lastPost.message together with lastPost.modifiedTime, sent as updatedTime
        // for a non-empty homeId and as createdTime for an empty one. A null message or a negative
        // modifiedTime means no cursor is added, so the page from the start comes back again.
        return toEntries(getActivities(homeId, lastPost.message, lastPost.modifiedTime, GroupSourceType.GROUPHOME));
    }

    public static EntryList toEntries(PostList posts) {
        EntryList entries = new EntryList();
        // A null PostList yields an EntryList with only its defaults. Otherwise the items are
        // copied, and the home, total and hasMore values are carried over.
        if (posts != null) {
            entries.entry = posts.home;
            entries.addAll(posts);
            entries.total = posts.total;
            entries.hasMore = posts.hasMore;
        }
        return entries;
    }

    @SneakyThrows
    public static PostItem getMyLike(String homeId, String postId) {
        if (StringUtils.isEmpty(postId)) {
            throw new IllegalArgumentException("postId is empty.");
        }

        // The actor is always the current user from AppHelper, so this reads that user's own like
        // on the post.
        QueryParams params = new QueryParams().put("homeId", homeId).putOptional("activityExternalId", postId).putOptional("actorId", AppHelper.getCurrentMid());
        HttpGet request = new HttpGet(MyHomeRequests.buildUrl(ServerType.MYHOME, "/api/v21/like/get.json", params));
        return (PostItem) ApiClient.getInstance().executeWithCallback(ServerType.MYHOME, request, new LikeStatusHandler(), new ApiListener(), null);
    }

    public static PostList getLikesFirstPage(String homeId, String postId, String authorId) {
        // Sends -1 for both next and updatedTime; only postId and authorId are checked.
        return MyHomeRequests.getLikeList(homeId, postId, authorId, -1, -1);
    }

    @SneakyThrows
    public static void reportPost(String homeId, String postId, ReportReason reason) {
        // Unlike most calls here, homeId is required as well, and the reason is sent by its code.
        if (StringUtils.isEmpty(homeId) || StringUtils.isEmpty(postId) || reason == null) {
            throw new IllegalArgumentException("some arguments are empty.");
        }

        QueryParams params = new QueryParams().putOptional("homeId", homeId).putOptional("postId", postId).putOptional("reason", reason.code);
        HttpGet request = new HttpGet(MyHomeRequests.buildUrl(ServerType.MYHOME, "/api/v21/post/report.json", params));
        ApiClient.getInstance().executeWithCallback(ServerType.MYHOME, request, new VoidResponseHandler(), new ApiListener(), null);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure makes the cast to T have no effect at runtime, so the caught Throwable is
        // rethrown unchanged and the method never returns normally.
        throw (T) thrown;
    }
}
