package jp.quatenex.line.barato.util;

import android.widget.PopupWindow;

/** The main screen's menu, shown in a popup window over the tabs. */
public final class MainMenu {

    private final PopupWindow window;

    public MainMenu(PopupWindow window) {
        this.window = window;
    }

    /** Closes the menu if it is open, e.g. when a dialog takes the screen. */
    public final void hide() {
        if (window.isShowing()) {
            window.dismiss();
        }
    }
}
