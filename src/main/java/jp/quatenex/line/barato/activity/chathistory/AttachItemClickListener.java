/*
 * Handles taps on attach menu cells by passing the tapped AttachItem to the menu's listener. For
 * entries that are still checkable, it also records the item id in the menu's checked set and
 * saves the whole set as one underscore-joined string.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;
import android.widget.AdapterView;

import java.util.Iterator;

import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.SettingDao;

final class AttachItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final ChatAttachMenu menu;

    AttachItemClickListener(ChatAttachMenu chatattachmenu)
    {
        menu = chatattachmenu;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Nothing happens until the menu has both a listener and an adapter.
        if(menu.listener == null || menu.adapter == null)
        {
            return;
        }
        AttachItem attachitem = menu.adapter.getAttachItem(i);
        menu.listener.onItemSelected(attachitem);
        if(menu.isCheckable(attachitem))
        {
            menu.checkedItemIds.add(Integer.valueOf(attachitem.itemId));
            ChatAttachMenu chatattachmenu = menu;
            StringBuilder stringbuilder = new StringBuilder();
            int j;
            // Appends an underscore after each id, so ids 12 and 15 give "12_15_", in the set's
            // iteration order. The trailing underscore is cut below so that ChatAttachMenu.show
            // can split the value back.
            for(Iterator iterator = chatattachmenu.checkedItemIds.iterator(); iterator.hasNext(); stringbuilder.append(Integer.valueOf(j)).append("_"))
            {
                j = ((Integer)iterator.next()).intValue();
            }

            if(stringbuilder.length() > 0)
            {
                stringbuilder.delete(stringbuilder.length() - 1, stringbuilder.length());
            }
            SettingDao.getInstance().saveSetting(null, PreferenceKey.MENU_DIALOG_CHECKED_ITEM_IDS, stringbuilder.toString());
            return;
        } else
        {
            return;
        }
    }
}
