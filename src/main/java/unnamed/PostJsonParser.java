/*
 * Parses one post object, and everything nested in it, into a Post. It covers likes and comments
 * via FeedJsonParser, the postInfo fields, counts and permissions, the panel, the headline, the
 * origin app, additional content or music, and the contents with media, stickers, location, button
 * and a shared post. Group names come from GroupDao or the chat repositories, and the origin is
 * compared with AppConfig2's app serial. Sub-objects that fail isValid() become null without
 * failing the post, a shared post is parsed by a recursive parsePost call, and any exception is
 * rethrown unchecked.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.myhome.android.model.MetaText;
import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model.GeoLocation;
import jp.quatenex.myhome.android.model.MergeEndType;
import jp.quatenex.myhome.android.model.OriginInfo;
import jp.quatenex.myhome.android.model.Thumbnail;
import jp.quatenex.myhome.android.model2.AdditionalContent;
import jp.quatenex.myhome.android.model2.Button2;
import jp.quatenex.myhome.android.model2.ActionType;
import jp.quatenex.myhome.android.model2.TrimmedList;
import jp.quatenex.myhome.android.model2.PostContent;
import jp.quatenex.myhome.android.model2.ExternalLink;
import jp.quatenex.myhome.android.model2.GroupType;
import jp.quatenex.myhome.android.model2.PostList;
import jp.quatenex.myhome.android.model2.LinkPermission;
import jp.quatenex.myhome.android.model.Media;
import jp.quatenex.myhome.android.model2.MergeInfo;
import jp.quatenex.myhome.android.model2.Panel;
import jp.quatenex.myhome.android.model2.PostPermissions;
import jp.quatenex.myhome.android.model2.Visibility;
import jp.quatenex.myhome.android.model2.PostStatus;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.RegionTag;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PostJsonParser extends JsonResponseHandler
{
    /**
     * result must not be null; a missing or non-object "post" member makes the result null.
     */
    @Override
    public final Object parseResult(JSONObject result)
    {
        return parsePost(result.optJSONObject("post"));
    }

    public static Post parsePost(JSONObject json)
    {
        try
        {
            if (json == null)
            {
                return null;
            }

            Post post = new Post();

            // Likes and comments are added before postInfo is read, so their sizes can be compared
            // with the totals below.
            post.postList = new PostList();
            post.postList.addAll(FeedJsonParser.parseLikes(json.optJSONArray("likes"), false));
            post.recentItems = new TrimmedList();
            // A non-object entry in "comments" makes parseComments throw JSONException, which
            // reaches the catch below and fails the whole post.
            post.recentItems.addAll(FeedJsonParser.parseComments(json.optJSONArray("comments")));

            post.author = FeedJsonParser.parseUser(json.optJSONObject("userInfo"), true);

            JSONObject postInfo = json.optJSONObject("postInfo");
            if (postInfo != null)
            {
                post.appSn = JsonFields.optLong(postInfo, "appSn", 0L);
                // The post's homeId is kept in title.
                post.title = JsonFields.optString(postInfo, "homeId", "");
                post.postId = JsonFields.optLong(postInfo, "postId", 0L);
                // the post's key, as its screens, tasks and requests read it
                post.message = JsonFields.optString(postInfo, "postId", "");
                post.state = PostStatus.fromString(JsonFields.optString(postInfo, "status", null));
                post.createdTime = JsonFields.optLong(postInfo, "createdTime", 0L);
                post.modifiedTime = JsonFields.optLong(postInfo, "updatedTime", 0L);
                post.link = FeedJsonParser.parseUrlInfo(postInfo.optJSONObject("url"));

                // hasMore is set only when fewer items arrived than the total states, such as 3
                // likes with a likeCount of 10. Nothing here sets it false, so otherwise it keeps
                // the list's default.
                post.postList.total = JsonFields.optInt(postInfo, "likeCount", 0);
                if (post.postList.size() < post.postList.total)
                {
                    post.postList.hasMore = true;
                }
                post.recentItems.total = JsonFields.optInt(postInfo, "commentCount", 0);
                if (post.recentItems.size() < post.recentItems.total)
                {
                    post.recentItems.hasMore = true;
                }
                // Without a sharedCount object, likes and shares keep their defaults. When
                // present, "toPost" fills likes and "toTalk" fills shares.
                JSONObject sharedCountJson = postInfo.optJSONObject("sharedCount");
                if (sharedCountJson != null)
                {
                    post.likes = JsonFields.optLong(sharedCountJson, "toPost", 0L);
                    post.shares = JsonFields.optLong(sharedCountJson, "toTalk", 0L);
                }
                // The "liked" flag is stored in published.
                post.published = postInfo.optBoolean("liked", false);

                post.officialHome = FeedJsonParser.parseOfficialHome(postInfo.optJSONObject("officialHome"));
                // A GROUP kind looks the id up through GroupDao. Any other kind, including one
                // fromString does not recognise, treats the id as a chat-room id and takes the
                // name of that room's chat. Any failed lookup sets the label "unknown", and a
                // group home that then fails isValid() is dropped.
                JSONObject groupHomeJson = postInfo.optJSONObject("groupHome");
                ExternalLink groupHome;
                if (groupHomeJson == null)
                {
                    groupHome = null;
                }
                else
                {
                    groupHome = new ExternalLink();
                    groupHome.url = JsonFields.optString(groupHomeJson, "groupId", null);
                    groupHome.kind = GroupType.fromString(JsonFields.optString(groupHomeJson, "groupType", null));
                    if (groupHome.kind == GroupType.GROUP)
                    {
                        GroupInfo group = GroupDao.findGroup(groupHome.url);
                        if (group != null)
                        {
                            groupHome.label = group.getName();
                        }
                        else
                        {
                            groupHome.label = "unknown";
                        }
                    }
                    else
                    {
                        ChatRoomInfo chatRoom = ChatRoomRepository.getChatRoom(groupHome.url);
                        if (chatRoom != null)
                        {
                            Buddy chat = ChatRepository.getChat(chatRoom.chatId);
                            if (chat != null)
                            {
                                groupHome.label = chat.getName();
                            }
                            else
                            {
                                groupHome.label = "unknown";
                            }
                        }
                        else
                        {
                            groupHome.label = "unknown";
                        }
                    }
                    if (!groupHome.isValid())
                    {
                        groupHome = null;
                    }
                }
                post.external = groupHome;

                // Permissions are built only when postInfo exists. Each optBoolean without a
                // default gives false for a missing flag, and allowFollow is read from
                // "allowFriendRequest".
                PostPermissions permission = new PostPermissions();
                permission.allowEdit = postInfo.optBoolean("allowEdit");
                permission.allowLike = postInfo.optBoolean("allowLike");
                permission.allowComment = postInfo.optBoolean("allowComment");
                permission.allowRecall = postInfo.optBoolean("allowRecall");
                permission.allowShare = postInfo.optBoolean("allowShare");
                permission.allowFollow = postInfo.optBoolean("allowFriendRequest");
                permission.enableCommentApproval = postInfo.optBoolean("enableCommentApproval");
                permission.allowLikeShare = postInfo.optBoolean("allowLikeShare");
                permission.hasSharedToPost = postInfo.optBoolean("hasSharedToPost");

                permission.likeScope = Visibility.fromString(JsonFields.optString(postInfo, "likeLinkPermission", null));
                permission.commentScope = Visibility.fromString(JsonFields.optString(postInfo, "commentLinkPermission", null));

                JSONObject readPermissionJson = postInfo.optJSONObject("readPermission");
                if (readPermissionJson != null)
                {
                    permission.shareScope = Visibility.fromString(JsonFields.optString(readPermissionJson, "type", null));
                    // Without a gids array, tags keeps the PostPermissions default. getLong throws
                    // JSONException for an entry it cannot read as a number, and that fails the
                    // whole parse.
                    JSONArray gids = readPermissionJson.optJSONArray("gids");
                    if (gids != null)
                    {
                        int gidsSize = gids.length();
                        permission.tags = new ArrayList<Long>(gidsSize);
                        for (int i = 0; i < gidsSize; ++i)
                        {
                            permission.tags.add(gids.getLong(i));
                        }
                    }
                }

                post.permissions = permission;
            }

            // The panel's body uses the "body" and "bodyMeta" keys. Merge info is kept only when
            // valid, and a panel that fails isValid() becomes null.
            Panel panel;
            JSONObject panelJson = json.optJSONObject("panel");
            if (panelJson != null)
            {
                panel = new Panel();
                panel.body = FeedJsonParser.parseMetaText(panelJson, "body", "bodyMeta");
                panel.link = FeedJsonParser.parseLink(panelJson.optJSONObject("url"));

                JSONObject mergeInfoJson = panelJson.optJSONObject("mergeInfo");
                if (mergeInfoJson != null)
                {
                    MergeInfo mergeInfo = new MergeInfo();
                    mergeInfo.mergeId = JsonFields.optString(mergeInfoJson, "mergeId", null);
                    // A missing mergeEndType is passed to MergeEndType.fromValue as -1.
                    mergeInfo.endType = MergeEndType.fromValue(JsonFields.optInt(mergeInfoJson, "mergeEndType", -1));
                    mergeInfo.mergedCount = JsonFields.optInt(mergeInfoJson, "mergedCount", 0);

                    panel.mergeInfo = mergeInfo.isValid() ? mergeInfo : null;
                }

                if (!panel.isValid())
                {
                    panel = null;
                }
            }
            else
            {
                panel = null;
            }
            post.panel = panel;

            // The headline is read with the same body keys as the panel; it is null when
            // "headLine" is absent or invalid.
            post.headLine = FeedJsonParser.parseMetaText(json.optJSONObject("headLine"), "body", "bodyMeta");

            OriginInfo originInfo;
            JSONObject originInfoJson = json.optJSONObject("originInfo");
            if (originInfoJson != null)
            {
                originInfo = new OriginInfo();
                originInfo.appSn = JsonFields.optInt(originInfoJson, "originAppSn", 0);
                originInfo.name = JsonFields.optString(originInfoJson, "originName", "");
                originInfo.link = FeedJsonParser.parseLink(originInfoJson.optJSONObject("originAppUrl"));

                // The result of getInstance() is discarded, and only the static getAppSn() value
                // is compared. Origin info that names the running app itself, or fails isValid(),
                // becomes null, so it is kept only for another app.
                int originAppSn = originInfo.appSn;
                AppConfig2.getInstance();
                if (originAppSn == AppConfig2.getAppSn() || !originInfo.isValid())
                {
                    originInfo = null;
                }
            }
            else
            {
                originInfo = null;
            }
            post.originInfo = originInfo;

            // A "music" object switches parsing. With it, the whole additionalContents object goes
            // to parseRegionTag and fills post.music; without it, parseAdditionalContent fills
            // post.additionalContent. Only one of the two fields is set.
            JSONObject additionalContentsJson = json.optJSONObject("additionalContents");
            if (additionalContentsJson != null)
            {
                JSONObject musicJson = additionalContentsJson.optJSONObject("music");
                if (musicJson == null)
                {
                    post.additionalContent = parseAdditionalContent(additionalContentsJson, null);
                }
                else
                {
                    post.music = parseRegionTag(additionalContentsJson, musicJson);
                }
            }

            // The content and the button are both read from the same contents object.
            JSONObject contentsJson = json.optJSONObject("contents");
            if (contentsJson != null)
            {
                post.content = parseContents(contentsJson);
                post.button = parseButton(contentsJson);
            }

            return post.isValid() ? post : null;
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Media entries are split by type: PHOTO goes to images, VIDEO and SNAP go to videos, and
     * other types are dropped. images and videos stay null until a matching entry appears, while
     * stickers is always a list, empty when the array is absent.
     */
    private static PostContent parseContents(final JSONObject json)
    {
        if (json == null)
        {
            return null;
        }

        PostContent ret = new PostContent();

        ret.contentText = JsonFields.optString(json, "text", null);
        ret.systemMessage = FeedJsonParser.parseMetaText(json.optJSONObject("systemMessage"), null, null);

        JSONArray media = json.optJSONArray("media");
        if (media != null)
        {
            int len = media.length();
            for (int i = 0; i < len; i++)
            {
                JSONObject obj = media.optJSONObject(i);
                if (obj == null)
                {
                    continue;
                }
                // Photos are parsed with withoutImageOBSPath true; fillMedia keeps that flag only
                // for PHOTO.
                Media m = FeedJsonParser.parseMedia(obj, true);
                if (m != null)
                {
                    switch (m.mediaType)
                    {
                        case PHOTO:
                            if (ret.images == null)
                            {
                                ret.images = new ArrayList<Media>();
                            }
                            ret.images.add(m);
                            break;
                        case VIDEO:
                        case SNAP:
                            if (ret.videos == null)
                            {
                                ret.videos = new ArrayList<Media>();
                            }
                            ret.videos.add(m);
                            break;
                    }
                }
            }
        }

        JSONArray sticker = json.optJSONArray("stickers");
        if (sticker != null)
        {
            int len = sticker.length();
            ret.stickers = new ArrayList<StickerModel>(len);
            for (int i = 0; i < len; i++)
            {
                StickerModel s = FeedJsonParser.parseSticker(sticker.optJSONObject(i));
                if (s != null)
                {
                    ret.stickers.add(s);
                }
            }
        }
        else
        {
            ret.stickers = Collections.emptyList();
        }

        // Only the first location is read, and later ones are ignored. Latitude and longitude
        // default to 0, and an invalid location becomes null.
        JSONArray locationList = json.optJSONArray("locations");
        if (locationList != null && locationList.length() > 0)
        {
            GeoLocation location;
            JSONObject locationJson = locationList.optJSONObject(0);
            if (locationJson != null)
            {
                location = new GeoLocation();
                location.name = JsonFields.optString(locationJson, "name", "");
                location.latitude = locationJson.optDouble("latitude", 0);
                location.longitude = locationJson.optDouble("longitude", 0);

                if (!location.isValid())
                {
                    location = null;
                }
            }
            else
            {
                location = null;
            }
            ret.location = location;
        }

        // A shared post is parsed by a recursive call, so each nested shared post adds one level
        // of recursion, and any failure inside it fails the outer post too.
        JSONObject sharedPostJson = json.optJSONObject("sharedPost");
        if (sharedPostJson != null)
        {
            ret.post = parsePost(sharedPostJson);
        }

        return ret.isValid() ? ret : null;
    }

    /**
     * The music object supplies id, type and regions. The parent additionalContents object
     * supplies the link, texts and thumbnail, through parseAdditionalContent filling this same
     * RegionTag.
     */
    private static RegionTag parseRegionTag(final JSONObject json, final JSONObject regionJson) throws JSONException
    {
        if (json == null || regionJson == null)
        {
            return null;
        }

        RegionTag regionTag = new RegionTag();
        regionTag.id = JsonFields.optString(regionJson, "id", null);
        regionTag.type = JsonFields.optString(regionJson, "type", null);
        JSONArray regions = regionJson.optJSONArray("regions");
        if (regions != null)
        {
            int len = regions.length();
            regionTag.regions = new ArrayList<String>(regions.length());
            for (int i = 0; i < len; i++)
            {
                // getString throws JSONException for an entry it cannot read as a string; the
                // declared exception reaches parsePost's catch.
                regionTag.regions.add(regions.getString(i));
            }
        }
        else
        {
            regionTag.regions = Collections.emptyList();
        }

        // The cast holds because parseAdditionalContent returns the RegionTag it was given, or
        // null when that fails isValid().
        regionTag = (RegionTag) parseAdditionalContent(json, regionTag);
        if (regionTag != null)
        {
            int musicTitleResId = 0;
            // Only type "up" or "ct" chooses a default title resource. Any other type leaves
            // musicTitleResId at 0, which matches no case below, so main stays as parsed.
            if ("up".equals(regionTag.type))
            {
                musicTitleResId = R.string.anigif_mymusic;
            }
            else if ("ct".equals(regionTag.type))
            {
                musicTitleResId = R.string.anigif_shared_my_music;
            }

            switch (musicTitleResId)
            {
                case R.string.anigif_mymusic:
                case R.string.anigif_shared_my_music:
                    // The default title is applied after validation. For type "ct" with no main
                    // text, a new MetaText gets the anigif_shared_my_music string, and text that
                    // is present but blank is replaced the same way.
                    if (regionTag.main == null)
                    {
                        regionTag.main = new MetaText();
                    }
                    if (StringUtils.isBlank(regionTag.main.text))
                    {
                        regionTag.main.text = ApplicationHolder.getContext().getString(musicTitleResId);
                    }
                    break;
            }
        }

        return regionTag;
    }

    /**
     * Fills the given object, or a new AdditionalContent when none is given. The "title", "main"
     * and "sub" texts each use their own "Meta" key for recall spans.
     */
    private static AdditionalContent parseAdditionalContent(final JSONObject json, AdditionalContent additional)
    {
        if (json == null)
        {
            return null;
        }

        if (additional == null)
        {
            additional = new AdditionalContent();
        }

        additional.link = FeedJsonParser.parseLink(json.optJSONObject("url"));
        additional.title = FeedJsonParser.parseMetaText(json, "title", "titleMeta");
        additional.main = FeedJsonParser.parseMetaText(json, "main", "mainMeta");
        additional.sub = FeedJsonParser.parseMetaText(json, "sub", "subMeta");
        additional.obsThumbnail = FeedJsonParser.parseMedia(json.optJSONObject("obsthumbnail"), false);
        // The thumbnail object is read only when "obsthumbnail" is missing or fails parseMedia, so
        // a valid obs thumbnail always wins.
        if (additional.obsThumbnail == null)
        {
            JSONObject thumbnailJson = json.optJSONObject("thumbnail");
            if (thumbnailJson != null)
            {
                Thumbnail thumbnail = new Thumbnail();
                thumbnail.url = JsonFields.optString(thumbnailJson, "url", null);
                thumbnail.requiredTid = thumbnailJson.optBoolean("requiredTid", false);
                // forbiddenSave defaults to true here, while Media's forbiddenSave defaults to
                // false.
                thumbnail.forbiddenSave = thumbnailJson.optBoolean("forbiddenSave", true);

                additional.thumbnail = thumbnail.isValid() ? thumbnail : null;
            }
        }

        return additional.isValid() ? additional : null;
    }

    /**
     * Returns null when there is no "button" object or the built button fails isValid(). A missing
     * actionType is passed to ActionType.fromName as empty text.
     */
    private static Button2 parseButton(final JSONObject contentsJson)
    {
        if (contentsJson == null)
        {
            return null;
        }

        JSONObject buttonJson = contentsJson.optJSONObject("button");
        if (buttonJson == null)
        {
            return null;
        }

        Button2 button = new Button2();
        button.actionType = ActionType.fromName(JsonFields.optString(buttonJson, "actionType", ""));
        button.body = JsonFields.optString(buttonJson, "body", "");
        button.link = FeedJsonParser.parseLink(buttonJson.optJSONObject("url"));

        return button.isValid() ? button : null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
