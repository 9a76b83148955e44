package unnamed;

import android.support.v4.app.Fragment;

/**
 * An activity that shows photo pages in a pager: each page registers itself under its key when
 * it is created, so the activity can reach the page on screen.
 */
public interface FriendViewGestureListener {
    void registerPage(int keyId, Fragment page);
}
