package jp.quatenex.line.barato.activity.location;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.util.GeoUtils;

import unnamed.PlaceSearchInfo;

/**
 * Marks the places a search found on the map, the selected one in another colour.
 */
final class PlaceOverlay extends Overlay {

    private static final float MARK_RADIUS = 12f;

    final List<PlaceSearchInfo> places = new ArrayList<PlaceSearchInfo>();
    PlaceSearchInfo selected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Point point = new Point();

    void clear() {
        places.clear();
        selected = null;
    }

    void addPlace(PlaceSearchInfo place) {
        places.add(place);
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        for (PlaceSearchInfo place : places) {
            mapView.getProjection().toPixels(GeoUtils.toGeoPoint(place.latitude, place.longitude), point);
            paint.setColor(place == selected ? Color.RED : Color.BLUE);
            canvas.drawCircle(point.x, point.y, MARK_RADIUS, paint);
        }
    }
}
