/*
 * Lists two increment fields with ids 1 and 2 and their names; the static block fills BY_NAME at
 * class load so each name maps back to its constant.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum IncrementField {
	ITEM_INCREMENT((short) 1, "itemIncrement"),
	TAG_INCREMENTS((short) 2, "tagIncrements");

	private static final Map BY_NAME = new HashMap();
	private final short thriftId;
	private final String fieldName;

	static {
		for (IncrementField field : EnumSet.allOf(IncrementField.class)) {
			BY_NAME.put(field.fieldName, field);
		}
	}

	private IncrementField(short thriftId, String fieldName) {
		this.thriftId = thriftId;
		this.fieldName = fieldName;
	}
}
