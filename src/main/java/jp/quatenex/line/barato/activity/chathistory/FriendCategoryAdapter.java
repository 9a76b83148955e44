/*
 * Shows the member ids of one category, loaded from ChatMembershipCache, as friend rows.
 * loadVisible and loadAll choose getOrFetch or getOrLoad and remember the category and that
 * choice, so refresh can repeat the same load and notify the list. refresh does this only between
 * resume and pause. Each row shows the current user's profile when its id matches the user's own
 * id, and otherwise the ChatCache entry for that id. The MemberRowHolder stored as the row's tag
 * carries the id that MemberClickListener reads.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.friend.FriendBasicRowView;

import unnamed.AccountManager;
import unnamed.Buddy;
import unnamed.ChatCache;
import unnamed.ChatMembershipCache;

public final class FriendCategoryAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Category of the last load; refresh reloads it.
     */
    private String currentCategory = null;
    /**
     * refresh() acts only while this is false. It starts true; pause() sets it true and resume()
     * sets it false.
     */
    private boolean paused = true;
    /**
     * Mirrors the size of items, or 0 when items is null or cleared. getCount returns it, so
     * getView is never asked for a position beyond the list.
     */
    private int count = 0;
    private List items = new ArrayList();
    /**
     * True when the last load used getOrLoad (loadAll), false for getOrFetch (loadVisible);
     * refresh repeats the same choice.
     */
    private boolean includeHidden = false;
    /**
     * Taken once at construction; getView compares each id with it to decide whether the row shows
     * the user's own profile.
     */
    private String ownUserId;

    public FriendCategoryAdapter(Context context) {
        this.context = context;
        this.ownUserId = AccountManager.getCurrentUser().getMid();
    }

    public final List getItems() {
        return Collections.unmodifiableList(items);
    }

    public final void loadVisible(String category) {
        reload(category, false);
    }

    public final void loadAll(String category) {
        reload(category, true);
    }

    /**
     * Replaces items with the cache's member id list and updates count, but does not notify the
     * list; refresh calls notifyDataSetChanged itself.
     */
    private void reload(String category, boolean includeAll) {
        currentCategory = category;
        includeHidden = includeAll;
        if (includeAll) {
            items = ChatMembershipCache.getInstance().getOrLoad(category).getMemberIds();
        } else {
            items = ChatMembershipCache.getInstance().getOrFetch(category).getMemberIds();
        }
        if (items != null) {
            count = items.size();
        } else {
            count = 0;
        }
    }

    public final void refresh() {
        if (!paused) {
            if (includeHidden) {
                reload(currentCategory, true);
            } else {
                reload(currentCategory, false);
            }
            notifyDataSetChanged();
        }
    }

    public final void pause() {
        paused = true;
    }

    public final void resume() {
        paused = false;
    }

    /**
     * Clears the data without notifying the list; getCount returns 0 after this.
     */
    public final void clear() {
        items = null;
        count = 0;
    }

    @Override
    public final int getCount() {
        return count;
    }

    @Override
    public final Object getItem(int position) {
        // Rows are not backed by item objects; clicks identify members through the MemberRowHolder
        // tag instead.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MemberRowHolder holder;
        if (convertView == null) {
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.suggestion_list_row, null);
            
            // Hides the row's visibility section and shows the friend row view. This happens only
            // when the row is first inflated, and recycled rows keep that state.
            convertView.findViewById(R.id.member_visibility_row).setVisibility(View.GONE);
            
            holder = new MemberRowHolder();
            holder.rowView = (FriendBasicRowView) convertView.findViewById(R.id.friend_basic_row_friend_view);
            holder.rowView.setVisibility(View.VISIBLE);
            
            // The tag lets recycled rows reuse the holder, and lets MemberClickListener find the
            // member id.
            convertView.setTag(holder);
            
            ThemeManager.applyViewTheme(convertView, ThemeKey.FRIENDLIST_CATEGORY);
        } else {
            holder = (MemberRowHolder) convertView.getTag();
        }
        
        String mid = (String) this.items.get(position);
        // Updated on every bind so a recycled row reports the member it shows now.
        holder.memberMid = mid;
        
        if (this.ownUserId.equals(mid)) {
            holder.rowView.bindMyProfile();
        } else {
            Buddy cachedChat = ChatCache.getInstance().getCachedChat(mid);
            holder.rowView.bindSuggestion(cachedChat);
        }
        
        return convertView;
    }
}
