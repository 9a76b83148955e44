/*
 * Parameter keys, each mapped to the integer code ParamBuilder stores its value under.
 */
package unnamed;

public enum ParamKey {
	SCREEN_REFERRER(1),
	USER_ID(2),
	STICKER_ID(3),
	BANNER_ID(4),
	THEME_ID(5),
	MORE_APP_CATEGORY(7),
	COUNTRY_ID(8),
	ROOM_TYPE(9),
	QRCODE(10);

	int code;

	private ParamKey(int code) {
		this.code = code;
	}
}
