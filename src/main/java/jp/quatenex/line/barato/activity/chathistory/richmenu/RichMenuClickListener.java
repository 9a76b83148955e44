/*
 * Bridges the menu view's events back to RichMenuController. Taps become Actions handled by
 * handleAction, item images load through the controller's image loader with ImageLoadCallback, and
 * reload requests call reloadMenu.
 */
package jp.quatenex.line.barato.activity.chathistory.richmenu;

import android.widget.ImageView;

import jp.quatenex.line.barato.model.Action;

final class RichMenuClickListener implements RichMenuListener {
    final RichMenuController host;

    @Override
    public final void onClick(int i, int j, int k) {
        Action action;
        if (host.menuData != null) {
            // An index of -1 means the tap is located by the view coordinates j and k; any other
            // value selects the area by list position, and a tap that matches nothing is ignored.
            if (i == -1) {
                action = host.menuData.findActionAt(j, k);
            } else {
                action = host.menuData.findActionByIndex(i);
            }
            if (action != null) {
                String s = RichMenuController.TAG;
                action.type.toString();
                host.handleAction(action);
            }
        }
    }

    @Override
    public final void loadImage(String s, ImageView imageview) {
        host.imageLoader.displayImage(imageview, s, host.imageCallback);
    }

    @Override
    public final void onReload() {
        host.reloadMenu();
    }


    RichMenuClickListener(RichMenuController richmenucontroller) {
        host = richmenucontroller;
    }
}
