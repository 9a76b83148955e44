/*
 * Holds one buddy entry that can be serialized: its id, display name and images, visibility
 * status, favorite flag, theme item state, timestamps, deletion flag, memo and sequence. Accessors
 * read and write the fields directly with no checks, and isNormal is the only value derived from
 * them.
 */
package unnamed;

import java.io.Serializable;

public final class BuddyEntry implements Serializable {
    /**
     * The fixed serialVersionUID lets serialized entries be read back across builds while the
     * fields stay compatible; changing it makes earlier serialized entries fail to deserialize.
     */
    private static final long serialVersionUID = -4930500485647508589L;

    /** buddyId */
    private String buddyId;

    /** displayName 表示名 */
    private String displayName;

    /** thumbnail URL */
    private String thumbnailUrl;

    /** imageUrl image url */
    private String imageUrl;

    /** status visibility */
    private BuddyVisibility status;

    /** favorite */
    private boolean favorite;

    /** themeInfo */
    private ItemState themeInfo;

    /** createdTime */
    private long createdTime;

    /** updatedTime */
    private long updatedTime;

    /** expireTime */
    private long expireTime;

    /** last sync time */
    private long lastSyncTime;

    /** 削除フラグ */
    private boolean deleted;

    /** memo */
    private String memo;

    /** sequence */
    private long sequence;

    /**
     * Getters return the raw fields, so strings and status stay null and times and sequence stay 0
     * until set.
     */
    public final String getBuddyId() {
        return buddyId;
    }

    public final void setBuddyId(String buddyId) {
        this.buddyId = buddyId;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public final void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final BuddyVisibility getStatus() {
        return status;
    }

    public final void setStatus(BuddyVisibility status) {
        this.status = status;
    }

    public final boolean isFavorite() {
        return favorite;
    }

    public final void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public final ItemState getThemeInfo() {
        return this.themeInfo;
    }

    /**
     * The ItemState is kept by reference, so later changes made through the caller's object show
     * through this entry.
     */
    public final void setThemeInfo(final ItemState themeInfo) {
        this.themeInfo = themeInfo;
    }

    public final long getCreatedTime() {
        return createdTime;
    }

    public final void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public final long getUpdatedTime() {
        return updatedTime;
    }

    public final void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public final long getExpireTime() {
        return expireTime;
    }

    public final void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public final long getLastSyncTime() {
        return lastSyncTime;
    }

    public final void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    /**
     * A status never set counts as not normal, so this returns false instead of throwing.
     */
    public final boolean isNormal() {
        return status != null && status.equals(BuddyVisibility.NORMAL);
    }

    /**
     * The deleted flag is independent of status, so an entry can be deleted and still report
     * isNormal true.
     */
    public final boolean isDeleted() {
        return deleted;
    }

    public final void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public final String getMemo() {
        return memo;
    }

    public final void setMemo(String memo) {
        this.memo = memo;
    }

    public final long getSequence() {
        return sequence;
    }

    public final void setSequence(long sequence) {
        this.sequence = sequence;
    }
}
