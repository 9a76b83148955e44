// Stand-in for the Google Maps add-on's MapView (not served by any registry): a plain view that
// keeps a center and a zoom level and draws its overlays over an empty background; no map tiles
// are fetched or drawn.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final MapController controller = new MapController(this);
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    GeoPoint center = new GeoPoint(0, 0);
    int zoom = 1;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public MapController getController() {
        return controller;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    /**
     * Places points on the view as a flat map whose world is 256 pixels wide at zoom 0 and doubles
     * with each level, centered on the map center.
     */
    public Projection getProjection() {
        return new Projection() {
            @Override
            public Point toPixels(GeoPoint in, Point out) {
                double pixelsPerDegree = 256.0 * (1 << zoom) / 360.0;
                if (out == null) {
                    out = new Point();
                }
                out.x = getWidth() / 2 + (int) ((in.getLongitudeE6() - center.getLongitudeE6()) / 1E6 * pixelsPerDegree);
                out.y = getHeight() / 2 - (int) ((in.getLatitudeE6() - center.getLatitudeE6()) / 1E6 * pixelsPerDegree);
                return out;
            }
        };
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Overlay overlay : overlays) {
            overlay.draw(canvas, this, false);
        }
    }
}
