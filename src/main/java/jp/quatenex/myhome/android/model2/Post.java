/*
 * Timeline post model gathering text, content, media, share, permissions and author data, plus
 * transient fields for list display. isValid2 tests whether the content is a single image or video
 * on its own. isFeatured reads the pin permission, and getBodyText returns text only from valid
 * content.
 */
package jp.quatenex.myhome.android.model2;

import java.io.Serializable;

import jp.quatenex.myhome.android.model.BaseModel;
import jp.quatenex.myhome.android.model.LinkTarget;
import jp.quatenex.myhome.android.model.Mention;
import jp.quatenex.myhome.android.model.MetaText;
import jp.quatenex.myhome.android.model.OriginInfo;
import jp.quatenex.myhome.android.model.PostBody;
import jp.quatenex.myhome.android.model.User;

import unnamed.CollectionUtils;
import unnamed.StringUtils;
import unnamed.Validators;

public final class Post extends BaseModel implements Serializable, Cloneable {

    private static final long serialVersionUID = -473825453L;
    public String title;
    public String message;
    public long postId;
    public long createdTime;
    public long modifiedTime;

    /**
     * Defaults to NORMAL, the same value PostStatus.fromString passes as its fallback.
     */
    public PostStatus state = PostStatus.NORMAL;
    /**
     * Boxed, so it can be null as well as true or false.
     */
    public Boolean flagged;

    public PostBody scope;

    public MediaSet2 media;
    public ShareMedia share;
    /** Where a tap on the post leads: its post end screen. */
    public LinkTarget attachment = LinkTarget.HOME_DESTINATION;
    public ExternalLink external;

    public Mention meta;
    public Announcement announcement;
    public PostContent content;
    public UrlInfo link;

    public User author;
    public PostList postList;
    public TrimmedList recentItems;
    public PostPermissions permissions;
    public OfficialAccount official;
    public RegionTag music;
    public MergeInfo mergeInfo;
    public long appSn;
    public OfficialHome officialHome;
    public Panel panel;
    public MetaText headLine;
    public OriginInfo originInfo;
    public AdditionalContent additionalContent;
    public Button2 button;

    public long likes;
    public long shares;
    public boolean published;

    /**
     * Transient fields are skipped by Java serialization and come back as 0 or null after a post
     * is read back.
     */
    public transient int readCount;
    public transient PostItem viewState;

    public transient int cacheVersion = 0;
    public transient int renderCount = 0;
    /** Index of the post's first row in the list that shows it. */
    public transient int listPosition;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public final boolean isValid() {
        // Always true, so every post passes this check whatever its fields hold.
        return true;
    }

    // True when the content is exactly one image or one video, with no text, media, share, stickers, location, scope or referenced post.
    public final boolean isValid2() {
        // The conditions short-circuit left to right, so content fields are read only after
        // isValidValue(content) passes; for example, one image plus one video gives false.
        return !Validators.isValidValue(media) &&
                Validators.isValidValue(content) && StringUtils.isBlank(content.contentText) &&
                !Validators.isValidValue(content.visibilityScope) && CollectionUtils.isEmpty(content.stickers) && !Validators.isAvailable(content.location) && !Validators.isValidValue(content.post) &&
                !Validators.isValidValue(share)
                && ((Validators.sizeOf(content.images) == 1 && Validators.sizeOf(content.videos) == 0)
                || (Validators.sizeOf(content.images) == 0 && Validators.sizeOf(content.videos) == 1));
    }

    public final boolean isFeatured() {
        // A null permissions object counts as not featured.
        return permissions != null && permissions.allowPin;
    }

    public final String getBodyText() {
        // Returns null for invalid content; valid content may still give null or blank text when
        // only images, videos or other parts make it valid.
        return Validators.isValidValue(content) ? content.contentText : null;
    }

}
