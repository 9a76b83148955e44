/*
 * Registers theme meta info for home, timeline, group-home and album screens by pairing each
 * supported ThemeKey with a fixed themeRes value and passing both to ThemeManager.
 */
package unnamed;

import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

public final class ThemeResourceUtils {
  /**
   * Returns true after registering a mapped key. Keys without a case leave themeRes at 0, register
   * nothing and return false. A null key throws NullPointerException at the switch.
   */
  public static boolean applyThemeResource(ThemeKey key) {
    int themeRes = 0;
    switch (key) {
    case MYHOME_BACKGROUND:
      themeRes = 2131493150;
      break;
    case MYHOME_LIST_HEADER:
      themeRes = 2131493158;
      break;
    case MYHOME_LIST_EMPTY:
      themeRes = 2131493156;
      break;
    case MYHOME_COVER:
      themeRes = 2131493152;
      break;
    case MYHOME_POST_HEADER:
      themeRes = 2131493170;
      break;
    case MYHOME_POST_BODY_NORMAL:
      themeRes = 2131493162;
      break;
    case MYHOME_POST_BODY_FULL:
      themeRes = 2131493160;
      break;
    case MYHOME_POST_BODY_ROUNDING:
      themeRes = 2131493164;
      break;
    case MYHOME_POST_BOTTOM:
      themeRes = 2131493168;
      break;
    case MYHOME_POST_BOTTOM_HAS_COMMENT:
      themeRes = 2131493166;
      break;
    case MYHOME_LIKE_END_SMILEY:
      themeRes = 2131493154;
      break;
    case MYHOME_WRITE_POST:
      themeRes = 2131493172;
      break;
    case TIMELINEMYHOME_PRIVACYGROUP_SELECTMEMBER_DESCRIPTION:
      themeRes = 2131493216;
      break;
    case TIMELINE_LIST_NEWPOST:
      themeRes = 2131493206;
      break;
    case TIMELINE_LIST_RECOMMEND:
      themeRes = 2131493210;
      break;
    case TIMELINE_LIST_RECOMMEND_ACTION:
      themeRes = 2131493208;
      break;
    case TIMELINE_USERRECALL:
      themeRes = 2131493212;
      break;
    case GROUPHOME_MAIN:
      themeRes = 2131493116;
      break;
    case GROUPHOME_EMPTY:
      themeRes = 2131493109;
      break;
    case GROUPHOME_MEMBER_CATEGORY:
      themeRes = 2131493118;
      break;
    case GROUPHOME_MEMBER_PROFILE:
      themeRes = 2131493120;
      break;
    case GROUPHOME_FRIEND_REQUEST:
      themeRes = 2131493114;
      break;
    case GROUPHOME_ERROR:
      themeRes = 2131493111;
      break;
    case ALBUM_DETAIL_MENU:
      themeRes = 2131492986;
      break;
    default:
      break;
    }

    // Zero doubles as the not-found marker, so any new case must use a positive value.
    if (themeRes > 0) {
      ThemeManager.registerMetaInfo(key, themeRes);
      return true;
    }
    return false;
  }
}
