/*
 * Callbacks the scanner uses for camera id, framing rectangle, screen size and results.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import com.google.zxing.Result;

public interface ScanHost {
    int getCameraId();

    Rect getFramingRect(Point point);

    boolean handleResult(Result result);

    Point getScreenResolution();
}
