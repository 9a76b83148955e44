/*
 * Holds one chat's membership summary: id, names text, count, member ids, label and an optional
 * group record. The full constructor marks it loaded. The id-only constructor makes a placeholder
 * with null fields, a zero count and loaded false, which CacheHandler does not cache. The member
 * list is stored as passed.
 */
package unnamed;

import java.util.List;

public final class MembershipInfo
{
	protected String id;
	protected String memberNames;
	protected int memberCount;
	protected List memberIds;
	protected String label;
	protected boolean loaded;
	public BuddyEntry groupInfo;

	public MembershipInfo(String id, String memberNames, String label, int memberCount, List memberIds, BuddyEntry groupInfo)
    {
        this.id = id;
        this.memberNames = memberNames;
        this.label = label;
        this.memberCount = memberCount;
        this.memberIds = memberIds;
        loaded = true;
        this.groupInfo = groupInfo;
    }

    public MembershipInfo(String id)
    {
        this.id = id;
        loaded = false;
    }

	public final String getId() {
		return id;
	}

	public final String getMemberNames() {
		return memberNames;
	}

	public final String getMemberNamesText() {
		return memberNames;
	}

	public final int getMemberCount() {
		return memberCount;
	}

	public final List getMemberIds() {
		return memberIds;
	}

	public final String getLabel() {
		return label;
	}

	public final boolean isLoaded() {
		return loaded;
	}
}
