package jp.quatenex.line.barato.activity.callhistory;

import jp.quatenex.line.barato.common.view.menu.OptionMenuLayout;

/**
 * Keeps the option menu of the standalone call history in step with the header buttons: the menu
 * takes input only while they are enabled.
 */
final class ReceiveEventListener {
    final OptionMenuLayout optionMenu;

    ReceiveEventListener(OptionMenuLayout optionMenu) {
        this.optionMenu = optionMenu;
    }

    final void update(boolean enabled) {
        optionMenu.setEnabled(enabled);
    }
}
