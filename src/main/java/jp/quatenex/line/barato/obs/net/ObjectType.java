/*
 * Maps each object category to the short string sent as the request "type" parameter; toString
 * returns that string and fromValue turns it back into a constant.
 */
package jp.quatenex.line.barato.obs.net;

public enum ObjectType {
	OBJECTTYPE_NOMAL("etc"),
	OBJECTTYPE_IMAGE("image"),
	OBJECTTYPE_VIDEO("video"),
	OBJECTTYPE_AUDIO("audio"),
	OBJECTTYPE_FILE("file"),
	OBJECTTYPE_WEB("web");

	private String value;

	private ObjectType(String value) {
		this.value = value;
	}

	@Override
	public final String toString() {
		return this.value;
	}

	public static ObjectType fromValue(String type) {
		ObjectType[] objectTypes = values();
		for (ObjectType objectType : objectTypes) {
			if (objectType.value.equals(type))
				return objectType;
		}
		// Any unknown value, and null too, since equals(null) is false, falls back to the "etc"
		// category instead of failing.
		return OBJECTTYPE_NOMAL;
	}
}
