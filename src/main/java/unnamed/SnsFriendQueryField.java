/*
 * Pairs Thrift field ids 1 to 3 with the names contact, snsIdType and snsUserId; these ids differ
 * from SnsFriendField, where snsUserId is 1 and snsIdType is 3.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum SnsFriendQueryField {
	CONTACT((short) 1, "contact"), SNS_ID_TYPE((short) 2, "snsIdType"), SNS_USER_ID(
			(short) 3, "snsUserId");

	private static final Map BY_NAME = new HashMap();

	static {
		for (SnsFriendQueryField field : EnumSet.allOf(SnsFriendQueryField.class))
			BY_NAME.put(field.fieldName, field);
	}

	private final short id;
	private final String fieldName;

	private SnsFriendQueryField(short id, String fieldName) {
		this.id = id;
		this.fieldName = fieldName;
	}

}
