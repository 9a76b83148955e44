/*
 * Holds one ArrayList of items, readable within this package through items.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import java.util.ArrayList;

public final class ItemListHolder
{

    public ItemListHolder(ArrayList arraylist)
    {
        items = arraylist;
    }

    final ArrayList items;
}
