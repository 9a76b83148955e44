/*
 * Names the five fields of ShopUpdates2 as keys for its metadata map, each with its Thrift field
 * id and wire name; the ids 1, 2, 3, 11 and 21 must match that class's field descriptors.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum ShopUpdatesField2
{
  LATEST_NEW_RELEASE_TIME((short)1, "latestNewReleaseTime"),
  LATEST_EVENT_RELEASE_TIME((short)2, "latestEventReleaseTime"),
  LATEST_CATEGORY_UPDATE_TIME((short)3, "latestCategoryUpdateTime"),
  LAST_VERSION((short)11, "lastVersion"),
  UPDATED_PRODUCT_LIST((short)21, "updatedProductList");
  
  private final short thriftId;
  private final String fieldName;
  /**
   * Filled once at class initialization from each constant's field name.
   */
  private static final Map<String, ShopUpdatesField2> BY_NAME = new HashMap();
  
  static { for (ShopUpdatesField2 field : EnumSet.allOf(ShopUpdatesField2.class)) {
      BY_NAME.put(field.fieldName, field);
    }
  }
  
  private ShopUpdatesField2(short thriftId, String fieldName) {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }
}
