package jp.quatenex.line.barato.common.view;

/** Hears a ZoomImageView: a single tap, and zooming in or back out. */
public interface TapUpListener {
    void onTap();

    void onZoomToggled(boolean zoomedIn);
}
