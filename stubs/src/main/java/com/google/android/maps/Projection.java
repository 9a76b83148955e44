// Stand-in for the Google Maps add-on's Projection (not served by any registry): where a point of
// the map is on the view.
package com.google.android.maps;

import android.graphics.Point;

public interface Projection {
    Point toPixels(GeoPoint in, Point out);
}
