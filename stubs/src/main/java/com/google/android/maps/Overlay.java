// Stand-in for the Google Maps add-on's Overlay (not served by any registry): something drawn over
// the map; the stand-in MapView calls draw after its own content.
package com.google.android.maps;

import android.graphics.Canvas;

public abstract class Overlay {
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
    }
}
