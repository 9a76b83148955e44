package jp.quatenex.line.barato.activity.addfriend;

enum AddFriendItemType
{
	INVITE(0), QRCODE(1), SHAKEIT(2), IDSEARCH(3);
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
