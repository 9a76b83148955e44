/*
 * Shows the privacy groups whose ids arrive in the intent, in empty, loading, error or content
 * state. onCreate reads the ids and source type, attaches the list adapter, creates
 * SharedMemberLoader and registers a local receiver for sync broadcasts, then calls
 * refreshContent. showGroups compares the returned groups with the requested ids and picks a state
 * from that and the saved last-sync flag. onDestroy closes the adapter's cursors, detaches the
 * database and unregisters the receiver through PrivacyGroupHelper.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.RetryErrorView;
import jp.quatenex.myhome.android.activity.privacygroup.controller.PrivacyGroupHelper;
import jp.quatenex.myhome.android.activity.privacygroup.controller.SharedMemberLoader;
import jp.quatenex.myhome.android.activity.privacygroup.controller.SharedPrivacyGroupListAdapter;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.PrivacyGroup;

import unnamed.ViewFinder;
import unnamed.PrefFile;
import unnamed.PrefsRegistry;
import unnamed.PrivacyGroupDao;
import unnamed.CollectionUtils;

public class SharedPrivacyGroupListActivity extends BaseActivity {

    /**
     * Null when the intent carried no id list; refreshContent treats null and zero length alike as
     * EMPTY.
     */
    public long[] groupIds;
    public GroupSourceType sourceType;
    /**
     * Refilled in place by replaceGroups, so the same list object stays referenced across reloads.
     */
    public List<PrivacyGroup> groups;
    private Header header;
    private ListView listView;
    private View loadingView;
    private View emptyView;
    private RetryErrorView errorView;
    private SharedPrivacyGroupListAdapter adapter;
    private SharedMemberLoader syncController;
    /**
     * Registered in onCreate for privacygroup.sync.BROADCAST only.
     */
    private BroadcastReceiver syncReceiver = new SyncBroadcastReceiver(this);

    /**
     * Unboxes the ids into a long array so they travel as a primitive extra, e.g. [5, 9] becomes
     * long[]{5, 9}; an empty list leaves gid_list unset, while source_type is always stored.
     */
    public static Intent createIntent(Context context, List<Long> groupIds, GroupSourceType type)  {
        Intent i = new Intent(context, SharedPrivacyGroupListActivity.class);
        if (CollectionUtils.isNotEmpty(groupIds)) {
            long[] array = new long[groupIds.size()];
            for (int index = 0; index < groupIds.size(); index++) {
                array[index] = ((Long) groupIds.get(index)).longValue();
            }
            i.putExtra("gid_list", array);
        }
        i.putExtra("source_type", type);
        return i;
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pgs_pick_shared_group_list);
        this.header = ((Header)ViewFinder.findView(this, R.id.header));
        this.listView = ((ListView)ViewFinder.findView(this, R.id.pgs_pick_shared_group_list_listview));
        // The footer is added before setAdapter, which older ListView versions require for header
        // and footer views.
        View settingFooterGroup = View.inflate(this.context, R.layout.pgs_footer_header, null);
        ThemeManager.applyViewTheme(settingFooterGroup, ThemeKey.LIST_COMMON);
        listView.addFooterView(settingFooterGroup);

        this.emptyView = ViewFinder.findView(this, R.id.pgs_pick_shared_group_list_empty_layout);
        this.loadingView = ViewFinder.findView(this, R.id.pgs_pick_shared_group_list_loading_layout);
        this.header.setTitle(R.string.timeline_my_privacy_group);
        // The array is read only when the extra exists, leaving groupIds null otherwise.
        if (getIntent().getSerializableExtra("gid_list") != null) {
            this.groupIds = getIntent().getLongArrayExtra("gid_list");
        }
        // source_type comes back as the GroupSourceType enum that createIntent stored as a
        // Serializable.
        this.sourceType = ((GroupSourceType)getIntent().getSerializableExtra("source_type"));
        this.groups = new ArrayList();
        this.adapter = new SharedPrivacyGroupListAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.syncController = new SharedMemberLoader(this);

        // The receiver is registered before refreshContent, so a sync broadcast sent during the
        // first load is not missed.
        IntentFilter filter = new IntentFilter();
        filter.addAction("privacygroup.sync.BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.syncReceiver, filter);
        refreshContent();
    }

    /**
     * With no ids there is nothing to load, so EMPTY is shown without calling the loader;
     * otherwise LOADING is shown and the loader starts.
     */
    final void refreshContent()  {
        boolean noGroupIds;
        if ((this.groupIds != null) && (this.groupIds.length != 0)) {
            noGroupIds = false;
        } else {
            noGroupIds = true;
        }
        if (noGroupIds) {
            setState(PrivacyGroupListViewState.EMPTY);
        } else {
            setState(PrivacyGroupListViewState.LOADING);
            syncController.loadMembers();
        }
    }
    public final void showGroups(List<PrivacyGroup> groups)
    {
        // When the returned groups match the requested ids in number, the list is shown without
        // checking the sync flag; e.g. 3 ids and 3 groups go straight to CONTENT.
        if (this.groupIds.length == groups.size()) {
            setState(PrivacyGroupListViewState.CONTENT);
            replaceGroups(groups);
            this.adapter.reload();
            this.adapter.notifyDataSetChanged();
            return;
        }

        // On a count mismatch, the MYHOME preference did_last_group_sync_succeed decides: false or
        // absent gives ERROR, while true lets a partial result such as 2 of 3 groups show those 2.
        if (PrefsRegistry.openSharedPreferences(PrefFile.MYHOME).getBoolean("did_last_group_sync_succeed", false)) {
            // The returned groups decide between EMPTY and the partial list.
            if (CollectionUtils.isEmpty(groups))
                setState(PrivacyGroupListViewState.EMPTY);
            else {
                setState(PrivacyGroupListViewState.CONTENT);
                replaceGroups(groups);
                this.adapter.reload();
                this.adapter.notifyDataSetChanged();
            }
        }
        else
            setState(PrivacyGroupListViewState.ERROR);
    }

    /**
     * Clears and refills the existing list rather than assigning a new one; an argument
     * CollectionUtils counts as empty leaves it cleared.
     */
    private void replaceGroups(List<PrivacyGroup> groups)
    {
        this.groups.clear();
        if (!CollectionUtils.isEmpty(groups))
            this.groups.addAll(groups);
    }
    /**
     * Each state makes exactly one of the list, empty, loading and error views visible; the error
     * view is inflated from its ViewStub on the first ERROR and given a SyncButtonClickListener.
     */
    public final void setState(PrivacyGroupListViewState state)
    {
        switch (state)
        {
        case ERROR:
            this.listView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.GONE);
            this.loadingView.setVisibility(View.GONE);
            if (this.errorView == null) {
                ViewStub stub = (ViewStub)findViewById(R.id.interview_list_error_view);
                if (stub != null) {
                    this.errorView = ((RetryErrorView)stub.inflate());
                    if (this.errorView != null) {
                        this.errorView.setOnClickListener(new SyncButtonClickListener(this));
                    }
                }
            }
            if (this.errorView != null) {
                this.errorView.setVisibility(View.VISIBLE);
            }
            break;

        case LOADING:
            this.listView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.GONE);
            this.loadingView.setVisibility(View.VISIBLE);
            if (this.errorView != null) {
                this.errorView.setVisibility(View.GONE);
            }
            break;

        case EMPTY:
            this.listView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            this.loadingView.setVisibility(View.GONE);
            if (this.errorView != null) {
                this.errorView.setVisibility(View.GONE);
            }
            break;

        case CONTENT:
            this.listView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            this.loadingView.setVisibility(View.GONE);
            if (this.errorView != null) {
                this.errorView.setVisibility(View.GONE);
            }
            break;

        default:
            break;
        }
    }
    /**
     * Cursors are closed before the adapter is released; the database detach and receiver
     * unregistration run even when no adapter exists.
     */
    protected void onDestroy()
    {
        super.onDestroy();
        if (this.adapter != null) {
            this.adapter.closeCursors();
            this.adapter.release();
        }
        PrivacyGroupDao.detachLineDb();
        PrivacyGroupHelper.unregisterUpdateReceiver(this, this.syncReceiver);
    }

   }
