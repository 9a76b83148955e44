package unnamed;

import java.util.Date;

/**
 *  メッセージボックス項目を保持します。
 */
public final class MessageRecord {

    /**
     * レコードID
     */
    private Long recordId;

    /**
     * 名前
     */
    private String name;

    /**
     * コンテンツ種別
     */
    private ChatEventType contentType;

    /**
     * 件名
     */
    private String subject;

    /**
     * 送信日時
     */
    private Date sentAt;

    /**
     * メッセージ種別
     */
    private MessageStatus messageType;

    /**
     * 送信者
     */
    private String sender;

    /**
     * まとめ
     */
    private String summary;
    /**
     * 既読日時
     */
    private Date readAt;

    /**
     * 表示優先順位
     */
    private Integer priority;

    /**
     * フラグ
     */
    private Integer flags;

    /**
     * ロケーション
     */
    private String locale;

    /**
     * extra エキストラ
     */
    private String extra;

    /**
     * origin オリジン
     */
    private String origin;

    /**
     * attachment 添付
     */
    private GeoPoint2 attachment;

    /**
     * Defaults to false until setStarred is called.
     */
    private boolean starred;
    /**
     * スタンプ種類ID
     */
    private Integer stickerId;
    /**
     * スタンプパッケージID
     */
    private Integer stickerPackageId;
    /**
     * スタンプversion
     */
    private Integer stickerVersion;
    /**
     * 表示種別
     */
    private Integer displayType;
    /**
     * サムネイルURL。
     */
    private String thumbnailUrl;
    /**
     * 画像のパス
     */
    private String imagePath;

    /**
     * 拡張情報.
     */
    private byte[] data;

    /**
     * @return the recordId
     */
    public final Long getRecordId() {
        return this.recordId;
    }

    /**
     * @param recordId the recordId to set
     */
    public final void setRecordId(final Long recordId) {
        this.recordId = recordId;
    }

    /**
     * @return the name
     */
    public final String getName() {
        return this.name;
    }

    /**
     * @param name the name to set
     */
    public final void setName(final String name) {
        this.name = name;
    }

    /**
     * @return ContentType
     */
    public final ChatEventType getContentType() {
        return this.contentType;
    }

    /**
     * @param contentType ContentType to int
     */
    public final void setContentType(final Integer contentType) {
        // Converts the numeric id through ChatEventType.fromId. Because both overloads take a
        // reference type, a bare null argument does not compile without a cast.
        this.contentType = ChatEventType.fromId(contentType);
    }

    /**
     * @param contentType ContentType
     */
    public final void setContentType(final ChatEventType contentType) {
        this.contentType = contentType;
    }

    /**
     * @return the subject
     */
    public final String getSubject() {
        return this.subject;
    }

    /**
     * @param subject the subject to set
     */
    public final void setSubject(final String subject) {
        this.subject = subject;
    }

    /**
     * @return the sender
     */
    public final String getSender() {
        return this.sender;
    }

    /**
     * @param locationText the sender to set
     */
    public final void setSender(final String locationText) {
        // Stores the argument as sender, whatever the parameter name says.
        this.sender = locationText;
    }

    /**
     * @return the sentAt
     */
    public final Date getSentAt() {
        return this.sentAt;
    }

    /**
     * @param createdAt the sentAt to set
     */
    public final void setSentAt(final Date createdAt) {
        // Stores the argument as sentAt.
        this.sentAt = createdAt;
    }

    /**
     * @return the messageType
     */
    public final MessageStatus getMessageType() {
        return this.messageType;
    }

    /**
     * @param messageType the messageType id to set
     */
    public final void setMessageType(final Integer messageType) {
        // Converts the numeric id through MessageStatus.fromId. A bare null argument is ambiguous
        // with the MessageStatus overload and needs a cast.
        this.messageType = MessageStatus.fromId(messageType);
    }

    /**
     * @return the summary
     */
    public final String getSummary() {
        return this.summary;
    }

    /**
     * @param summary the summary to set
     */
    public final void setSummary(final String summary) {
        this.summary = summary;
    }

    /**
     * @return the readAt
     */
    public final Date getReadAt() {
        return this.readAt;
    }

    /**
     * @param receivedDate the readAt to set
     */
    public final void setReadAt(final Date receivedDate) {
        this.readAt = receivedDate;
    }

    /**
     * @param messageType the messageType to set
     */
    public final void setMessageType(final MessageStatus messageType) {
        this.messageType = messageType;
    }

    /**
     * @return the priority
     */
    public final Integer getPriority() {
        return this.priority;
    }

    /**
     * @param priority the priority to set
     */
    public final void setPriority(final Integer priority) {
        this.priority = priority;
    }

    /**
     * @return the flags
     */
    public final Integer getFlags() {
        return this.flags;
    }

    /**
     * @param flags the flags to set
     */
    public final void setFlags(final Integer flags) {
        this.flags = flags;
    }

    /**
     * @return the locale
     */
    public final String getLocale() {
        return this.locale;
    }

    /**
     * @param locale the locale to set
     */
    public final void setLocale(final String locale) {
        this.locale = locale;
    }

    /**
     * @return the extra
     */
    public final String getExtra() {
        return this.extra;
    }

    /**
     * @param extra the extra to set
     */
    public final void setExtra(final String extra) {
        this.extra = extra;
    }

    /**
     * @return the origin
     */
    public final String getOrigin() {
        return this.origin;
    }

    /**
     * @param origin the origin to set
     */
    public final void setOrigin(final String origin) {
        this.origin = origin;
    }

    /**
     * @return the attachment
     */
    public final GeoPoint2 getAttachment() {
        return this.attachment;
    }

    /**
     * @param attachment the attachment to set
     */
    public final void setAttachment(final GeoPoint2 attachment) {
        this.attachment = attachment;
    }

    /**
     * @return the starred
     */
    public final boolean isStarred() {
        return this.starred;
    }

    /**
     * @param starred the starred to set
     */
    public final void setStarred(final boolean starred) {
        this.starred = starred;
    }

    /**
     * @return StickerId
     */
    public final Integer getStickerId() {
        return stickerId;
    }

    /**
     * @param stickerId StickerId
     */
    public final void setStickerId(Integer stickerId) {
        this.stickerId = stickerId;
    }

    /**
     * @return StickerPackageId
     */
    public final Integer getStickerPackageId() {
        return stickerPackageId;
    }

    /**
     * @param stickerPackageId StickerPackageId
     */
    public final void setStickerPackageId(Integer stickerPackageId) {
        this.stickerPackageId = stickerPackageId;
    }

    /**
     * @return StickerVersion
     */
    public final Integer getStickerVersion() {
        return stickerVersion;
    }

    /**
     * @param stickerVersion StickerVersion
     */
    public final void setStickerVersion(Integer stickerVersion) {
        this.stickerVersion = stickerVersion;
    }

    /**
     * @param displayType the displayType
     */
    public final void setDisplayType(Integer displayType) {
        // displayType must not be null, since equals is called on it. A GROUPBOARD value is stored
        // as POSTNOTIFICATION, so it is never kept as GROUPBOARD.
        if( displayType.equals(ContentType.GROUPBOARD.getValue()) ) {
            displayType = ContentType.POSTNOTIFICATION.getValue();
        }
        this.displayType = displayType;
    }

    /**
     * @return the displayType
     */
    public final Integer getDisplayType() {
        // An unset value reports ContentType.NONE's value instead of null.
        return displayType == null ? ContentType.NONE.getValue() : displayType;
    }

    /**
     * @return thumbnailUrl
     */
    public final String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * @param thumbnailUrl thumbnailUrl
     */
    public final void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * @return the imagePath
     */
    public final String getImagePath() {
        return imagePath;
    }
    /**
     * @param imagePath the imagePath
     */
    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * @param data 拡張情報（BLOB）
     */
    public final void setData(final byte[] data) {
        // The array is kept by reference, so later changes by the caller show here.
        this.data = data;
    }

    /**
     * @return 拡張情報（BLOB）
     */
    public final byte[] getData() {
        // Returns the stored array itself, not a copy.
        return this.data;
    }

    /**
     * スタンプのバージョンが無効(-1)か?
     */
    public final boolean isInvalidSticker() {
        // Only -1 marks an invalid sticker. A null version counts as valid. The null check must
        // come first, because unboxing null would throw.
        return (stickerVersion != null && stickerVersion == -1);
    }

}
