package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * View helpers.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Lets go of the images and listeners of a closed screen's views, down to maxDepth levels
     * below the given one (which is at depth).
     */
    public static void releaseViews(View view, int depth, int maxDepth) {
        if (view == null || depth > maxDepth) {
            return;
        }
        view.setBackground(null);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                releaseViews(group.getChildAt(i), depth + 1, maxDepth);
            }
        } else {
            view.setOnClickListener(null);
        }
    }
}
