/*
 * Holds an icon grid parsed by RichMenuConfig: its column count and its IconItem entries.
 */
package jp.quatenex.line.barato.activity.chathistory.richmenu;

import java.util.List;

public final class IconGrid {
    public final int columnCount;
    public final List icons;

    public IconGrid(int i, List list) {
        columnCount = i;
        icons = list;
    }

}
