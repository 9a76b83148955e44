/*
 * Shows the friend tab of the member picker: a searchable list with a description header and a
 * spacing footer, backed by FriendListAdapter. The constructor stores the caller's member list in
 * the static selectedMembers before creating the adapter, because the adapter's queries read that
 * field. Selection state lives in the adapter's selectedNames set, and the toggle, remove and add
 * methods edit it directly. Search text from the base class goes to adapter.filter.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.CancelButtonForSearchBar;

import unnamed.ViewFinder;

public final class FriendSelectionPanel extends EmptySearchSelectChatBase {
    public final View rootView;

    public FriendListAdapter adapter;
    /**
     * Set to true by the adapter whenever a contact row binds, and returned by isEmptyQuery.
     */
    boolean dirty = false;

    /**
     * Static, so it is shared by every adapter query and replaced each time a panel is
     * constructed.
     */
    public static List selectedMembers;

    public FriendSelectionPanel(Context context, AdapterView.OnItemClickListener onItemClickListener, List list) {
        // Inflates the panel layout with no parent, then hands the root view to the private
        // constructor, which pulls out the search and list views.
        this(context, ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.friend_selection_panel, null), onItemClickListener, list);
    }

    private FriendSelectionPanel(Context context, View rootView, AdapterView.OnItemClickListener onItemClickListener, List list) {
        super(context, (EditText)rootView.findViewById(R.id.edit), rootView.findViewById(R.id.search_bar), rootView.findViewById(R.id.search_field),
              (CancelButtonForSearchBar)rootView.findViewById(R.id.search_bar_cancel), (ListView)rootView.findViewById(R.id.list),
              rootView.findViewById(R.id.message_container), (TextView)rootView.findViewById(R.id.message));

        this.rootView = rootView;
        // Must be assigned before the adapter is created, because the adapter's constructor runs
        // its first query with this list.
        selectedMembers = list;

        View view = View.inflate(this.context, R.layout.individual_member_description, null);
        ((TextView) ViewFinder.find(view, R.id.group_title)).setText(R.string.group_myhome_privacygroup_selectmember_addfriends_view_body);
        ThemeManager.refreshView(view, ThemeKey.TIMELINEMYHOME_PRIVACYGROUP_SELECTMEMBER_DESCRIPTION);
        // Header and footer must be added before setAdapter, and getHeaderCount counts both of
        // them.
        listView.addHeaderView(view);

        View space = View.inflate(this.context, R.layout.list_space_footer, null);
        ThemeManager.refreshView(space, ThemeKey.LIST_COMMON);
        listView.addFooterView(space);

        listView.setOnItemClickListener(onItemClickListener);
        ThemeManager.refreshViews(this.rootView, new ThemeKey[] {ThemeKey.MAIN_VIEW_COMMON, ThemeKey.SEARCH_BAR});

        adapter = new FriendListAdapter(this, this.context);
        listView.setAdapter(adapter);
        // Called only after the adapter is attached, so the base class sees the real list
        // contents.
        updateListState();
    }

    @Override
    protected final int getHeaderCount() {
        // Counts footer views as well as headers. With the one header and one footer added in the
        // constructor, this returns 2.
        return listView.getHeaderViewsCount() + listView.getFooterViewsCount();
    }

    @Override
    protected final void onQueryChanged(String query) {
        adapter.filter(query);
    }

    @Override
    protected final void onCancelClicked(View view) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected final boolean isEmptyQuery() {
        // Reports the dirty flag rather than the query text, so it stays false until a contact row
        // has been bound.
        return dirty;
    }

    @Override
    protected final int getEmptyMessageId() {
        return R.string.group_myhome_privacygroup_member_add_none;
    }

    public final Set getSelectedIds() {
        // Returns the adapter's live set, so changes made by callers affect the checkboxes.
        return adapter.selectedNames;
    }

    public final void toggleMember(String memberId) {
        FriendListAdapter adapter = this.adapter;
        // A second toggle of the same id undoes the first; the list is redrawn either way.
        if (adapter.selectedNames.contains(memberId)) {
            adapter.selectedNames.remove(memberId);
        }
        else {
            adapter.selectedNames.add(memberId);
        }

        this.adapter.notifyDataSetChanged();
    }

    public final void removeMember(String memberId) {
        // Redraws only when the id was actually in the set.
        if (this.adapter.selectedNames.remove(memberId)) {
            this.adapter.notifyDataSetChanged();
        }
    }

    public final void addMembers(ArrayList c) {
        // No redraw happens here; call refresh afterwards to update the checkboxes.
        adapter.selectedNames.addAll(c);
    }

    public final void refresh() {
        adapter.notifyDataSetChanged();
        // Uses the root view's window token to hide the keyboard after redrawing.
        onCancelClicked(rootView);
    }
}
