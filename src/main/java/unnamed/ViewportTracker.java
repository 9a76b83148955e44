/*
 * Tracks the on-screen bounds of views in the activity's layout and turns them into a crop
 * rectangle in camera-frame coordinates for a scan host. The constructor registers for global
 * layout. Each layout pass records contentRect from the anchor view and visibleRect from the
 * left/top view's origin to the right/bottom view's far corner, then asks the CaptureController to
 * reset its framing. getFramingRect scales the part of visibleRect inside contentRect by the ratio
 * of camera resolution to contentRect size.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;

public abstract class ViewportTracker implements ViewTreeObserver.OnGlobalLayoutListener, ScanHost {

    Activity activity;

    final int anchorViewId;

    final int leftViewId;

    final int topViewId;

    final int rightViewId;

    final int bottomViewId;

    /**
     * Screen bounds of the anchor view; null until the first layout pass.
     */
    Rect contentRect;

    /**
     * Null until a layout pass finds a non-empty span. It keeps its last value when a later span
     * is empty.
     */
    Rect visibleRect;

    /**
     * Told to reset its framing after each layout pass; may be null.
     */
    CaptureController listener;

    public ViewportTracker(Activity activity) {
        this.activity = activity;
        this.anchorViewId = R.id.send_message_btn;
        this.leftViewId = R.id.message_edit;
        this.topViewId = R.id.message_edit;
        this.rightViewId = R.id.viewport_bottom_right;
        this.bottomViewId = R.id.viewport_bottom_right;
        View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (contentView != null) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    public final Rect getFramingRect(Point cameraResolution) {
        int screenWidth = cameraResolution.x;
        int screenHeight = cameraResolution.y;
        int cropLeft = 0;
        int cropTop = 0;
        int cropRight = screenWidth;
        int cropBottom = screenHeight;
        // Without both rectangles, the whole camera frame is returned.
        if (this.contentRect != null && this.visibleRect != null) {
            float xRatio = (float) cameraResolution.x / this.contentRect.width();
            float yRatio = (float) cameraResolution.y / this.contentRect.height();
            // An edge is cropped only where visibleRect lies inside contentRect. Offsets are
            // measured from contentRect's top-left and scaled. Example: content 1000 wide and
            // camera 2000 wide gives xRatio 2, so visible left 100 gives cropLeft 200.
            if (this.contentRect.left < this.visibleRect.left) {
                cropLeft = (int) ((this.visibleRect.left - this.contentRect.left) * xRatio);
            }
            if (this.contentRect.top < this.visibleRect.top) {
                cropTop = (int) ((this.visibleRect.top - this.contentRect.top) * yRatio);
            }
            if (this.visibleRect.right < this.contentRect.right) {
                cropRight = (int) ((this.visibleRect.right - this.contentRect.left) * xRatio);
                // Right and bottom are clamped to the camera resolution; left and top are not.
                if (cameraResolution.x < cropRight) {
                    cropRight = cameraResolution.x;
                }
            }
            if (this.visibleRect.bottom < this.contentRect.bottom) {
                cropBottom = (int) ((this.visibleRect.bottom - this.contentRect.top) * yRatio);
                if (cameraResolution.y < cropBottom) {
                    cropBottom = cameraResolution.y;
                }
            }
        }
        return new Rect(cropLeft, cropTop, cropRight, cropBottom);
    }

    @Override
    public final int getCameraId() {
        return this.activity.getWindowManager().getDefaultDisplay().getRotation();
    }

    @Override
    public final Point getScreenResolution() {
        Point point = null;
        // Reports contentRect's size once a layout pass has set it, otherwise the default display
        // size.
        if (this.contentRect != null) {
            point = new Point(this.contentRect.width(), this.contentRect.height());
        } else {
            Display display = this.activity.getWindowManager().getDefaultDisplay();
            point = new Point(display.getWidth(), display.getHeight());
        }
        return point;
    }

    /**
     * @see android.view.ViewTreeObserver.OnGlobalLayoutListener#onGlobalLayout()
     */
    @Override
    public void onGlobalLayout() {
        // Skipped while the activity is finishing, so a layout during teardown changes nothing.
        if (!this.activity.isFinishing()) {
            View contentView = this.activity.getWindow().getDecorView().findViewById(android.R.id.content);
            if (contentView != null) {
                int[] location = new int[2];
                View view = contentView.findViewById(this.anchorViewId);

                view.getLocationOnScreen(location);
                // contentRect is replaced on every pass, even when visibleRect is not.
                this.contentRect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
                // Any non-positive id skips the visible-area update.
                if (this.leftViewId > 0 && this.topViewId > 0 && this.rightViewId > 0 && this.bottomViewId > 0) {
                    int left = 0;
                    int top = 0;
                    int right = 0;
                    int bottom = 0;
                    // location is reused: left takes x from the left view, and top takes y from
                    // the top view.
                    contentView.findViewById(this.leftViewId).getLocationOnScreen(location);
                    left = location[0];
                    contentView.findViewById(this.topViewId).getLocationOnScreen(location);
                    top = location[1];
                    view = contentView.findViewById(this.rightViewId);
                    view.getLocationOnScreen(location);
                    // Adding width and height to the screen position gives each view's far edge.
                    right = location[0] + view.getWidth();
                    view = contentView.findViewById(this.bottomViewId);
                    view.getLocationOnScreen(location);
                    bottom = location[1] + view.getHeight();
                    // A zero or negative span leaves the previous visibleRect in place.
                    if (left < right && top < bottom) {
                        this.visibleRect = new Rect(left, top, right, bottom);
                    }
                }
                if (this.listener != null) {
                    this.listener.resetFramingRect();
                }
            }
        }
    }

    public final void setListener(CaptureController listener) {
        this.listener = listener;
    }
}
