/*
 * Maps two-letter push type codes to enum constants through a lookup table built once when the
 * enum is initialized.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum PushType
{
  MESSAGE("MT"),
  IMAGE("MI"),
  LOCATION("ML"),
  STICKER("MS"),
  GROUP_INVITE("GI"),
  GROUP_JOIN("GJ"),
  VOIP_VOICE("CA"),
  VOIP_VIDEO("CV"),
  VOIP_ONAIR("CO"),
  VIDEO("MV"),
  AUDIO("MA"),
  GIFT("MG"),
  APP_FRIEND("SA"),
  APP_RECOMMAND("SI"),
  CONTACT("MC"),
  FILE("MF"),
  @Deprecated
  BOARD_POST("BP"),
  NOTI_CENTER("NE"),
  @Deprecated
  NEW_GROUP_NOTE_POST("BG"),
  NEW_NOTE_POST("BN"),
  NEW_NOTE_COMMENT("BC"),
  NEW_NOTE_LIKE("BL"),
  NEW_HOME_POST("BH"),
  ALBUM_CREATED("BA"),
  ALBUM_ADD_PHOTO("BT"),
  ALBUM_CHANGE_NAME("BB"),
  ALBUM_DELETED("BD"),
  ALBUM_DELETE_PHOTO("BO"),
  PAY_NOTIFICATION("PY"),
  ECHO_PUSH("EP"),
  UNKNOWN("UN");

  private static final Map codeMap = new HashMap();
  private final String code;

  /**
   * Runs after all constants and codeMap exist. The constructor could not register each constant
   * itself, because codeMap is still null while the constants are being created.
   */
  static
  {
    PushType[] arrayOfPushType = values();
    int i = arrayOfPushType.length;
    for (int j = 0; j < i; j++)
    {
      PushType localPushType = arrayOfPushType[j];
      codeMap.put(localPushType.code, localPushType);
    }
  }

  private PushType(String code)
  {
    this.code = code;
  }

  public static final PushType fromCode(String code)
  {
    // An empty code gives UNKNOWN, as does UN. An unrecognized non-empty code gives null from the
    // map lookup.
    if (StringUtils.isEmpty(code))
      return UNKNOWN;
    return (PushType)codeMap.get(code);
  }

  public final String getCode()
  {
    return this.code;
  }
}
