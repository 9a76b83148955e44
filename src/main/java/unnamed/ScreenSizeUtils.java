/*
 * Reads screen properties for layout choices: whether the configured image size is SMALL, and the
 * display's pixel size from the app context.
 */
package unnamed;

import android.util.DisplayMetrics;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.common.access.ImageSize;
import jp.quatenex.line.barato.common.access.ScreenSize;

public final class ScreenSizeUtils {
  /**
   * Any size other than ImageSize.SMALL, including null, gives false.
   */
  public static boolean isSmallScreen() {
    boolean result = false;
    if(AccessManager.getImageSize() == ImageSize.SMALL) {
      result = true;
    }
    return result;
  }

  /** The screen's current width and height in pixels. */
  public static ScreenSize getScreenSize() {
    DisplayMetrics metrics = ApplicationHolder.getContext().getResources().getDisplayMetrics();
    return new ScreenSize(metrics.widthPixels, metrics.heightPixels);
  }
}
