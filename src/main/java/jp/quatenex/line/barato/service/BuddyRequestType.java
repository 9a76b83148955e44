/*
 * Maps each buddy request kind to a two-letter code; fromCode scans all values in order and
 * returns null for an unknown or null code.
 */
package jp.quatenex.line.barato.service;

public enum BuddyRequestType
{
	INVITE("SI"), FRIEND_REQUEST("SA");

	public static final BuddyRequestType fromCode(String code)
	{
		BuddyRequestType abuddyrequesttype[] = values();
		int i = abuddyrequesttype.length;
		for (int j = 0; j < i; j++) {
			BuddyRequestType buddyrequesttype = abuddyrequesttype[j];
			if (buddyrequesttype.code.equals(code)) {
				return buddyrequesttype;
			}
		}

		return null;
	}

	final String code;

	private BuddyRequestType(String code)
	{
		this.code = code;
	}
}
