/*
 * Feeds a grid or list of chat option cells from ChatOptionItem values held in a private list.
 * setItems replaces the list and appends blank NONE cells. getView recycles rows through a
 * ChatOptionViewHolder stored as the view tag and binds each option type to its icon and title,
 * choosing a dimmed icon for some types when the item is disabled. Out-of-range or missing items
 * read as null and count as disabled.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

final class ChatOptionAdapter extends BaseAdapter {
    final ChatHistoryMenu owner;

    ChatOptionAdapter(ChatHistoryMenu owner) {
        this.owner = owner;
        items = null;
    }

    /**
     * Delegates to getOption, so out-of-range positions yield null rather than throwing.
     */
    @Override
    public final Object getItem(int i) {
        return getOption(i);
    }

    @Override
    public final int getCount() {
        // Zero until setItems has run once.
        return items != null ? items.size() : 0;
    }

    public final ChatOptionItem getOption(int i) {
        // Bounds-checked lookup: a negative index, an index past the end, or an unset list gives
        // null.
        return items != null && i >= 0 && i < items.size() ? (ChatOptionItem)items.get(i) : null;
    }

    @Override
    public final long getItemId(int i) {
        // Row ids are just positions, so they are not stable across setItems calls.
        return (long)i;
    }

    @Override
    public final boolean isEnabled(int i) {
        ChatOptionItem chatoptionitem = getOption(i);
        // Padding cells are created disabled, so they cannot be clicked.
        return chatoptionitem != null && chatoptionitem.enabled;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        int leaveEnabledIcon = 2130838109;
        int inviteEnabledIcon = 2130838107;
        ChatOptionViewHolder chatoptionviewholder;
        // A new row is inflated and themed only when no view is recycled; the holder kept in the
        // tag lets later calls skip the view lookups.
        if(view == null) {
            LayoutInflater layoutinflater = (LayoutInflater)owner.context.getSystemService("layout_inflater");
            view = layoutinflater.inflate(2130903758, null);
            ThemeManager.applyViewTheme(view, ThemeKey.CHATHISTORY_OPTION_ITEM);
            chatoptionviewholder = new ChatOptionViewHolder(owner, view);
            view.setTag(chatoptionviewholder);
        } else {
            chatoptionviewholder = (ChatOptionViewHolder)view.getTag();
        }
        ChatOptionItem chatoptionitem = getOption(i);
        boolean enabled = chatoptionitem.enabled;
        boolean selected = chatoptionitem.selected;
        if(chatoptionitem != null) {
            // Most types swap to a second icon when disabled; BLOCK, UNBLOCK, CHAT_SETTING,
            // CHAT_PHOTOS, GROUP_BOARD, CHAT_EDIT and LINE_CALL keep one icon and show their state
            // only through the title and badge.
            switch(chatoptionitem.type) {
            case INVITE:
                chatoptionviewholder.bind(!enabled ? 2130838106 : inviteEnabledIcon, 2131166625, enabled, selected);
                break;

            case VOIP:
                chatoptionviewholder.bind(enabled ? 2130838100 : 2130838101, 2131168143, enabled, selected);
                break;

            case BLOCK:
                chatoptionviewholder.bind(2130838096, 2131165515, enabled, selected);
                break;

            case UNBLOCK:
                chatoptionviewholder.bind(2130838121, 2131168044, enabled, selected);
                break;

            case LEAVE:
                chatoptionviewholder.bind(enabled ? 2130838109 : 2130838108, 2131166639, enabled, selected);
                break;

            case PRESENT:
                chatoptionviewholder.bind(enabled ? 2130838103 : 2130838102, 2131166124, enabled, selected);
                break;

            case CHAT_SETTING:
                chatoptionviewholder.bind(2130838118, 2131167540, enabled, selected);
                break;

            case CHAT_PHOTOS:
                chatoptionviewholder.bind(2130838115, 2131166123, enabled, selected);
                break;

            case GROUP_BOARD:
                chatoptionviewholder.bind(2130838919, 2131166561, enabled, selected);
                break;

            case GROUP_EDIT:
                chatoptionviewholder.bind(enabled ? 2130838099 : 2130838098, 2131166575, enabled, selected);
                break;

            case GROUP_INVITE:
                chatoptionviewholder.bind(!enabled ? 2130838106 : inviteEnabledIcon, 2131166625, enabled, selected);
                break;

            case GROUP_LEAVE:
                chatoptionviewholder.bind(!enabled ? 2130840288 : leaveEnabledIcon, 2131166638, enabled, selected);
                break;

            case NOTI_OFF:
                chatoptionviewholder.bind(enabled ? 2130838114 : 2130838113, 2131166114, enabled, selected);
                break;

            case NOTI_ON:
                chatoptionviewholder.bind(enabled ? 2130838112 : 2130838111, 2131166115, enabled, selected);
                break;

            case CREATE_GROUP:
                chatoptionviewholder.bind(enabled ? 2130838105 : 2130838104, 2131165380, enabled, selected);
                break;

            case ALBUM:
                chatoptionviewholder.bind(enabled ? 2130838095 : 2130838094, 2131166113, enabled, selected);
                break;

            case RECOMMEND:
                chatoptionviewholder.bind(enabled ? 2130838117 : 2130838116, 2131168016, enabled, selected);
                break;

            case CHAT_EDIT:
                chatoptionviewholder.bind(2130838097, 2131166025, enabled, selected);
                break;

            case LINE_CALL:
                chatoptionviewholder.bind(2130838110, 2131166121, enabled, selected);
                break;

            case TIMER_SET:
                chatoptionviewholder.bind(enabled ? 2130838120 : 2130838119, 2131168037, enabled, selected);
                break;

            case NONE:
                // Padding cells are blanked so a recycled row does not keep an earlier option's
                // icon and text.
                chatoptionviewholder.clear();
                break;

            default:
                break;
            }
        }
        return view;
    }

    /**
     * Copies the given items into its own list, then appends i disabled NONE items; e.g. 7 options
     * with i = 2 give a count of 9, and a non-positive i adds nothing. Observers are notified only
     * after the list is complete.
     */
    public final void setItems(ArrayList arraylist, int i) {
        if(items == null)
            items = new ArrayList();
        else
            items.clear();
        items.addAll(arraylist);
        // pad the list with empty cells
        if(i > 0) {
            for(int j = 0; j < i; j++)
                items.add(new ChatOptionItem(ChatOptionType.NONE, false));

        }
        notifyDataSetChanged();
    }

    /**
     * Null until the first setItems call, then reused and cleared on later calls.
     */
    private ArrayList items;
}
