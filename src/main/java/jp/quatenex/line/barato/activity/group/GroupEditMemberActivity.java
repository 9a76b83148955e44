/*
 * Shows a searchable list of one group's members, drawn through MembershipQuery into
 * MemberAdapter's cursor. The list is rebuilt on every resume and, through refreshIfCurrentGroup,
 * when SyncManager reports one of the observed operations for this group. That subscription lasts
 * only from onResume to onPause. Each search swaps in a new cursor after closing the old one. The
 * static helpers take the activity as an explicit argument and open profile dialogs or refresh it.
 * submitMember hands a one-element member set to a lazily built MemberLoadTask.
 */
package jp.quatenex.line.barato.activity.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import java.util.HashSet;
import java.util.Set;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialogCallback;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.CancelButtonForSearchBar;
import jp.quatenex.line.barato.util.text.Trimmer;
import unnamed.AnalyticsTracker;
import unnamed.BuddyEntry;
import unnamed.CursorAccessor;
import unnamed.EventListener;
import unnamed.GroupDatabase;
import unnamed.MembershipQuery;
import unnamed.StringUtils;
import unnamed.SyncManager;
import unnamed.OperationType;




public class GroupEditMemberActivity extends BaseActivity {
    /**
     * Operations passed to SyncManager.subscribe in onResume: group invitations, cancellations,
     * leaves, kickouts, acceptances, group updates and user unregistration, in both direct and
     * notified forms.
     */
    private static final OperationType[] observedEventTypes;

    String groupId;
    EditText searchField;
    CancelButtonForSearchBar cancelButton;
    ListView listView;
    View resultsView;
    MemberAdapter memberAdapter;
    View emptyMessageView;
    TextView emptyText;
    private View hintView;
    private View searchBarView;
    ProfileDialog memberProfileDialog;
    ProfileDialog profileDialog;
    /**
     * Built with the activity and shared with GroupEventHandler, so event handling is posted
     * through this Handler.
     */
    Handler handler = new Handler();
    ProfileDialogCallback profileDialogListener = new ProfileCallbackListener(this);
    View.OnClickListener clickListener = new MemberClickListener(this);
    /**
     * Created on the first submitMember and reused for later ones.
     */
    private MemberLoadTask memberTask = null;
    private final EventListener eventListener = new GroupEventHandler(this, handler);
    CursorAccessor memberCache;

    static {
        observedEventTypes = new OperationType[] { OperationType.CANCEL_INVITATION_GROUP, OperationType.NOTIFIED_CANCEL_INVITATION_GROUP, OperationType.LEAVE_GROUP, OperationType.NOTIFIED_LEAVE_GROUP, OperationType.UPDATE_GROUP, OperationType.NOTIFIED_UPDATE_GROUP, OperationType.INVITE_INTO_GROUP, OperationType.NOTIFIED_INVITE_INTO_GROUP, OperationType.KICKOUT_FROM_GROUP, OperationType.NOTIFIED_KICKOUT_FROM_GROUP, OperationType.NOTIFIED_ACCEPT_GROUP_INVITATION, OperationType.NOTIFIED_UNREGISTER_USER };
    }

    public GroupEditMemberActivity()
    {
        memberCache = MembershipQuery.getCursorAccessor();
    }

    /**
     * Any friend profile dialog still showing is dismissed before the field is replaced, so at
     * most one is tracked. An IllegalArgumentException from the showing check or the dismiss is
     * ignored, and the new dialog is still opened.
     */
    static void showProfileDialog(GroupEditMemberActivity activity, String mid)
    {
        if (activity.profileDialog != null)
        {
            try
            {
                if (activity.profileDialog.isShowing())
                {
                    activity.profileDialog.dismiss();
                }
            } catch (IllegalArgumentException e)
            {
                // ignored
            }
        }
        activity.profileDialog = ProfileDialog.newFriendDialog(activity, mid);
        activity.profileDialog.setCallback(activity.profileDialogListener);
        activity.profileDialog.show();
    }

    /**
     * Scoped to this activity's groupId. Both dialog kinds report to the same
     * profileDialogListener.
     */
    static void showMemberProfileDialog(GroupEditMemberActivity activity, String mid)
    {
        activity.memberProfileDialog = ProfileDialog.newGroupMemberDialog(activity, activity.groupId, mid);
        activity.memberProfileDialog.setCallback(activity.profileDialogListener);
        activity.memberProfileDialog.show();
    }

    /**
     * Events for other groups are ignored. A null groupId never matches, because isCurrentGroup
     * checks for null first.
     */
    static void refreshIfCurrentGroup(GroupEditMemberActivity activity, String groupId)
    {
        if (activity.isCurrentGroup(groupId))
        {
            activity.searchWithCurrentText();
        }
    }

    public static Intent createIntent(Context context, String groupId)
    {
        Intent intent = new Intent(context, GroupEditMemberActivity.class);
        intent.putExtra("groupId", groupId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2130903352);
        groupId = getIntent().getStringExtra("groupId");

        Header header = (Header) findViewById(2131623953);
        header.setTitle(2131166839);
        ThemeManager.applyToActivity(this, ThemeKey.SEARCH_BAR);
        searchField = (EditText)findViewById(2131625064);
        searchField.addTextChangedListener(new SearchTextWatcher(this));
        cancelButton = (CancelButtonForSearchBar)findViewById(2131625063);
        cancelButton.setOnClickListener(new CancelSearchClickListener(this));
        hintView = findViewById(2131625062);
        searchBarView = findViewById(2131625065);
        resultsView = findViewById(2131624952);
        listView = (ListView)findViewById(2131624953);
        // The same view is set as the list's empty view here and stored as emptyMessageView below,
        // which updateMemberList also toggles directly.
        listView.setEmptyView(findViewById(2131624955));
        listView.setOnItemClickListener(new MemberItemClickListener(this));
        emptyMessageView = findViewById(2131624955);
        emptyText = (TextView)findViewById(2131624500);
        memberAdapter = new MemberAdapter(this, context);
        listView.setAdapter(memberAdapter);

        ThemeManager.applyThemeToActivity(this, ThemeKey.VIEW_COMMON,
                ThemeKey.BOTTOM_BUTTON_COMMON, ThemeKey.FRIENDLIST_COMMON,
                ThemeKey.MAIN_TAB_BAR
        );
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Subscribing on resume and unsubscribing on pause means events are handled only in the
        // foreground. Re-running the search here picks up changes made while paused.
        SyncManager.getInstance().subscribe(eventListener, observedEventTypes);
        searchWithCurrentText();
        AnalyticsTracker.getInstance().trackScreen("grouphome_members_edit");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        SyncManager.getInstance().unsubscribe(eventListener);
    }

    @Override
    protected void onDestroy()
    {
        // Releases the last cursor handed to the adapter by updateMemberList.
        memberAdapter.closeCursor();
        super.applyWindowStyle();
        super.onDestroy();
    }

    /**
     * The text is trimmed, and a blank result becomes null. For example, "  " trims to "" and is
     * sent as null. If searchField is not bound yet, the query stays "" rather than null. Both
     * still select the no-query empty message, because TextUtils.isEmpty treats them alike.
     */
    final void searchWithCurrentText()
    {
        String query = "";
        if (searchField != null && searchField.getText() != null)
        {
            query = Trimmer.trim(searchField.getText().toString());
            if (!(StringUtils.isNotEmpty(query)))
            {
                query = null;
            }
        }
        updateMemberList(query);
    }

    protected final void setHintVisible(boolean visible)
    {
        if (searchBarView != null && hintView != null)
        {
            if (visible)
            {
                hintView.setVisibility(View.GONE);
                searchBarView.setSelected(true);
            } else
            {
                hintView.setVisibility(View.VISIBLE);
                searchBarView.setSelected(false);
            }
        }
    }

    /**
     * The old cursor is closed before the new one is assigned, so only the current search holds a
     * cursor. The group id is read through the adapter's activity reference. When there is no
     * adapter or the count is zero, the results view is hidden and the empty message shown. Its
     * text depends on whether a query was given.
     */
    final void updateMemberList(String query)
    {
        if (memberAdapter != null)
        {
            memberAdapter.closeCursor();
            memberAdapter.cursor = MembershipQuery.searchFriends(memberAdapter.activity.groupId, query);
            memberAdapter.reloadItems();
            memberAdapter.notifyDataSetChanged();
        }
        if (memberAdapter == null || memberAdapter.getCount() == 0)
        {
            resultsView.setVisibility(View.GONE);
            emptyMessageView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(query))
            {
                emptyText.setText(2131166840);
            } else
            {
                emptyText.setText(2131166444);
            }
        } else
        {
            resultsView.setVisibility(View.VISIBLE);
            emptyMessageView.setVisibility(View.GONE);
        }
    }

    protected final void submitMember(String mid)
    {
        // If the group is not found in GroupDatabase, nothing is sent and no progress is shown.
        Set mids = new HashSet();
        mids.add(mid);
        BuddyEntry group = GroupDatabase.getGroup(groupId);
        if (group != null)
        {
            helper.showProgress();
            if (memberTask == null)
            {
                memberTask = new MemberLoadTask(this, (byte)0);
            }
            memberTask.updateGroup(group, null, null, false, null, mids);
        }
    }

    /**
     * Despite the parameter name, the value is compared with this activity's groupId.
     */
    final boolean isCurrentGroup(String mid)
    {
        return groupId != null && groupId.equals(mid);
    }
}
