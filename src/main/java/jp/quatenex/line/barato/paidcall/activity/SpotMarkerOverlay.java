package jp.quatenex.line.barato.paidcall.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

/**
 * Marks the user's location on the spot map with a dot. Nothing is drawn until a location is set.
 */
final class SpotMarkerOverlay extends Overlay {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final Point pixels = new Point();
    private GeoPoint locationPoint;

    SpotMarkerOverlay(Context context) {
        paint.setColor(Color.rgb(0x2e, 0x7d, 0xd6));
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    final void setLocationPoint(GeoPoint point) {
        locationPoint = point;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow || locationPoint == null) {
            return;
        }
        mapView.getProjection().toPixels(locationPoint, pixels);
        canvas.drawCircle(pixels.x, pixels.y, radius, paint);
    }
}
