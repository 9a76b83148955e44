/*
 * Holds one chat message as a mutable bean whose generic fields are also read and written through
 * message-level alias accessors, so two differently named setters can change the same field.
 * Receiver and room names pass through setRoomName, which strips the private suffix defined in
 * ChatSummary. Times come from a Message3 through eventToDate or createdDateOf, which differ in
 * the time they pick and in their fallback. toObsCopyInfo builds an OBSCopyInfo from the content
 * parameters and content type only when the content carries an OBSCOPY_ID.
 */
package jp.quatenex.line.barato.model;

import java.io.File;
import java.util.Date;

import jp.quatenex.line.barato.common.access.HistorySource;
import jp.quatenex.line.barato.common.access.MediaType;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;

import unnamed.ChatHistoryParameters;
import unnamed.ContentType;
import unnamed.Message3;
import unnamed.ChatHistoryParameters;
import unnamed.MovieException;
import unnamed.ContentType;
import unnamed.Message3;
import unnamed.StringUtils;

public final class ChatMessage {

    /**
     * getLocalId returns this same id.
     */
    private Long id;

    private String title;

    private String subtitle;

    private ChatMessageType category;

    private String fileName;

    private String roomName;

    private String thumbnailUrl;

    private Date createdAt;

    private Date modifiedAt;

    private SendState state;

    private Integer sortOrder;

    private Integer maxCount;

    private Location location;

    private boolean favorite;

    private Integer rank;

    private Integer priority;

    private Integer score;

    private ChatHistoryParameters message;

    /**
     * Holds the content's type; getContentType and setContentType use this same field, and
     * toObsCopyInfo picks the media type from it.
     */
    private ContentType encryptionKey;

    private String localPath;
    public void setEncryptionKey(ContentType contentType) {
        this.encryptionKey = contentType;
    }
    public ContentType getEncryptionKey() {
        return encryptionKey;
    }
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
    public String getLocalPath() {
        return this.localPath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public ChatMessageType getCategory() {
        return category;
    }

    public void setCategory(ChatMessageType category) {
        this.category = category;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }


    public String getRoomName() {
        return roomName;
    }

    /**
     * A name ending in the private suffix is stored without it, so "bob+private" is kept as "bob";
     * null is stored as is, because isPrivate returns false for null.
     */
    public void setRoomName(String roomName) {
        if (ChatSummary.isPrivate(roomName)) {
            this.roomName = ChatSummary.removePrivateSuffix(roomName);
        } else {
            this.roomName = roomName;
        }
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbUrl) {
        this.thumbnailUrl = thumbUrl;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * A null event clears createdAt, since eventToDate returns null for it.
     */
    public void setCreatedAtFromEvent(Message3 event) {
        createdAt = eventToDate(event);
    }

    /**
     * For a non-null event, the delivered time is used only when ChatHistoryParameters.isPublic
     * rejects the content metadata and deliveredTime is positive; otherwise the created time is
     * used, even when it is 0. For example, a non-public event with deliveredTime 0 falls back to
     * createdTime.
     */
    public static final Date eventToDate(final Message3 event) {
        return event == null ? null
                : !ChatHistoryParameters.isPublic(event.contentMetadata) && event.deliveredTime > 0L ? new Date(event.deliveredTime)
                        : new Date(event.createdTime);
    }

    public Date getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(Date modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public SendState getState() {
        return state;
    }

    public void setState(SendState state) {
        this.state = state;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Integer getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public ChatHistoryParameters getMessage() {
        return message;
    }

    public void setMessage(ChatHistoryParameters message) {
        this.message = message;
    }

    /**
     * Returns null when there is no content or its OBSCOPY_ID is empty; otherwise the source is
     * always LINE and the media type follows the content type.
     */
    public OBSCopyInfo toObsCopyInfo() {
        if (message == null) {
            return null;
        }
        // The copy id is read from the content parameters, not from a field of this class.
        final String obsCopy = message.getValue("OBSCOPY_ID");
        if (!StringUtils.isNotEmpty(obsCopy)) {
            return null;
        }

        // IMAGE is the default for any content type the switch does not list.
        MediaType type = MediaType.IMAGE;
        switch (getEncryptionKey()) {
        case IMAGE:
            type = MediaType.IMAGE;
            break;
        case VIDEO:
            type = MediaType.VIDEO;
            break;
        case AUDIO:
            type = MediaType.AUDIO;
            break;
        // Only files carry a local path, name and size. The path stays null when the file does not
        // exist or ChatDirectoryUtils throws MovieException.
        case FILE:
            type = MediaType.FILE;
            String path = null;
            try {
                File file = ChatDirectoryUtils.getObsFile(title, id, message.getFileName());
                path = file.exists() ? file.getAbsolutePath() : null;
            } catch (MovieException e) {
            }
            return new OBSCopyInfo(obsCopy, HistorySource.LINE, type,
                    path, null, message.getFileName(), message.getFileSize());
        }

        // Image, video, audio and unlisted content types get only the copy id, source and media
        // type, with no path, name or size.
        return new OBSCopyInfo(obsCopy, HistorySource.LINE, type);
    }

    /**
     * Raw thumbnail bytes, kept apart from thumbnailUrl, which holds the message text through the
     * alias accessors.
     */
    private byte[] thumbnail;

    public void setThumbnail(byte[] thumb) {
        this.thumbnail = thumb;
    }

    public byte[]getThumbnail() {
        return this.thumbnail;
    }

    /**
     * Null when there is no content; otherwise the content's getObsPop value.
     */
    public String getMessageKey() {
        return message == null ? null : message.getObsPop();
    }

    // The message as the send and receive paths name it. The chat id is the title, the server id
    // the subtitle, the sender the file name, the receiver the room name, the text the thumbnail
    // url, the delivered time the modified time, the delivery state the state, an attached image
    // the favorite flag, the content the message, its type the encryption key, its uri the local
    // path, the image width and height the priority and rank, the read count the max count (as
    // RecordCursorReader reads them); the rest are its own fields.
    private Message3 rawMessage;
    private Date sentTime;
    private Integer callStatus;
    /**
     * Primitive, so it reads 0 until setUnreadCount is called.
     */
    private int unreadCount;
    private byte[] chunkData;
    private boolean hasContent;

    public Long getLocalId() { return id; }
    public String getChatId() { return title; }
    public void setChatId(String chatId) { this.title = chatId; }
    public String getServerId() { return subtitle; }
    public void setServerId(String serverId) { this.subtitle = serverId; }
    public String getFrom() { return fileName; }
    public void setFrom(String from) { this.fileName = from; }
    public void setFromId(String from) { this.fileName = from; }
    public String getTo() { return roomName; }
    /**
     * All three receiver setters go through setRoomName, so each strips the private suffix the
     * same way.
     */
    public void setTo(String to) { setRoomName(to); }
    public void setToId(String to) { setRoomName(to); }
    public void setToMid(String to) { setRoomName(to); }
    public String getText() { return thumbnailUrl; }
    public void setText(String text) { this.thumbnailUrl = text; }
    public Date getCreatedTime() { return createdAt; }
    public void setCreatedTime(Date time) { this.createdAt = time; }
    /**
     * setDate and setDeliveredTime both write modifiedAt, so whichever runs last wins.
     */
    public void setDate(Date time) { this.modifiedAt = time; }
    public Date getDeliveredTime() { return modifiedAt; }
    public void setDeliveredTime(Date time) { this.modifiedAt = time; }
    public Date getSentTime() { return sentTime; }
    public void setSentTime(Date time) { this.sentTime = time; }
    public SendState getDeliveryState() { return state; }
    public void setDeliveryState(SendState state) { this.state = state; }
    public void setStatus(SendState state) { this.state = state; }
    /**
     * The image flags share the favorite field, so setFavorite also changes what isImageAttached
     * and hasImage return.
     */
    public boolean isImageAttached() { return favorite; }
    public boolean hasImage() { return favorite; }
    public void setImageAttached(boolean attached) { this.favorite = attached; }
    public void setImageMessage(boolean attached) { this.favorite = attached; }
    public String getContentUri() { return localPath; }
    public void setContentUri(String uri) { this.localPath = uri; }
    public ContentType getContentType() { return encryptionKey; }
    public void setContentType(ContentType contentType) { this.encryptionKey = contentType; }
    public ChatHistoryParameters getContent() { return message; }
    public void setContent(ChatHistoryParameters content) { this.message = content; }
    public void setHasContent(boolean hasContent) { this.hasContent = hasContent; }
    public Message3 getRawMessage() { return rawMessage; }
    public void setRawMessage(Message3 message) { this.rawMessage = message; }
    public Integer getImageWidth() { return priority; }
    public Integer getImageHeight() { return rank; }
    /**
     * Width and height are boxed into priority and rank, overwriting any priority or rank set
     * before, and getImageWidth and getImageHeight read them back.
     */
    public void setWidth(int width) { this.priority = Integer.valueOf(width); }
    public void setHeight(int height) { this.rank = Integer.valueOf(height); }
    /** The size goes into the message's content parameters, where getContent().getFileSize() reads it. */
    public void setFileSize(int size) { if (message != null) message.setFileSize(size); }
    public Integer getCallStatus() { return callStatus; }
    public void setCallStatus(Integer status) { this.callStatus = status; }
    public Integer getReadCount() { return maxCount; }
    public void setReadCount(Integer count) { this.maxCount = count; }
    public int getUnreadCount() { return unreadCount; }
    public void setUnreadCount(int count) { this.unreadCount = count; }
    public byte[] getChunkData() { return chunkData; }
    public void setChunkData(byte[] data) { this.chunkData = data; }
    /**
     * Calls toObsCopyInfo each time, so every call builds a new OBSCopyInfo or returns null.
     */
    public OBSCopyInfo getObsCopyInfo() { return toObsCopyInfo(); }

    /** When the server made the message: its created time, or now when there is none. */
    public static Date createdDateOf(Message3 message) {
        // Unlike eventToDate, this ignores the delivered time and never returns null; a
        // createdTime of 0 or less counts as none.
        return message != null && message.createdTime > 0L ? new Date(message.createdTime) : new Date();
    }
}
