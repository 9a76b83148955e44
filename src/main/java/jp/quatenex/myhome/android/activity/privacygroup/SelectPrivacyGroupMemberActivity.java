/*
 * Lets the user pick friends and groups as members for a new privacy group. onCreate wires the
 * header, tabs, pager, thumbnail strip and invite button, then startLoading shows the loading
 * state and asks MemberLoader for members. When showMembers is called with the loaded list, it
 * builds the pager adapter and preselects any member ids passed in the intent. Selection changes
 * update the thumbnail strip and invite count, and onInviteClick hands the collected ids to
 * CreatePrivacyGroupActivity; setState switches among loading, content and error.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.grouphome.android.view.ContentChangedListener;
import jp.quatenex.grouphome.android.view.HorizontalThumbnailListView;
import jp.quatenex.grouphome.android.view.ThumbnailItem;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.ScrollIndicaterTabContainer;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.CommonBottomButton;
import jp.quatenex.line.barato.customview.RetryErrorView;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.myhome.android.activity.privacygroup.controller.MemberLoader;
import jp.quatenex.myhome.android.activity.privacygroup.controller.PrivacyGroupPagerAdapter;
import jp.quatenex.myhome.android.activity.privacygroup.controller.SelectMemberErrorHandler;
import jp.quatenex.myhome.android.activity.privacygroup.controller.ViewType;

import unnamed.AnalyticsTracker;
import android.app.ProgressDialog;
import unnamed.ThrottledToast;
import unnamed.ViewFinder;
import unnamed.CollectionUtils;

public class SelectPrivacyGroupMemberActivity extends BaseActivity
{
    private Header header;
    public SelectMemberErrorHandler selectController;
    private MemberLoader memberController;
    View contentView;
    CommonBottomButton inviteButton;
    ScrollIndicaterTabContainer tabContainer;
    View loadingView;
    ProgressDialog progressDialog;
    RetryErrorView errorView;
    ViewPager viewPager;
    TextView friendTab;
    TextView groupTab;
    HorizontalThumbnailListView memberList;
    View memberListDivider;
    /**
     * Null until the first showMembers call; the tab listeners and onDestroy check for that.
     */
    PrivacyGroupPagerAdapter adapter;
    private ViewPager.OnPageChangeListener pageChangeListener = new SelectMemberPageListener(this);
    private ContentChangedListener contentChangedListener = new SelectMemberListener(this);
    /**
     * Posted on memberList by showMembers with a one-second delay, and cancelled by removeTimeout
     * once the preselected members arrive.
     */
    Runnable timeoutRunnable = new ProgressDialogRunnable(this);

    /**
     * Only a non-empty member list is stored under member_mid_list, so readers must treat a
     * missing extra as no preselection.
     */
    public static Intent createIntent(Context context, ArrayList<String> members)
    {
        Intent intent = new Intent(context, SelectPrivacyGroupMemberActivity.class);
        if (CollectionUtils.isNotEmpty(members)) {
            intent.putStringArrayListExtra("member_mid_list", members);
        }
        return intent;
    }

    /**
     * Cancels the pending timeoutRunnable and dismisses the progress dialog if it is showing. The
     * dialog field is cleared only in that case.
     */
    static void removeTimeout(SelectPrivacyGroupMemberActivity activity) {
        // removeCallbacks must target the same view the runnable was posted on, memberList, or the
        // pending runnable still runs.
        activity.memberList.removeCallbacks(activity.timeoutRunnable);
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.group_invite_chat_list);
        loadingView = ViewFinder.findView(this, R.id.list_loading_layout);
        contentView = ViewFinder.findView(this, R.id.content_layout);
        header = (Header) ViewFinder.findView(this, R.id.header);
        header.setTitle(getString(R.string.timeline_writingform_shareto_chooser_title));

        inviteButton = (CommonBottomButton)ViewFinder.findView(this, R.id.chat_select_done_button);
        inviteButton.setOnClickListener(new InviteClickListener(this));
        // The button starts disabled with a count of zero until members are selected.
        updateInviteButton(0);

        viewPager = (ViewPager)ViewFinder.findView(this, R.id.select_chat_pager);
        viewPager.setOnPageChangeListener(pageChangeListener);


        tabContainer = (ScrollIndicaterTabContainer) findViewById(R.id.group_invite_chat_list_tab);
        tabContainer.setIndicaterColorResource(R.color.tab_indicate);


        friendTab = (TextView) findViewById(R.id.friend_tab_layout);
        friendTab.setOnClickListener(new FriendTabClickListener(this));

        groupTab = (TextView) findViewById(R.id.group_tab_layout);
        groupTab.setOnClickListener(new GroupTabClickListener(this));

        memberList = (HorizontalThumbnailListView) ViewFinder.findView(this, R.id.thumbnail_list);
        memberList.setContentChangedListener(this.contentChangedListener);
        memberList.setDefaultThemeOnly(true);

        memberListDivider = ViewFinder.findView(this, R.id.header_footer_divider);

        // selectTab only toggles the two tabs' selected flags; it does not move the pager.
        selectTab(ViewType.FRIEND);
        ThemeManager.refreshActivity(this, ThemeKey.VIEW_COMMON, ThemeKey.SELECT_CHAT_TAB, ThemeKey.MULTI_USER_SELECT, ThemeKey.MAIN_TAB_BAR);

        friendTab.setBackgroundResource(2130839317);
        groupTab.setBackgroundResource(2130839317);

        // The loaders are created last, just before startLoading, which needs memberController
        // set.
        memberController = new MemberLoader(this);
        selectController = new SelectMemberErrorHandler(this, new ThrottledToast());

        startLoading();
    }


    protected void onResume()
    {
        super.onResume();
        AnalyticsTracker.getInstance().trackScreen("timeline_writingform_shareto_manage_select");
    }


     final void startLoading() {
        // The loading state is set before the request, so a load that reports back at once still
        // ends in the state it reports.
        setState(SelectMemberViewState.LOADING, null);
        this.memberController.loadMembers();
    }


    /**
     * Each state sets the loading, content and error views together, and the group tab is
     * clickable only in CONTENT; message is used only for ERROR.
     */
    public final void setState(SelectMemberViewState state, String message)
    {
        switch (state)
        {
            case ERROR:
                groupTab.setClickable(false);
                loadingView.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                // The error view is inflated from its ViewStub on the first error and reused
                // later, because a ViewStub can be inflated only once and then leaves the
                // hierarchy.
                if (this.errorView == null) {
                    ViewStub stub = (ViewStub)findViewById(R.id.interview_list_error_view);
                    if (stub != null) {
                        this.errorView = ((RetryErrorView)stub.inflate());
                        if (this.errorView != null) {
                            this.errorView.setOnClickListener(new RetryClickListener(this));
                        }
                    }
                }
                if (this.errorView != null) {
                    this.errorView.setVisibility(View.VISIBLE);
                    this.errorView.setSubTitleText(message);
                }
                break;

            case LOADING:
                groupTab.setClickable(false);
                loadingView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                break;

            case CONTENT:
                groupTab.setClickable(true);
                loadingView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Any type other than GROUP selects the friend tab.
     */
    final void selectTab(ViewType type)
    {
        switch (type) {

            case GROUP:
                friendTab.setSelected(false);
                groupTab.setSelected(true);
                break;

            default:
                friendTab.setSelected(true);
                groupTab.setSelected(false);
                break;
        }
    }

    /**
     * Switches to CONTENT, sets a new pager adapter over the capped member list, preselects the
     * intent's members, and sets the invite count from the adapter's collected selection.
     */
    public final void showMembers(ArrayList members)
    {
        List list = members;
        setState(SelectMemberViewState.CONTENT, null);

        list = new ArrayList();
        // the pager shows at most 998 members
        if (members.size() > 998) {
            list = members.subList(0, 998);
        }
        else {
            list = members;
        }

        adapter = new PrivacyGroupPagerAdapter(this, list);
        viewPager.setAdapter(adapter);
        ArrayList<String> temp = getIntent().getStringArrayListExtra("member_mid_list");
        if (CollectionUtils.isNotEmpty(temp)) {
            adapter.friendView.addMembers(temp);
            if ((temp != null) && (temp.size() != 0)) {
                // Preselected ids also go to the loader with the shown list;
                // SelectMemberLoadListener later adds their thumbnails and cancels the timeout,
                // and if it has not done so within 1000 ms, timeoutRunnable runs.
                this.memberController.loadMembersWithCallback(temp, list, new SelectMemberLoadListener(this));
                this.memberList.postDelayed(this.timeoutRunnable, 1000L);
            }
        }

        // collectMembers(null) gathers the current selection across both panels; its size drives
        // the invite button.
        updateInviteButton(adapter.collectMembers(null).size());
        adapter.updateSelection();
    }

    /**
     * Copies the collected selection into a new list, opens CreatePrivacyGroupActivity with it and
     * no group model, and finishes this screen.
     */
    public void onInviteClick(View v)
    {
        ArrayList<String> members = new ArrayList();
        members.addAll(adapter.collectMembers(null));
        Intent i = CreatePrivacyGroupActivity.createIntent(this, null, members);
        // SINGLE_TOP with CLEAR_TOP returns to an existing CreatePrivacyGroupActivity in the task
        // and closes the activities above it, instead of stacking a new instance.
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    /**
     * Takes the new total selection count: the strip and divider show only for a count above zero,
     * then the given member is added or removed according to newflag.
     */
    public final void updateThumbnailList(ThumbnailItem member, boolean newflag, int memberCount)
    {
        updateInviteButton(memberCount);
        int visibility = memberCount > 0 ? View.VISIBLE : View.GONE;
        this.memberList.setVisibility(visibility);
        this.memberListDivider.setVisibility(visibility);
        applyThumbnailChange(member, newflag);
    }

    void applyThumbnailChange(ThumbnailItem member, boolean newflag)
    {
        // true adds the thumbnail, false removes it.
        if (newflag) {
            this.memberList.addThumbnail(member);
        }
        else
            this.memberList.removeThumbnail(member);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only an OK result for request 100 with data replaces the selection: both panels'
        // selections are cleared and the returned ids added back; if the result holds no ids, the
        // selections stay cleared without calling updateSelection.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            PrivacyGroupPagerAdapter pagerAdapter = this.adapter;
            pagerAdapter.friendView.adapter.selectedNames.clear();
            pagerAdapter.groupView.adapter.selectedIds.clear();
            ArrayList<String> temp = data.getStringArrayListExtra("member_mid_list");
            if (CollectionUtils.isNotEmpty(temp)) {
                this.adapter.friendView.addMembers(temp);
                this.adapter.updateSelection();
            }
        }
    }

    protected void onDestroy()
    {
        // The static selection state in FriendSelectionPanel and GroupSelectionPanel is reset only
        // when an adapter was built, so a screen closed before showMembers leaves those statics as
        // they were.
        super.onDestroy();
        if (this.adapter != null) {
            PrivacyGroupPagerAdapter pagerAdapter = this.adapter;
            pagerAdapter.friendView.adapter.release();
            pagerAdapter.groupView.adapter.release();
            FriendSelectionPanel.selectedMembers = null;
            GroupSelectionPanel.selectedMembers = null;
            GroupSelectionPanel.selectionController = null;
        }
    }

    /**
     * The button is enabled only for a positive count, and its label shows the count; for example,
     * 0 gives a disabled button showing 0.
     */
    public final void updateInviteButton(int memberCount)
    {
        boolean enabled = memberCount > 0;
        this.inviteButton.setEnabled(enabled);
        this.inviteButton.setButtonText(R.string.chat_select_invite, memberCount);
    }
}
