/*
 * Pairs Thrift field ids 1 and 2 with the names snsFriends and hasMore; the static block fills
 * BY_NAME with each constant keyed by its field name, once at class load.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum SnsFriendListField {
	SNS_FRIENDS((short) 1, "snsFriends"), HAS_MORE((short) 2, "hasMore");

	private static final Map BY_NAME = new HashMap();

	static {
		for (SnsFriendListField field : EnumSet.allOf(SnsFriendListField.class))
			BY_NAME.put(field.fieldName, field);
	}

	private final short id;
	private final String fieldName;

	private SnsFriendListField(short id, String fieldName) {
		this.id = id;
		this.fieldName = fieldName;
	}
}
