/*
 * Backs the attach menu grid with a replaceable list of AttachItem values. ChatAttachMenu hands it
 * lists through setItems, and getView binds each cell through an AttachItemViewHolder kept in the
 * view's tag, so recycled cells are rebound rather than inflated again.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

final class AttachItemAdapter extends BaseAdapter
{

    final ChatAttachMenu menu;
    private ArrayList items;

    public Object getItem(int i)
    {
        return getAttachItem(i);
    }

    public AttachItemAdapter(ChatAttachMenu chatattachmenu)
    {
        items = null;
        menu = chatattachmenu;
    }

    public final int getCount()
    {
        int i;
        if(items != null)
        {
            i = items.size();
        } else
        {
            i = 0;
        }
        return i;
    }

    /**
     * Returns null for any position outside the list or when no list is set, so callers must
     * handle null.
     */
    public final AttachItem getAttachItem(int i)
    {
        if(items != null && i >= 0 && i < items.size())
        {
            return (AttachItem)items.get(i);
        } else
        {
            return null;
        }
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    /**
     * Padding NONE cells and out-of-range positions are disabled, so the grid does not deliver
     * clicks for them.
     */
    public final boolean isEnabled(int i)
    {
        AttachItem attachitem = getAttachItem(i);
        return attachitem != null && !attachitem.equals(AttachItem.NONE);
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        AttachItemViewHolder attachitemviewholder = null;
        if(view != null)
        {
            attachitemviewholder = (AttachItemViewHolder)view.getTag();
        } else
        {
            // The theme is applied only when a cell is first inflated; recycled cells keep the
            // theme they got then.
            view = ((LayoutInflater)menu.context.getSystemService("layout_inflater")).inflate(R.layout.common_dialog_menuitem, null);
            attachitemviewholder = new AttachItemViewHolder(menu, view);
            view.setTag(attachitemviewholder);
            ThemeManager.applyViewTheme(view, ThemeKey.CHATHISTORY_ATTACH_ITEM);
        }
        attachitemviewholder.bind(getAttachItem(i));
        return view;
    }

    public final void setItems(ArrayList arraylist)
    {
        // Keeps the given list reference itself, then tells the grid to redraw.
        items = arraylist;
        notifyDataSetChanged();
    }
}
