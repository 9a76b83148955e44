/*
 * Static helpers turn org.json objects from feed responses into model objects: comments, likes,
 * homes, links, media, stickers, users and texts carrying recall spans. Each parser returns null
 * for a null input, and most also return null when the built object fails isValid(), so list
 * parsers can drop bad entries. parseUser is the exception and returns the user without that
 * check. Higher parsers call lower ones: parseComment uses parseUser, parseSticker and
 * parseRecallInfo, and parseRecallInfo uses parseUser and parseUrlInfo, which wraps parseLink.
 * Display names come from AppHelper.getDisplayName lookups and sticker sizes from the
 * application's display metrics, so those parsers need the application object to be available.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.quatenex.line.barato.common.access.StickerType;
import jp.quatenex.myhome.android.model.ContentCategory;
import jp.quatenex.myhome.android.model.Dimensions;
import jp.quatenex.myhome.android.model.ReactionType;
import jp.quatenex.myhome.android.model.Link;
import jp.quatenex.myhome.android.model.LinkParser;
import jp.quatenex.myhome.android.model.LinkTarget;
import jp.quatenex.myhome.android.model.LinkType;
import jp.quatenex.myhome.android.model.MetaText;
import jp.quatenex.myhome.android.model.Media;
import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model.TargetType;
import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model.UserType;
import jp.quatenex.myhome.android.model2.ApproveType;
import jp.quatenex.myhome.android.model2.ThreadInfo;
import jp.quatenex.myhome.android.model2.HomeInfo;
import jp.quatenex.myhome.android.model2.HomeType;
import jp.quatenex.myhome.android.model2.PostItem;
import jp.quatenex.myhome.android.model2.MediaKind;
import jp.quatenex.myhome.android.model2.OfficialHome;
import jp.quatenex.myhome.android.model2.UrlInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FeedJsonParser
{
    /**
     * Builds one ThreadInfo. When commentSn is missing the index is -1, and when createdTime is
     * missing the timestamp is 0; the whole comment becomes null when isValid() rejects it.
     */
    public static ThreadInfo parseComment(final JSONObject json)
    {
        if (json == null)
        {
            return null;
        }
        ThreadInfo comment = new ThreadInfo();
        comment.index = JsonFields.optInt(json, "commentSn", -1);
        comment.title = JsonFields.optString(json, "activityExternalId", null);
        // The author is parsed with getChannelToken true, so a valid author's name is looked up
        // first and the JSON nickname is used only when that lookup gives empty text.
        comment.author = parseUser(json.optJSONObject("from"), true);
        comment.timestamp = JsonFields.optLong(json, "createdTime", 0L);
        comment.description = JsonFields.optString(json, "commentText", "");

        // Each contentsList entry is classified by categoryId, compared case-insensitively with
        // the STICKER and EMOJI enum names. Entries that are not objects are skipped, any "BLIND"
        // entry sets pinned, and other categories are ignored.
        JSONArray contentsList = json.optJSONArray("contentsList");
        if (contentsList != null)
        {
            int len = contentsList.length();
            for (int i = 0; i < len; i++)
            {
                JSONObject contents = contentsList.optJSONObject(i);
                if (contents == null)
                {
                    continue;
                }
                String categoryId = JsonFields.optString(contents, "categoryId", "");
                if (categoryId.equalsIgnoreCase(ContentCategory.STICKER.name()) || categoryId.equalsIgnoreCase(ContentCategory.EMOJI.name()))
                {
                    // Only the first sticker or emoji entry that parses is kept. Once
                    // comment.permissions is set, later entries are skipped.
                    if (comment.permissions == null)
                    {
                        comment.permissions = parseSticker(contents.optJSONObject("extData"));
                    }
                }
                else if ("BLIND".equalsIgnoreCase(categoryId))
                {
                    comment.pinned = true;
                }
            }
        }

        JSONArray recallInfos = json.optJSONArray("recallInfos");
        if (recallInfos != null)
        {
            int len = recallInfos.length();
            // The capacity is the raw array length; entries that parseRecallInfo rejects are
            // dropped, so the list can end up shorter.
            comment.items = new ArrayList<Dimensions>(len);
            for (int i = 0; i < len; i++)
            {
                Dimensions recall = parseRecallInfo(recallInfos.optJSONObject(i));
                if (recall != null)
                {
                    // Inside a comment, the link parsed from a recall's "url" is always replaced
                    // by LinkTarget.HOME_TOP, the named user's home.
                    recall.photoType = LinkTarget.HOME_TOP;
                    comment.items.add(recall);
                }
            }
            // Sorting happens once, after every span has been added. With no recallInfos array,
            // the immutable shared empty list is used instead, so items is non-null after this
            // block whenever the input was an object.
            LinkifyHelper.sortSpans(comment.items);
        }
        else
        {
            comment.items = Collections.emptyList();
        }

        return comment.isValid() ? comment : null;
    }

    /**
     * A null array gives an empty list, and comments that parseComment rejects are skipped.
     * getJSONObject throws JSONException on a non-object entry, so one malformed entry fails the
     * whole call; parseLikes instead skips such entries through optJSONObject.
     */
    public static List<ThreadInfo> parseComments(final JSONArray array)
    {
        try
        {
            List<ThreadInfo> list;
            if (array == null)
            {
                list = new ArrayList<ThreadInfo>(0);
            }
            else
            {
                int commentCount = array.length();
                list = new ArrayList<ThreadInfo>(commentCount);
                for (int i = 0; i < commentCount; i++)
                {
                    ThreadInfo comment = parseComment(array.getJSONObject(i));
                    if (comment != null)
                    {
                        list.add(comment);
                    }
                }
            }
            return list;
        }
        catch (Throwable thrown)
        {
            // Any failure, including that JSONException, reaches the caller unwrapped and
            // undeclared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The same JSON object supplies both the home fields and the cover media. A parsed cover's
     * mediaType is then overwritten with COVER whatever type the JSON gave, but
     * withoutImageObsPath was already fixed by fillMedia from the original type, so true survives
     * only for a PHOTO.
     */
    public static HomeInfo parseHome(final JSONObject json)
    {
        if (json == null)
        {
            return null;
        }

        HomeInfo home = new HomeInfo();
        home.homeId = JsonFields.optString(json, "homeId", null);
        home.postCount = JsonFields.optInt(json, "postCount", 0);
        home.cover = parseMedia(json, true);
        home.officialHome = parseOfficialHome(json.optJSONObject("officialHome"));
        home.user = parseUser(json.optJSONObject("userInfo"), true);
        if (home.cover != null)
        {
            home.cover.mediaType = MediaKind.COVER;
        }

        return home.isValid() ? home : null;
    }

    /**
     * isGetSticker is passed to parseUser as its getChannelToken flag, so it decides whether the
     * liker's name is looked up. The updatedTime value, not a created time, becomes createdAt, and
     * likeSn defaults to -1.
     */
    public static PostItem parseLike(final JSONObject json, boolean isGetSticker)
    {
        if (json == null)
        {
            return null;
        }

        PostItem like = new PostItem();
        like.status = JsonFields.optInt(json, "likeSn", -1);
        like.user = parseUser(json.optJSONObject("from"), isGetSticker);
        like.kind = ReactionType.fromCode(JsonFields.optString(json, "likeType", null));
        like.createdAt = JsonFields.optLong(json, "updatedTime", 0L);
        // optBoolean without a default yields false when "sharedByLike" is missing or not a
        // boolean.
        like.hidden = json.optBoolean("sharedByLike");

        return like.isValid() ? like : null;
    }

    /**
     * A null array gives an empty list. Non-object or invalid entries are skipped one by one
     * instead of failing the list.
     */
    public static List<PostItem> parseLikes(final JSONArray array, boolean isGetSticker)
    {
        List<PostItem> list;
        if (array == null)
        {
            list = new ArrayList<PostItem>(0);
        }
        else
        {
            int commentCount = array.length();
            list = new ArrayList<PostItem>(commentCount);
            for (int i = 0; i < commentCount; i++)
            {
                PostItem like = parseLike(array.optJSONObject(i), isGetSticker);
                if (like != null)
                {
                    list.add(like);
                }
            }
        }
        return list;
    }

    /**
     * Missing strings default to empty text, so targetUrl and marketUrl are non-null for any link
     * returned.
     */
    public static Link parseLink(final JSONObject json)
    {
        if (json == null)
        {
            return null;
        }

        Link link = new Link();
        link.type = LinkType.fromName(JsonFields.optString(json, "type", ""));
        link.targetUrl = JsonFields.optString(json, "targetUrl", "");
        link.marketUrl = JsonFields.optString(json, "marketUrl", "");
        link.friendOnly = json.optBoolean("friendOnly");
        // A targetUrl starting with '#' and longer than one character, such as "#news", is also
        // parsed as a hashtag; a lone "#" is not.
        if (1 < link.targetUrl.length() && link.targetUrl.charAt(0) == '#')
        {
            link.hashTag = LinkParser.parse(link.targetUrl);
        }

        return link.isValid() ? link : null;
    }

    /**
     * A post's own link, as its header and action button show it: the label ("text") and where
     * the parsed link leads. Null when the link is not valid.
     */
    public static UrlInfo parseUrlInfo(final JSONObject json)
    {
        Link link = parseLink(json);
        if (link == null)
        {
            return null;
        }

        UrlInfo info = new UrlInfo();
        info.text = JsonFields.optString(json, "text", "");
        // The model2 LinkType is written out in full because the imported LinkType is the other
        // package's type, the one parseLink fills.
        info.type = jp.quatenex.myhome.android.model2.LinkType.LINK;
        info.target = new LinkTarget();
        // The target type is mapped through the LinkType constant's name, so TargetType.fromString
        // must accept those names.
        info.target.targetType = TargetType.fromString(link.type.name());
        info.target.url = link.targetUrl;
        return info;
    }

    /**
     * Wraps fillMedia with a fresh Media; fillMedia itself lets a caller fill an object it already
     * holds.
     */
    public static Media parseMedia(final JSONObject json, boolean withoutImageOBSPath)
    {
        if (json == null)
        {
            return null;
        }

        return fillMedia(json, withoutImageOBSPath, new Media());
    }

    /**
     * Writes every field into the given media and returns it, or null when it fails isValid(); the
     * caller's object is modified even when null comes back.
     */
    public static Media fillMedia(final JSONObject json, boolean withoutImageOBSPath, Media media)
    {
        if (json == null)
        {
            return null;
        }

        media.mediaType = MediaKind.fromString(JsonFields.optString(json, "type", null));
        media.oid = JsonFields.optString(json, "objectId", "");
        media.channel = JsonFields.optString(json, "serviceName", "");
        media.folder = JsonFields.optString(json, "obsNamespace", "");
        // The flag is kept only for PHOTO media; any other type stores false, so a VIDEO parsed
        // with true ends with false.
        media.withoutImageObsPath = media.mediaType == MediaKind.PHOTO ? withoutImageOBSPath : false;
        media.width = JsonFields.optInt(json, "width", 0);
        media.height = JsonFields.optInt(json, "height", 0);
        media.preferCdn = json.optBoolean("preferCdn", false);
        media.forbiddenSave = json.optBoolean("forbiddenSave", false);

        return media.isValid() ? media : null;
    }

    public static OfficialHome parseOfficialHome(final JSONObject json)
    {
        if (json == null)
        {
            return null;
        }

        OfficialHome officialHome = new OfficialHome();
        officialHome.homeType = HomeType.fromName(JsonFields.optString(json, "homeType", null));
        officialHome.approveType = ApproveType.fromName(JsonFields.optString(json, "approveType", null));
        officialHome.profileDesc = JsonFields.optString(json, "profileDesc", "");
        officialHome.profileUrl = JsonFields.optString(json, "profileUrl", "");
        officialHome.friendCount = JsonFields.optLong(json, "friendCount", 0L);
        officialHome.homeUse = json.optBoolean("homeUse", false);
        officialHome.homeManager = json.optBoolean("homeManager", false);

        return officialHome.isValid() ? officialHome : null;
    }

    /**
     * Ids and package version default to 0. Width and height are multiplied by the display's
     * scaledDensity and rounded, so width 100 at a scaledDensity of 2.0 becomes 200.
     */
    public static StickerModel parseSticker(final JSONObject json)
    {
        if (json == null)
        {
            return null;
        }

        Resources resources = AppRuntime2.getApplication().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        StickerModel sticker = new StickerModel();
        sticker.stickerId = JsonFields.optLong(json, "id", 0L);
        sticker.packageId = JsonFields.optLong(json, "packageId", 0L);
        sticker.version = JsonFields.optLong(json, "packageVersion", 0L);
        sticker.width = Math.round(JsonFields.optInt(json, "width", 0) * displayMetrics.scaledDensity);
        sticker.height = Math.round(JsonFields.optInt(json, "height", 0) * displayMetrics.scaledDensity);
        // The sticker type is chosen from the two flags, each false when missing.
        sticker.type = StickerType.fromFlags(json.optBoolean("hasAnimation", false), json.optBoolean("hasSound", false));

        return sticker.isValid() ? sticker : null;
    }

    /**
     * The "start" and "end" offsets are stored in width and height, -1 when missing. The user is
     * parsed with getChannelToken false, so parseUser makes no lookup itself; the name lookup
     * below uses different flags.
     */
    private static Dimensions parseRecallInfo(final JSONObject json)
    {
        if (json == null)
        {
            return null;
        }

        Dimensions recall = new Dimensions();
        recall.width = JsonFields.optInt(json, "start", -1);
        recall.height = JsonFields.optInt(json, "end", -1);
        recall.owner = parseUser(json.optJSONObject("user"), false);
        UrlInfo url = parseUrlInfo(json.optJSONObject("url"));
        // photoType holds the parsed UrlInfo's target, or null when "url" is missing or its link
        // fails parseLink.
        recall.photoType = url != null ? url.target : null;
        recall.selected = json.optBoolean("bold", false);
        if (recall.owner != null)
        {
            // With no name, the looked-up name is used as it is, even when empty. With
            // a name, the other lookup replaces it only when that lookup returns non-empty text.
            if (StringUtils.isEmpty(recall.owner.displayName))
            {
                recall.owner.displayName = AppHelper.getDisplayName(recall.owner.userId, false, true);
            }
            else
            {
                String channelToken = AppHelper.getDisplayName(recall.owner.userId, true, false);
                if (StringUtils.isNotEmpty(channelToken))
                {
                    recall.owner.displayName = channelToken;
                }
            }
        }

        return recall.isValid() ? recall : null;
    }

    /**
     * When either key is empty the no-argument MetaText constructor is used; the keys actually
     * read are metaText.textKey and metaText.metaKey, whatever the chosen constructor leaves in
     * them.
     */
    public static MetaText parseMetaText(final JSONObject json, final String textKey, final String recallInfosKey)
    {
        if (json == null)
        {
            return null;
        }

        MetaText metaText;
        if (StringUtils.isEmpty(textKey) || StringUtils.isEmpty(recallInfosKey))
        {
            metaText = new MetaText();
        }
        else
        {
            metaText = new MetaText(textKey, recallInfosKey);
        }
        metaText.text = JsonFields.optString(json, metaText.textKey, "");

        // The recall infos come either as an object holding a "links" array
        // or as a plain array.
        JSONArray recallInfos = null;
        // opt gives null for a missing key, and then neither branch matches; an object without a
        // "links" array also leaves recallInfos null, so both cases end with the empty list.
        Object recallInfosObject = json.opt(metaText.metaKey);
        if (recallInfosObject instanceof JSONObject)
        {
            recallInfos = ((JSONObject)recallInfosObject).optJSONArray("links");
        }
        else if (recallInfosObject instanceof JSONArray)
        {
            recallInfos = (JSONArray)recallInfosObject;
        }

        if (recallInfos != null)
        {
            int len = recallInfos.length();
            metaText.recallInfos = new ArrayList<Dimensions>(len);
            for (int i = 0; i < len; i++)
            {
                Dimensions recall = parseRecallInfo(recallInfos.optJSONObject(i));
                if (recall != null)
                {
                    metaText.recallInfos.add(recall);
                }
            }
            // Unlike parseComment, the recall targets here keep the link parsed from each span's
            // url.
            LinkifyHelper.sortSpans(metaText.recallInfos);
        }
        else
        {
            metaText.recallInfos = Collections.emptyList();
        }

        return metaText.isValid() ? metaText : null;
    }

    /**
     * Returns a User for any non-null input, with no isValid() check, so callers can get a user
     * with an empty id.
     */
    public static User parseUser(final JSONObject json, boolean getChannelToken)
    {
        if (json == null)
        {
            return null;
        }

        // The user id is stored under "writerMid", "actorId" or "mid".
        String keyForMid = json.has("writerMid") ? "writerMid" :
            json.has("actorId") ? "actorId" : "mid";

        User user = new User();
        user.userId = JsonFields.optString(json, keyForMid, "");
        user.type = UserType.fromString(JsonFields.optString(json, "userType", ""));
        user.pictureUrl = JsonFields.optString(json, "pictureUrl", "");
        user.valid = json.optBoolean("userValid", false);

        // For a user whose userValid is false or missing, the nickname is ignored and the display
        // name of User.EMPTY is used.
        if (user.valid)
        {
            if (getChannelToken)
            {
                user.displayName = AppHelper.getDisplayName(user.userId, true, false);
            }

            // The looked-up name wins when it is non-empty; otherwise, and when no lookup was made
            // and displayName is still empty, the JSON nickname is used.
            if (StringUtils.isEmpty(user.displayName))
            {
                user.displayName = JsonFields.optString(json, "nickname", "");
            }
        }
        else
        {
            user.displayName = User.EMPTY.displayName;
        }

        return user;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
