/*
 * Group member list screen with a search box, refreshed from sync events. Three factories build
 * the launch intent; the ticket-group variant passes its Group through the static
 * pendingTicketGroup, which onCreate takes exactly once. Typing, clearing and resuming all lead to
 * refreshSearch, which trims the query and passes it to filterMembers. filterMembers filters the
 * adapter and switches between the results and empty views. Member item clicks are wired only when
 * the screen is not in invited mode, and the event listener is subscribed only between onResume
 * and onPause.
 */
package jp.quatenex.line.barato.activity.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialogCallback;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.CancelButtonForSearchBar;
import jp.quatenex.line.barato.util.text.Trimmer;
import unnamed.CursorAccessor;
import unnamed.EventListener;
import unnamed.MembershipQuery;
import unnamed.StringUtils;
import unnamed.SyncManager;
import unnamed.Group;
import unnamed.OperationType;



public class GroupMembersActivity extends BaseActivity {
    /**
     * Covers every group membership change this screen reacts to, plus unregistered users.
     */
    private static final OperationType[] OBSERVED_EVENTS = { OperationType.CANCEL_INVITATION_GROUP, OperationType.NOTIFIED_CANCEL_INVITATION_GROUP, OperationType.LEAVE_GROUP, OperationType.NOTIFIED_LEAVE_GROUP, OperationType.UPDATE_GROUP, OperationType.NOTIFIED_UPDATE_GROUP, OperationType.INVITE_INTO_GROUP, OperationType.NOTIFIED_INVITE_INTO_GROUP, OperationType.KICKOUT_FROM_GROUP, OperationType.NOTIFIED_KICKOUT_FROM_GROUP, OperationType.NOTIFIED_ACCEPT_GROUP_INVITATION, OperationType.NOTIFIED_UNREGISTER_USER };
    /**
     * Hands a Group from newTicketGroupIntent to onCreate outside the intent. The other
     * factories clear it so a stale value is not picked up.
     */
    static Group pendingTicketGroup = null;
    String groupId;
    boolean isInvited;
    EditText searchEditText;
    CancelButtonForSearchBar searchCancelButton;
    View resultsView;
    ListView memberListView;
    GroupMemberAdapter memberAdapter;
    View emptyView;
    private View shortcutBarView;
    private View toggleView;
    ProfileDialog profileDialog;
    ProfileDialog otherProfileDialog;
    /**
     * Holds the Group taken from pendingTicketGroup, so a later factory call cannot change this
     * screen's adapter.
     */
    Group initialTicketGroup = null;
    Handler handler = new Handler();
    ProfileDialogCallback profileDialogListener = new MemberProfileCallback(this);

    /**
     * Built from handler, which must be initialized above this field for the listener to receive
     * it.
     */
    private final EventListener eventListener = new MemberEventListener(this, handler);
    CursorAccessor contactCache = MembershipQuery.getCursorAccessor();

    /**
     * Any previous friend dialog is dismissed before a new one is created. An
     * IllegalArgumentException, thrown when the dialog's window is already gone, is ignored so
     * that the new dialog still shows.
     */
    static void showProfileDialog(GroupMembersActivity activity, String mid) {
        if (activity.otherProfileDialog != null) {
            try {
                if (activity.otherProfileDialog.isShowing()) {
                    activity.otherProfileDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
            }
        }
        activity.otherProfileDialog = ProfileDialog.newFriendDialog(activity, mid);
        activity.otherProfileDialog.setCallback(activity.profileDialogListener);
        activity.otherProfileDialog.show();
    }

    /**
     * Unlike showProfileDialog, this replaces profileDialog without dismissing an earlier one.
     */
    static void showMemberProfileDialog(GroupMembersActivity activity, String mid) {
        activity.profileDialog = ProfileDialog.newGroupMemberDialog(activity, activity.groupId, mid);
        activity.profileDialog.setCallback(activity.profileDialogListener);
        activity.profileDialog.show();
    }

    /**
     * Events for other groups are ignored, and only the shown group re-runs the current search.
     */
    static void refreshIfCurrentGroup(GroupMembersActivity activity, String groupId) {
        if (activity.isCurrentGroup(groupId)) {
            activity.refreshSearch();
        }
    }

    static boolean matchesGroup(GroupMembersActivity activity, String groupId) {
        return activity.isCurrentGroup(groupId);
    }

    /**
     * Only this factory asks for the keyboard to be shown on open.
     */
    public static Intent newIntent(Context context, String groupId) {
        Intent intent = new Intent(context, GroupMembersActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("isInvited", false);
        intent.putExtra("ticketGroup", false);
        intent.putExtra("showkeyboard", true);
        pendingTicketGroup = null;
        return intent;
    }

    public static Intent newInvitedIntent(Context context, String groupId) {
        Intent intent = new Intent(context, GroupMembersActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("isInvited", true);
        intent.putExtra("ticketGroup", false);
        pendingTicketGroup = null;
        return intent;
    }

    /**
     * The Group object does not go into the intent; it is parked in the static field for onCreate
     * to pick up.
     */
    public static Intent newTicketGroupIntent(Context context, Group ticketGroup) {
        Intent intent = new Intent(context, GroupMembersActivity.class);
        intent.putExtra("groupId", ticketGroup.id);
        intent.putExtra("isInvited", true);
        intent.putExtra("ticketGroup", true);
        pendingTicketGroup = ticketGroup;
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903355);
        this.groupId = getIntent().getStringExtra("groupId");
        // If the extra is missing, the screen falls back to invited mode, which disables item
        // clicks.
        this.isInvited = getIntent().getBooleanExtra("isInvited", true);
        // The static is read only when the intent says ticketGroup and is cleared at once, so a
        // second onCreate does not reuse it.
        if ((getIntent().getBooleanExtra("ticketGroup", false)) && (pendingTicketGroup != null)) {
            this.initialTicketGroup = pendingTicketGroup;
            pendingTicketGroup = null;
        }
        Header header = (Header) findViewById(2131623953);
        header.setTitle(2131166576);

        ThemeManager.applyToActivity(this, ThemeKey.SEARCH_BAR);
        this.searchEditText = ((EditText) findViewById(2131625064));
        this.searchEditText.addTextChangedListener(new SearchTextWatcher(this));

        this.searchCancelButton = ((CancelButtonForSearchBar) findViewById(2131625063));
        this.searchCancelButton.setOnClickListener(new SearchCancelClickListener(this));

        this.shortcutBarView = findViewById(2131625062);
        this.toggleView = findViewById(2131625065);

        this.resultsView = findViewById(2131624952);
        this.memberListView = ((ListView) findViewById(2131624953));
        // Despite its name, this view is added as a list footer after LIST_COMMON theming is
        // applied.
        View headerView = View.inflate(this.context, 2130903763, null);
        ThemeManager.applyViewTheme(headerView, ThemeKey.LIST_COMMON);
        this.memberListView.addFooterView(headerView);

        this.memberListView.setEmptyView(findViewById(2131624955));

        // Invited viewers get a list with no item click handling.
        if (!this.isInvited) {
            this.memberListView.setOnItemClickListener(new MemberItemClickListener(this));
        }

        this.emptyView = findViewById(2131624955);
        this.memberAdapter = new GroupMemberAdapter(this, this.context);
        // The ticket group is handed to the adapter before setAdapter, so the first layout already
        // uses it.
        if (this.initialTicketGroup != null) {
            this.memberAdapter.setTicketGroup(this.initialTicketGroup);
        }
        this.memberListView.setAdapter(this.memberAdapter);

        ThemeManager.applyThemeToActivity(this, new ThemeKey[] { ThemeKey.VIEW_COMMON, ThemeKey.BOTTOM_BUTTON_COMMON, ThemeKey.FRIENDLIST_COMMON });
        if (getIntent().getBooleanExtra("showkeyboard", false)) {
            // The keyboard request is posted 100 ms later instead of being run during onCreate.
            new Handler().postDelayed(new ShowKeyboardRunnable(this), 100L);
        }
        ThemeManager.applyToActivity(this, ThemeKey.MAIN_TAB_BAR);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SyncManager.getInstance().subscribe(this.eventListener, OBSERVED_EVENTS);

        // Refreshing on resume shows membership changes that happened while the listener was
        // unsubscribed.
        refreshSearch();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SyncManager.getInstance().unsubscribe(this.eventListener);
    }

    @Override
    protected void onDestroy() {
        // The adapter is released before the window style call and before super.onDestroy.
        this.memberAdapter.release();

        super.applyWindowStyle();

        super.onDestroy();
    }

    /**
     * Text is trimmed, and a blank result becomes null. For example, "  ab " is searched as "ab",
     * while "   " is searched as null. If the search field is missing, the query stays "".
     */
    final void refreshSearch() {
        String query = "";
        if ((this.searchEditText != null) && (this.searchEditText.getText() != null)) {
            query = Trimmer.trim(this.searchEditText.getText().toString());
            if (!StringUtils.isNotEmpty(query)) {
                query = null;
            }
        }
        filterMembers(query);
    }

    /**
     * Does nothing if either view is missing. An active search hides the shortcut bar and selects
     * the toggle, and an inactive one reverses both.
     */
    protected final void setSearchActive(boolean active) {
        if ((this.toggleView == null) || (this.shortcutBarView == null)) {
            return;
        }

        if (active) {
            this.shortcutBarView.setVisibility(View.GONE);
            this.toggleView.setSelected(true);
        } else {
            this.shortcutBarView.setVisibility(View.VISIBLE);
            this.toggleView.setSelected(false);
        }
    }

    /**
     * A missing adapter, or zero rows after filtering, shows the empty view and hides the results.
     */
    final void filterMembers(String query) {
        if (this.memberAdapter != null) {
            this.memberAdapter.filter(query);
        }
        if ((this.memberAdapter != null) && (this.memberAdapter.getCount() != 0)) {
            this.resultsView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.resultsView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The parameter is compared with the group id, and a null groupId never matches.
     */
    private final boolean isCurrentGroup(String mid) {
        return (this.groupId != null) && (this.groupId.equals(mid));
    }
}
