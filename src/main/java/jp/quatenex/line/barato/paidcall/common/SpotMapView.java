package jp.quatenex.line.barato.paidcall.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.maps.MapView;

/**
 * The spot screen's map. It tells its listener when the user has dragged the map to another
 * place, so the screen can search around the new center.
 */
public class SpotMapView extends MapView {

    /** Told when a drag of the map has ended. */
    public interface Listener {
        void onMapMoved();
    }

    private Listener listener;
    private boolean dragged;

    public SpotMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragged = true;
                break;
            case MotionEvent.ACTION_UP:
                if (dragged && listener != null) {
                    listener.onMapMoved();
                }
                dragged = false;
                break;
            default:
                break;
        }
        return true;
    }
}
