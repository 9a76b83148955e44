package unnamed;

import android.widget.PopupWindow;

/**
 * A screen that hosts post lists: it owns the popup shown over them and the music played from
 * their music cards.
 */
public interface ScreenHost extends ActionBarHost {

    /** The popup shown over the screen now. */
    PopupWindow getPopupManager();
}
