/*
 * Mutable pairing of a tappable rectangle with its Action, searched by RichMenuData.
 */
package jp.quatenex.line.barato.activity.chathistory.richmenu;

import android.graphics.Rect;

import jp.quatenex.line.barato.model.Action;

public final class MenuArea {
    public Rect bounds;
    public Action action;


    public MenuArea() {
    }
}
