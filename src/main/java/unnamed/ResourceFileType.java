/*
 * Classifies resource file names by matching the whole name against a regex, and for key images
 * pulls the six-digit hex code out of the name.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum ResourceFileType
{
  KEY_IMAGE("([0-9abcdefABCDEF]{6})_k[.]png"), TAB_ON_IMAGE("tab_on[.]png"), TAB_OFF_IMAGE("tab_off[.]png"), META_JSON("meta[.]json"), ZIP("sticon[.]zip");

  private final Pattern pattern;

  private ResourceFileType(String regex)
  {
    this.pattern = Pattern.compile(regex);
  }

  /**
   * Returns -1 for every constant other than KEY_IMAGE and for names that don't match; for example
   * "0a1b2c_k.png" gives 0x0A1B2C = 662316.
   */
  public final int parseKeyHex(String fileName)
  {
    int i = -1;
    if (this != KEY_IMAGE) {
      return i;
    }
    Matcher matcher = this.pattern.matcher(fileName);
    if (matcher.matches())
      try {
        int j = Integer.parseInt(matcher.group(1), 16);
        i = j;
      }
      catch (NumberFormatException ignored)
      {
      }
    return i;
  }

  /**
   * Tries the constants in declaration order and returns the first one whose pattern matches, or
   * null if none does.
   */
  public static ResourceFileType fromFileName(String fileName)
  {
    for (ResourceFileType type : values()) {
      if (type.pattern.matcher(fileName).matches()) {
        return type;
      }
    }
    return null;
  }
}
