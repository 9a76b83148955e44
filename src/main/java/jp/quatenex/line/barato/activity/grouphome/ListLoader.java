package jp.quatenex.line.barato.activity.grouphome;

import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.quatenex.grouphome.android.view.GroupHomeAdapter;
import jp.quatenex.grouphome.android.view.GroupHomeTab;
import jp.quatenex.grouphome.android.view.member.MemberAdapter;
import jp.quatenex.grouphome.android.view.member.MemberCategoryListener;
import jp.quatenex.line.barato.activity.group.GroupEditMemberActivity;
import jp.quatenex.line.barato.activity.group.GroupInviteMemberActivity;
import jp.quatenex.line.barato.activity.group.GroupMembersActivity;
import jp.quatenex.myhome.android.activity.ActivityLauncher;
import jp.quatenex.myhome.android.model.GroupSourceType;
import unnamed.HomeRecord;
import unnamed.MembershipQuery;
import unnamed.PostContext;
import unnamed.AsyncTaskUtils;

/**
 * The content under the group home's tabs: the notes of the note page or the members of the
 * group, shown through one adapter that follows the selected page, and the loading of each.
 */
final class ListLoader {

    /** The members last read for each group, shown at once when the member tab opens again. */
    private static final Map<String, ArrayList> MEMBER_CACHE = new HashMap<String, ArrayList>();

    final GroupHomeActivity activity;
    final GroupHomePage notePage;
    final MemberAdapter memberAdapter;
    final PageAdapter adapter;
    private MemberLoadTask memberTask;

    ListLoader(GroupHomeActivity activity, GroupHomePage notePage) {
        this.activity = activity;
        this.notePage = notePage;
        this.memberAdapter = new MemberAdapter(new MemberEvents());
        this.adapter = new PageAdapter();
        notePage.contentAdapter.registerDataSetObserver(new PageObserver(GroupHomeTab.TAB_NOTE));
        memberAdapter.registerDataSetObserver(new PageObserver(GroupHomeTab.TAB_MEMBER));
    }

    /** Drops the members kept in memory; they are read again when shown. */
    static void clearCache() {
        synchronized (MEMBER_CACHE) {
            MEMBER_CACHE.clear();
        }
    }

    /** Loads the content of the page shown again. */
    final void reload() {
        if (adapter.page == GroupHomeTab.TAB_MEMBER) {
            loadMembers();
        } else {
            notePage.reload();
        }
    }

    /** Shows these members (HomeRecord) in the member page. */
    final void replaceMembers(List items) {
        memberAdapter.setMembers(new ArrayList(items));
        memberAdapter.refresh();
    }

    final void release() {
        AsyncTaskUtils.cancel(memberTask);
        notePage.release();
    }

    private void loadMembers() {
        PostContext home = activity.postContext;
        if (home == null || !home.isGroup) {
            replaceMembers(new ArrayList());
            return;
        }
        ArrayList cached;
        synchronized (MEMBER_CACHE) {
            cached = MEMBER_CACHE.get(home.mid);
        }
        if (cached != null) {
            replaceMembers(cached);
        }
        if (!AsyncTaskUtils.isRunning(memberTask)) {
            memberTask = new MemberLoadTask(home.mid);
            memberTask.execute(new Void[0]);
        }
    }

    /** Reads the group's members, accepted ones first, from the local database. */
    private final class MemberLoadTask extends AsyncTask<Void, Void, ArrayList> {
        private final String groupId;

        MemberLoadTask(String groupId) {
            this.groupId = groupId;
        }

        @Override
        protected ArrayList doInBackground(Void... params) {
            ArrayList members = new ArrayList();
            Cursor cursor = MembershipQuery.searchMembers(groupId, null);
            try {
                while (cursor.moveToNext()) {
                    members.add(HomeRecord.fromCursor(cursor));
                }
            } finally {
                cursor.close();
            }
            synchronized (MEMBER_CACHE) {
                MEMBER_CACHE.put(groupId, members);
            }
            return members;
        }

        @Override
        protected void onPostExecute(ArrayList members) {
            if (!activity.isFinishing()) {
                replaceMembers(members);
            }
        }
    }

    /** Taps in the member page: a member opens its home; the headers open the group's member screens. */
    private final class MemberEvents implements MemberCategoryListener {
        @Override
        public void onProfileClick(HomeRecord member) {
            ActivityLauncher.startMyHome(activity, member.homeId, GroupSourceType.GROUPHOME);
        }

        @Override
        public void onRemoveClick(HomeRecord member) {
            if (activity.postContext != null) {
                activity.startActivity(GroupEditMemberActivity.createIntent(activity, activity.postContext.mid));
            }
        }

        @Override
        public void onPendingClick() {
            if (activity.postContext != null) {
                activity.startActivity(GroupInviteMemberActivity.newIntent(activity, activity.postContext.mid));
            }
        }

        @Override
        public void onSearchClick() {
            if (activity.postContext != null) {
                activity.startActivity(GroupMembersActivity.newIntent(activity, activity.postContext.mid));
            }
        }

        @Override
        public void onEditClick() {
            if (activity.postContext != null) {
                activity.startActivity(GroupEditMemberActivity.createIntent(activity, activity.postContext.mid));
            }
        }
    }

    /** Redraws the list when the page shown changes its rows. */
    private final class PageObserver extends DataSetObserver {
        private final GroupHomeTab page;

        PageObserver(GroupHomeTab page) {
            this.page = page;
        }

        @Override
        public void onChanged() {
            if (adapter.page == page) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The rows of the page shown: the note page's posts (view types 0 to 23) or the members (32
     * and 33). The album tab has no page here; its albums open in their own screen.
     */
    final class PageAdapter extends GroupHomeAdapter {
        GroupHomeTab page = GroupHomeTab.TAB_NOTE;

        /** Shows the page at idx (the order of GroupHomeTab) and loads it again; the album tab keeps the page shown. */
        final void selectPage(int idx) {
            GroupHomeTab[] tabs = GroupHomeTab.values();
            if (idx < 0 || idx >= tabs.length || tabs[idx] == GroupHomeTab.TAB_ALBUM) {
                return;
            }
            page = tabs[idx];
            notifyDataSetChanged();
            reload();
        }

        private GroupHomeAdapter current() {
            return page == GroupHomeTab.TAB_MEMBER ? memberAdapter : notePage.contentAdapter;
        }

        @Override
        public int getCount() {
            return current().getCount();
        }

        @Override
        public Object getItem(int position) {
            return current().getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return memberAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return current().getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return current().getView(position, convertView, parent);
        }
    }
}
