/*
 * Lists the two StickerIdRange fields with ids 1 and 2, matching that struct's wire ids, and fills
 * BY_NAME at class load so each name maps back to its constant.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum StickerIdRangeField {
	START((short) 1, "start"),
	SIZE((short) 2, "size");

	private static final Map BY_NAME = new HashMap();
	private final short thriftId;
	private final String fieldName;

	static {
		for (StickerIdRangeField field : EnumSet.allOf(StickerIdRangeField.class)) {
			BY_NAME.put(field.fieldName, field);
		}
	}

	private StickerIdRangeField(short thriftId, String fieldName) {
		this.thriftId = thriftId;
		this.fieldName = fieldName;
	}
}
