package unnamed;

import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.common.access.ImageSize;

public final class ScreenSizeUtils {
  /**
   * True only when the image size is ImageSize.SMALL. Every other size gives false.
   */
  public static boolean isSmallScreen() {
    boolean result = false;
    if(AccessManager.getImageSize() == ImageSize.SMALL) {
      result = true;
    }
    return result;
  }
}
