package unnamed;

public class BadgeItem {
    private long itemId;

    private long parentId;

    private long version;

    private MoreMenuItem type;

    private long lastTappedVersion;

    private boolean showNewBadge;

    private long firstDisplayedTime;

    /** @return the itemId */
    public final long getItemId() {
        return this.itemId;
    }

    /**
     * @param itemId the itemId to set
     */
    public final void setItemId(long itemId) {
        this.itemId = itemId;
    }

    /** @return the parentId */
    public final long getParentId() {
        return this.parentId;
    }

    /**
     * @param parentId the parentId to set
     */
    public final void setParentId(long parentId) {
        this.parentId = parentId;
    }


    /** @return the version */
    public final long getVersion() {
        return this.version;
    }

    /**
     * @param version the version to set
     */
    public final void setVersion(long version) {
        this.version = version;
    }

    /** @return the type */
    public final MoreMenuItem getType() {
        return this.type;
    }

    /**
     * @param type the type to set
     */
    public final void setType(int type) {
        // The int is converted through MoreMenuItem.fromValue, so getType returns that result, not
        // the raw int.
        this.type = MoreMenuItem.fromValue(type);
    }

    /** @return the lastTappedVersion */
    public final long getLastTappedVersion() {
        return this.lastTappedVersion;
    }

    /**
     * @param lastTappedVersion the lastTappedVersion to set
     */
    public final void setLastTappedVersion(long lastTappedVersion) {
        this.lastTappedVersion = lastTappedVersion;
    }

    /** @return the showNewBadge */
    public final boolean isShowNewBadge() {
        return this.showNewBadge;
    }

    /**
     * @param showNewBadge the showNewBadge to set
     */
    public final void setShowNewBadge(boolean showNewBadge) {
        this.showNewBadge = showNewBadge;
    }

    /** @return the firstDisplayedTime */
    public final long getFirstDisplayedTime() {
        return this.firstDisplayedTime;
    }

    /**
     * @param firstDisplayedTime the firstDisplayedTime to set
     */
    public final void setFirstDisplayedTime(long firstDisplayedTime) {
        this.firstDisplayedTime = firstDisplayedTime;
    }

    @Override
    public String toString() {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append(BadgeItem.class.getSimpleName());
        strBuilder.append(" [");
        strBuilder.append("id=").append(this.itemId);
        strBuilder.append(",parentId=").append(this.parentId);
        strBuilder.append(",version=").append(this.version);
        // type must be non-null here. Before setType is called, or if fromValue returned null,
        // this line throws NullPointerException.
        strBuilder.append(",type=").append(this.type.name());
        strBuilder.append(",lastTappedVersion=").append(this.lastTappedVersion);
        strBuilder.append(",showNewBadge=").append(this.showNewBadge);
        strBuilder.append(",firstDisplayedTime=").append(
                String.format("%1$tD %1$tT", this.firstDisplayedTime));
        strBuilder.append("]");
        return strBuilder.toString();
    }
}
