/*
 * Snapshot of one board post, built only through the all-argument constructor, plus static helpers
 * that classify a BoardType. Of the instance fields, only extra can be reassigned after
 * construction.
 */
package jp.quatenex.line.barato.model;

public final class PostMessage {

    public static String EXTRA_POST_TYPE_MESSAGE = "jp.quatenex.line.barato.intent.extras.PostTypeMessage";

    public final BoardType boardType;

    public final String groupId;

    public final String postId;

    public final String authorId;

    public final PostKind postKind;

    public final String message;

    public final String imageUrl;

    public final String thumbnailUrl;

    public final int likeCount;

    public final int commentCount;

    public final int viewCount;

    public final String content;

    public final String visibility;

    public final String createdDate;

    public final int imageWidth;

    public final int imageHeight;

    public final int priority;

    public String extra;

    public final int position;

    /**
     * Arguments map one-to-one onto the fields in declaration order. None are checked, so null
     * strings and negative counts are stored as given.
     */
    public PostMessage(BoardType boardType, String groupId, String postId, String authorId,
            PostKind postKind, String message, String imageUrl, String thumbnailUrl,
            int likeCount, int commentCount, int viewCount, String content, String visibility,
            String createdDate, int imageWidth, int imageHeight, int priority, String extra, int position) {
        this.boardType = boardType;
        this.groupId = groupId;
        this.postId = postId;
        this.authorId = authorId;
        this.postKind = postKind;
        this.message = message;
        this.imageUrl = imageUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.viewCount = viewCount;
        this.content = content;
        this.visibility = visibility;
        this.createdDate = createdDate;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.priority = priority;
        this.extra = extra;
        this.position = position;
    }

    /**
     * True only for GROUPBOARD_TYPE and NOTE_TYPE; MYHOME_TYPE, ALBUM_TYPE and null all give
     * false.
     */
    public static boolean isGroupboardOrNote(BoardType boardtType) {
        return BoardType.GROUPBOARD_TYPE == boardtType || BoardType.NOTE_TYPE == boardtType;
    }

    public static boolean isGroupboard(BoardType boardtType) {
        return boardtType == BoardType.GROUPBOARD_TYPE;
    }

    /**
     * Only the exact value "V" counts as visible; null and any other string, including "v", give
     * false.
     */
    public final boolean isVisible() {
    	return visibility != null ? visibility.equals("V") : false;
    }

}
