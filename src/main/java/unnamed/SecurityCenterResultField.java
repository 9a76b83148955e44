/*
 * Names the four fields of SecurityCenterResult with their Thrift ids 1 to 4 and wire names,
 * matching its field descriptors and the cases in its read method.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum SecurityCenterResultField {
  URI((short)1, "uri"),
  TOKEN((short)2, "token"),
  COOKIE_PATH((short)3, "cookiePath"),
  SKIP((short)4, "skip");

  private static final Map byName = new HashMap();

  static {
    for (SecurityCenterResultField field : EnumSet.allOf(SecurityCenterResultField.class)) {
      byName.put(field.fieldName, field);
    }
  }

  private final short thriftCode;
  private final String fieldName;

  /**
   * thriftCode must equal the id of the matching TField descriptor in SecurityCenterResult, for
   * example 4 for skip.
   */
  private SecurityCenterResultField(short thriftCode, String fieldName) {
    this.thriftCode = thriftCode;
    this.fieldName = fieldName;
  }
}
