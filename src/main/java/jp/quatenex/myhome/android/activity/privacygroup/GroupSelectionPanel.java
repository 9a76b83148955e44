/*
 * Shows the group tab of the member picker: a searchable list with a description header and a
 * spacing footer, backed by ChooseMemberAdapter. The constructor stores the caller's member list
 * and a new MemberListCache in static fields before it builds the adapter. Selection is the
 * adapter's selectedIds map, which links each chosen CachedList key to that group's members.
 * toggleGroup and removeGroup edit this map and redraw the list. Search text goes to
 * adapter.search.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.CancelButtonForSearchBar;

import jp.quatenex.myhome.android.activity.privacygroup.controller.CachedList;
import jp.quatenex.myhome.android.activity.privacygroup.controller.MemberListCache;

import unnamed.ViewFinder;

public final class GroupSelectionPanel extends EmptySearchSelectChatBase {
    /**
     * Static and replaced on each construction, so the most recently built panel's cache is the
     * one every user sees.
     */
    public static MemberListCache selectionController;

    public final View rootView;

    public ChooseMemberAdapter adapter;
    boolean dirty = false;

    /**
     * Static, so it is overwritten by each new panel.
     */
    public static List selectedMembers;

    public GroupSelectionPanel(Context context, AdapterView.OnItemClickListener onItemClickListener, List list) {
        this(context, ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.group_selection_panel, null), onItemClickListener, list);
    }

    private GroupSelectionPanel(Context context, View rootView, AdapterView.OnItemClickListener onItemClickListener, List list) {
        super(context, (EditText)rootView.findViewById(R.id.edit), rootView.findViewById(R.id.search_bar), rootView.findViewById(R.id.search_field),
              (CancelButtonForSearchBar)rootView.findViewById(R.id.search_bar_cancel), (ListView)rootView.findViewById(R.id.group_list),
              rootView.findViewById(R.id.group_message_container), (TextView)rootView.findViewById(R.id.group_message));

        this.rootView = rootView;
        GroupSelectionPanel.selectedMembers = list;

        final View view = View.inflate(this.context, R.layout.individual_member_description, null);
        ((TextView) ViewFinder.find(view, R.id.group_title)).setText(R.string.group_myhome_privacygroup_selectmember_addgroups_view_body);
        ThemeManager.refreshView(view, ThemeKey.TIMELINEMYHOME_PRIVACYGROUP_SELECTMEMBER_DESCRIPTION);
        this.listView.addHeaderView(view);

        final View space = View.inflate(this.context, R.layout.list_space_footer, null);
        ThemeManager.refreshView(space, ThemeKey.LIST_COMMON);
        this.listView.addFooterView(space);
        this.listView.setOnItemClickListener(onItemClickListener);

        ThemeManager.refreshViews(this.rootView, new ThemeKey[] {ThemeKey.MAIN_VIEW_COMMON, ThemeKey.SEARCH_BAR});

        // A new cache is created before the adapter, so each adapter starts with a new
        // MemberListCache.
        GroupSelectionPanel.selectionController = new MemberListCache();
        this.adapter = new ChooseMemberAdapter(this, this.context);
        this.listView.setAdapter(this.adapter);
        this.updateListState();
    }

    @Override
    protected final int getHeaderCount() {
        // Adds the adapter's hidden entries to the header and footer views. For example, one
        // header, one footer and three hidden names give 5.
        return this.listView.getHeaderViewsCount() + this.listView.getFooterViewsCount() + this.adapter.hiddenNames.size();
    }

    @Override
    protected final void onQueryChanged(String query) {
        this.adapter.search(query);
    }

    @Override
    protected final void onCancelClicked(View view) {
        InputMethodManager imm = (InputMethodManager)this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected final boolean isEmptyQuery() {
        // Reports the dirty flag rather than the query text.
        return this.dirty;
    }

    @Override
    protected final int getEmptyMessageId() {
        return R.string.group_myhome_privacygroup_group_add_none;
    }

    public final Map getSelectedGroups() {
        // Returns the adapter's live map, keyed by group key, with each group's member list as the
        // value.
        return adapter.selectedIds;
    }

    public final void toggleGroup(CachedList chatInviteItem) {
        ChooseMemberAdapter adapter = this.adapter;
        // If the key is present, the entry is removed. If not, the group's current member list is
        // stored under its key.
        if (adapter.selectedIds.keySet().contains(chatInviteItem.key)) {
            adapter.selectedIds.remove(chatInviteItem.key);
        }
        else {
            adapter.selectedIds.put(chatInviteItem.key, chatInviteItem.members);
        }

        this.adapter.notifyDataSetChanged();
    }

    public final void removeGroup(CachedList chatInviteItem) {
        // Redraws only when remove returns a value for the key.
        if (this.adapter.selectedIds.remove(chatInviteItem.key) != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    public final void refresh() {
        adapter.notifyDataSetChanged();
        // Redraws the list, then hides the keyboard using the root view's window token.
        onCancelClicked(rootView);
    }
}
