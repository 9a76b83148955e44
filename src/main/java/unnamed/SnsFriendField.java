/*
 * Lists SnsFriend's fields with the Thrift ids 1 to 3 used by its read and write, and indexes
 * every constant by its field name in BY_NAME when the class loads.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum SnsFriendField {
	SNS_USER_ID((short) 1, "snsUserId"), SNS_USER_NAME((short) 2, "snsUserName"), SNS_ID_TYPE(
			(short) 3, "snsIdType");

	private static final Map BY_NAME = new HashMap();

	static {
		for (SnsFriendField field : EnumSet.allOf(SnsFriendField.class))
			BY_NAME.put(field.fieldName, field);
	}

	private final short id;
	private final String fieldName;

	private SnsFriendField(short id, String fieldName) {
		this.id = id;
		this.fieldName = fieldName;
	}

}
