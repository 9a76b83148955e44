package jp.quatenex.line.barato.common.view;

/**
 * Hears the touches on a zoomable image page: the image zoomed in or back out, and a single tap,
 * which shows or hides the viewer's bars.
 */
public interface ImageTouchListener {
    void onTouchStateChanged(boolean zoomedIn);

    void onImageTap();
}
