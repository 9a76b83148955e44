/*
 * Gives each platform the int that SnsFriend writes for snsIdType.
 */
package unnamed;

public enum SnsPlatform {
	FACEBOOK(1), SINA(2), RENREN(3), FEIXIN(4), BBM(5);

	private final int value;

	private SnsPlatform(int value) {
		this.value = value;
	}

	public final int getValue() {
		return this.value;
	}

	/**
	 * Reverse of getValue; any int outside 1 to 5 returns null.
	 */
	public static SnsPlatform findByValue(int value) {
		switch (value) {
		case 1:
			return FACEBOOK;
		case 2:
			return SINA;
		case 3:
			return RENREN;
		case 4:
			return FEIXIN;
		case 5:
			return BBM;
		}
		return null;
	}
}
