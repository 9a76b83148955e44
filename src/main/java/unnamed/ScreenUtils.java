package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Frees a finished screen's views so their bitmaps can be collected early.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Walks the view tree from view down to maxDepth levels below depth, detaching drawables and
     * listeners from each view.
     */
    public static void recycleViews(final View view, final int depth, final int maxDepth) {
        if (view == null || depth > maxDepth) {
            return;
        }
        Drawable background = view.getBackground();
        if (background != null) {
            background.setCallback(null);
        }
        if (view instanceof ImageView) {
            ImageView image = (ImageView) view;
            Drawable drawable = image.getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }
            image.setImageDrawable(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                recycleViews(group.getChildAt(i), depth + 1, maxDepth);
            }
            if (!(view instanceof AdapterView)) {
                group.removeAllViews();
            }
        }
    }
}
