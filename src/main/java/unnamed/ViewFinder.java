package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

/** Looks up child views by id and changes visibility only where it differs. */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static View find(View root, int id) {
        return root.findViewById(id);
    }

    public static View find(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static View findById(View root, int id) {
        return root.findViewById(id);
    }

    /** A view below the root; not the root itself, which may share the id of a child it inflated. */
    public static View findView(View root, int id) {
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = ((ViewGroup) root).getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static View findView(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static View findViewById(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Does nothing for a null view or one that already has this visibility. */
    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Widens the view's touch area by the rect's left, top, right and bottom amounts, through a
     * touch delegate on its parent once the view is laid out.
     */
    public static void setTouchBounds(final View view, final Rect extra) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.left -= extra.left;
                bounds.top -= extra.top;
                bounds.right += extra.right;
                bounds.bottom += extra.bottom;
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }
}
