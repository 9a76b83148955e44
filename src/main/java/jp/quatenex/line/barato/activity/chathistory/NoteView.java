package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

/**
 * The chat's drop-down menu under the header, on the inflated menu view. Choices go to the
 * chat screen's menu listener.
 */
final class NoteView {

    private final ChatHistoryMenu menu;

    NoteView(View view) {
        menu = new ChatHistoryMenu(view);
    }

    final boolean isShowing() {
        return menu.isShowing();
    }

    /** Closes the menu (the header's menu button and the back key do); whether it was showing. */
    final boolean isVisible() {
        return menu.hide();
    }

    /** Shows the menu for the chat; albumAvailable adds the album item. */
    final boolean update(ChatHistoryState state, final ChatMenuActionListener listener, boolean albumAvailable) {
        return menu.show(state, new ChatOptionListener() {
            @Override
            public void hide() {
                listener.onCloseMenu();
            }

            @Override
            public void onOptionSelected(ChatOptionType type) {
                listener.onMenuItemSelected(type);
            }

            @Override
            public void setSendEnabled(boolean flag) {
                listener.onCloseMenu();
                listener.onCallRequested(flag);
            }

            @Override
            public void show() {
                listener.onCloseMenu();
            }
        }, albumAvailable);
    }

    final void setShown(boolean shown) {
        if (!shown) {
            menu.hide();
        }
    }
}
