package jp.quatenex.line.barato.activity.addfriend;

/** The add-friend options by the position AddfriendActivity lays them out at (its icons and titles). */
enum AddFriendItemType
{
	INVITE(3), QRCODE(2), SHAKEIT(0), IDSEARCH(1);
	private final int code;
	
	private AddFriendItemType(int code)
	{
		this.code = code;
	}
	
	/**
	 * Returns null for an unknown code instead of throwing.
	 */
	public static final AddFriendItemType fromCode(int code)
	{
		for (AddFriendItemType type : values())
		{
			if (type.code == code) {
				return type;
			}
		}
		return null;
	}
}
