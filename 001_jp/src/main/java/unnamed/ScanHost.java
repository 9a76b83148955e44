package unnamed;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * getFramingRect may return null, and then the whole frame is scanned.
 */
public interface ScanHost {
    int getCameraId();

    Rect getFramingRect(Point point);

    boolean handleResult(dm result);

    Point getScreenResolution();
}
