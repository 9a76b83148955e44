/*
 * Holds one privacy group row copied from a GroupListItem, with equality and hashing based on
 * groupId alone.
 */
package unnamed;

public final class PrivacyGroupMember {
    public String groupId;
    public String groupName;
    public String iconUrl;
    public boolean hasIcon;
    public String subtitle;
    public String description;
    public int memberCount;

    @Override
    public final boolean equals(final Object o) {
        // Two members with a null groupId are equal. Every other field, groupName included, is
        // ignored, which keeps equals consistent with hashCode.
        if (o instanceof PrivacyGroupMember) {
            return this.groupId != null ? this.groupId.equals(((PrivacyGroupMember)o).groupId) : ((PrivacyGroupMember)o).groupId == null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (this.groupId != null) ? this.groupId.hashCode() : 0;
    }

    public final PrivacyGroupMember copyFrom(final GroupListItem groupListItem) {
        this.groupId = groupListItem.groupId;
        this.groupName = groupListItem.groupName;
        this.iconUrl = groupListItem.iconUrl;
        this.hasIcon = groupListItem.hasIcon;
        this.subtitle = groupListItem.subtitle;
        this.description = groupListItem.description;
        // memberCount is looked up in ChatMembershipCache by groupName only when hasIcon is true.
        // Otherwise, or when the cache returns null, it is 0.
        if (this.hasIcon) {
            final MembershipInfo membership = ChatMembershipCache.getInstance().getOrLoad(this.groupName);
            int memberCount;
            if (membership != null) {
                memberCount = membership.getMemberCount();
            }
            else {
                memberCount = 0;
            }
            this.memberCount = memberCount;
        }
        else {
            this.memberCount = 0;
        }
        // Returns this so the load task can write new PrivacyGroupMember().copyFrom(item) in one
        // expression.
        return this;
    }
}
