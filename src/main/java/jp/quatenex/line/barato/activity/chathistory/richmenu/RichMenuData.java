/*
 * Holds a parsed rich menu: image URL and size, grid columns and rows, view-to-image scale
 * factors, tap areas with their Actions, and text items. RichMenuClickListener looks up actions
 * here by tap position or by area index.
 */
package jp.quatenex.line.barato.activity.chathistory.richmenu;

import java.util.ArrayList;
import java.util.Iterator;

import jp.quatenex.line.barato.model.Action;

public final class RichMenuData {
    public String imageUrl;
    public int imageWidth;
    public int imageHeight;
    public int columns;
    public int rows;
    public float scaleX;
    public float scaleY;
    public int initialIndex;
    private ArrayList areas;
    private ArrayList textItems;

    /**
     * Both lists are created lazily, so getTextItems returns null until an item is added, which
     * bindMenu checks.
     */
    public final void addArea(MenuArea menuarea) {
        if (areas == null) {
            areas = new ArrayList();
        }
        areas.add(menuarea);
    }

    public final void addTextItem(MenuLink menulink) {
        if (textItems == null) {
            textItems = new ArrayList();
        }
        textItems.add(menulink);
    }

    public final ArrayList getTextItems() {
        return textItems;
    }

    /**
     * Tap coordinates are divided by the scale factors into image space before the hit test, so a
     * tap at x=300 with scaleX 0.5 tests x=600. The first matching area in insertion order wins.
     */
    public final Action findActionAt(int i, int j) {
        if (areas != null) {
            i = (int) (i / scaleX);
            j = (int) (j / scaleY);
            for (Iterator iterator = areas.iterator(); iterator.hasNext(); ) {
                MenuArea menuarea = (MenuArea) iterator.next();
                if (menuarea.bounds.contains(i, j)) {
                    return menuarea.action;
                }
            }
        }
        return null;
    }

    public final Action findActionByIndex(int i) {
        Action action;
        if (areas != null && areas.size() > i) {
            action = ((MenuArea) areas.get(i)).action;
        } else {
            action = null;
        }
        return action;
    }

    public RichMenuData() {
    }
}
