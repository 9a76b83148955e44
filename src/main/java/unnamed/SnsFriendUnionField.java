/*
 * Pairs Thrift field ids 1 and 2 with the names type and snsFriend, and BY_NAME maps each name
 * back to its constant after class loading.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum SnsFriendUnionField {
	TYPE((short) 1, "type"), SNS_FRIEND((short) 2, "snsFriend");

	private static final Map BY_NAME = new HashMap();

	static {
		for (SnsFriendUnionField field : EnumSet.allOf(SnsFriendUnionField.class))
			BY_NAME.put(field.fieldName, field);
	}

	private final short id;
	private final String fieldName;

	private SnsFriendUnionField(short id, String fieldName) {
		this.id = id;
		this.fieldName = fieldName;
	}

}
