/*
 * Chat list tab of the main screen. createView builds the list around a ChatListAdapter and starts
 * a ChatListController whose refreshes arrive in onRefresh. updateChatListState and
 * updateEmptyState then use showState to choose whether the ViewAnimator shows the list (child 1)
 * or a zero view (child 2). resume and onPauseHook attach and detach the controller's observer and
 * the view helper, and onDestroyView releases the adapter and stops the controller. Item clicks
 * open chat history or search-hit lists, long clicks offer a per-chat dialog, and leaveRoom and
 * leaveGroup send API operations behind a progress dialog whose results return through
 * requestCallback.
 */
package jp.quatenex.line.barato.activity.chatlist;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;
import java.util.ArrayList;
import java.util.HashMap;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;
import jp.quatenex.line.barato.activity.main.BaseMainFragment;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.main.MainEvent;
import jp.quatenex.line.barato.activity.main.MainHeaderManager;
import jp.quatenex.line.barato.activity.main.MainEventListener;
import jp.quatenex.line.barato.activity.main.MainStateManager;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.customview.HeaderSearchBoxView;
import jp.quatenex.line.barato.customview.LayerEventView;
import jp.quatenex.line.barato.customview.ZeroView;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import unnamed.DeviceUtils;
import jp.quatenex.line.barato.util.ExecutorType;
import unnamed.AlertDialogBuilder;
import unnamed.AnalyticsTracker;
import unnamed.ApiClient;
import unnamed.ChatBo;
import unnamed.ChatType;
import unnamed.ChatSearchResult;
import unnamed.NeloReporter;
import unnamed.FriendsSettings;
import unnamed.LeaveRoomHandler;
import unnamed.SectionRow;
import unnamed.ListScrollController;
import unnamed.ResultCallback4;
import unnamed.SearchUtils;
import unnamed.SendChatRemovedOperation;
import unnamed.StateSource;
import unnamed.StringUtils;
import unnamed.ViewHelper;
import jp.quatenex.line.barato.activity.main.MainTab;




public final class ChatListFragment extends BaseMainFragment
  implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ChatListRefreshCallback, MainEventListener
{
  private static final ChatBo chatBo = new ChatBo();
  ChatListAdapter adapter;
  /**
   * While true, the list is shown before its data arrives and updateChatListState skips the
   * empty-state switch.
   */
  boolean loadCursorByBg;
  private ChatListController refresher;
  TextView headerText;
  View progressView;
  private ProgressDialog progressDialog;
  GestureDetector gestureDetector;
  private ViewAnimator viewAnimator;
  View emptyView;
  View footerView;
  HeaderSearchBoxView searchBox;
  ListView listView;
  RelativeLayout contentLayout;
  ZeroView zeroView;
  jp.quatenex.line.barato.customview.OnCloseListener layerListener;
  LayerEventView layerEventView;
  /**
   * True between resume and onPauseHook; onEvent activates scrolling only while it holds.
   */
  boolean resumed;
  /**
   * While true, item clicks do not pass the row's cached chat data to the history request.
   */
  boolean showChatsFromCursor;
  ListScrollController scrollController;
  ViewHelper viewHelper;
  jp.quatenex.line.barato.activity.main.MainStateManager tabManager;
  final Handler handler = new Handler();
  /**
   * Set by onPauseHook when a search query is present; resume clears it and reloads the search
   * results in the background.
   */
  boolean needsReload = false;
  boolean initialized = false;
  float scrollOffset = 0.0F;
  /**
   * Receives the results of the leave-room and leave-group operations, posting through handler.
   */
  private final ResultCallback4 requestCallback = new ChatHistoryHandler(this, this.handler);

  public ChatListFragment()
  {
    this.layerListener = new LayerEventCallback(this);
  }

  public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    super.createView(inflater, container, savedInstanceState);

    setHasOptionsMenu(true);
    this.container = new ChatListOverlayLayout(this, getActivity());

    NeloReporter.logCallerStack();

    this.contentLayout = ((RelativeLayout)this.container.findViewById(2131624004));
    this.viewAnimator = ((ViewAnimator)this.container.findViewById(2131624927));

    this.listView = ((ListView)this.container.findViewById(2131624928));
    this.listView.setDivider(null);

       if (getActivity() != null) {
      Intent intent = getActivity().getIntent();
      if (intent != null) {
        this.loadCursorByBg = intent.getBooleanExtra("EXTRA_LOAD_CHAT_CURSOR_BY_BG", false);
      }
    }

    // loadCursorByBg becomes true when the intent extra asks for it or when the fragment is not
    // added yet, and false otherwise.
    if ((!isAdded()) || (this.loadCursorByBg == true)) {
      this.loadCursorByBg = true;
    }
    else {
      this.loadCursorByBg = false;

    }

    this.adapter = new ChatListAdapter(this, this.context, false, !this.loadCursorByBg);
    this.adapter.reload();
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(this);
    this.listView.setOnItemLongClickListener(this);
    this.listView.setSelection(0);

    this.viewHelper = new ViewHelper((RelativeLayout)this.container);
    this.scrollController = new ListScrollController(this.listView);

    this.tabManager = MainStateManager.getInstance();
    this.tabManager.register(this, this);

    // If the theme supplies no main-view background, a fixed drawable is used; the list theme is
    // applied either way.
    if (!ThemeManager.applyThemeToView(this.container, ThemeKey.MAIN_VIEW_COMMON)) {
      this.container.setBackgroundResource(2131558490);
    }
    ThemeManager.applyThemeToView(this.container, ThemeKey.LIST_COMMON);

    // Passing this as the callback routes controller refreshes into onRefresh; onDestroyView later
    // calls stop on the same controller.
    this.refresher = new ChatListController(this.activity, this);
    this.refresher.start();

    // In background-load mode the list state is shown at once, because updateChatListState skips
    // updateEmptyState in this mode.
    if (this.loadCursorByBg == true) {
      showState(ChatExistence.EXISTS_CHAT);
      this.showChatsFromCursor = true;
    }

    this.adapter.registerDataSetObserver(new ChatListDataObserver(this));
    MainHeaderManager.getInstance().setCallback(new ChatListHolderListener(this));

    return this.container;
  }

  public final void onResumeHook()
  {
    resume(false);
  }

  /**
   * onResumeHook calls this with false; the needsReload parameter, not the field of the same name,
   * chooses between immediate and delayed invalidation below.
   */
  public final void resume(boolean needsReload)
  {
    super.onResumeHook();

    // A detached fragment stops after the base resume and keeps resumed false.
    if (!isAdded()) return;

    this.resumed = true;

    // Restores the adapter if the list lost it while paused.
    if (this.listView.getAdapter() == null) {
      this.listView.setAdapter(this.adapter);
    }
    this.refresher.registerEvents();
    this.viewHelper.attach();

    // Starts the list load off the main thread before the state check below runs.
    BackgroundExecutor.getDefault().execute(new LoadChatListRunnable(this));

    updateChatListState();

    NeloReporter.logCallerStack();

    if (this.needsReload == true) {
      this.needsReload = false;
      // a search was active when paused: refresh its results in the background
      ChatListAdapter chatAdapter = this.adapter;
      FragmentActivity fragmentActivity = getActivity();
      // The current search results are copied into a new map for the background runnable; nothing
      // runs when there are none.
      if ((chatAdapter.chatsByKey != null) && (!chatAdapter.chatsByKey.isEmpty())) {
        HashMap chats = new HashMap(chatAdapter.chatsByKey);
        BackgroundExecutor.forType(ExecutorType.BASEACTIVITY).execute(new ChatListLoadRunnable(chatAdapter, chats, fragmentActivity));
      }
    }

    // Example: resume(true) posts InvalidateDataRunnable 300 ms later, while resume(false)
    // invalidates the adapter right away.
    if (needsReload)
    {
      this.handler.postDelayed(new InvalidateDataRunnable(this), 300L);
    }
    else this.adapter.notifyDataSetInvalidated();

    AnalyticsTracker.getInstance().trackScreen("chats_list");
  }

  /**
   * Reverses resume. Clearing resumed stops onEvent from activating scrolling, and a non-empty
   * query marks search results for reloading on the next resume.
   */
  public final void onPauseHook()
  {
    super.onPauseHook();

    if (this.searchBox != null) {
      this.searchBox.clearSearchFocus();
    }

    this.scrollController.deactivate();
    this.viewHelper.detach();
    this.refresher.unregisterEvents();

    this.resumed = false;

    if ((this.searchBox != null) && (StringUtils.isNotEmpty(this.searchBox.getSearchText()))) {
      this.needsReload = true;
    }
  }

  public final void onDestroyView()
  {
    super.onDestroyView();

    // The adapter is released and its cache cleared; tabManager is unregistered and nulled so a
    // second call skips it.
    if (this.adapter != null) {
      this.adapter.release();
      this.adapter.clearCache();
    }

    if (this.tabManager != null) {
      this.tabManager.unregister(this);
      this.tabManager = null;
    }

    // Only rows currently attached to the list are visited to clear their thumbnails.
    for (int i = 0; i < this.listView.getChildCount(); i++) {
      View view = this.listView.getChildAt(i);
      if ((view instanceof ChatListRowView)) {
        ((ChatListRowView)view).clearThumbnail();
      }
    }

    // Unregisters the controller's listeners and drops its activity reference.
    this.refresher.stop();
  }

  public final void onRefresh()
  {
    // Refreshes that arrive after the activity has begun finishing are ignored.
    if (this.activity.isFinishing()) return;

    updateChatListState();
  }

  public final boolean onBackPressed()
  {
    boolean result = false;

    // Back first closes an open search box and consumes the press; otherwise the base class
    // decides.
    if ((this.searchBox != null) && (this.searchBox.isSearching())) {
      this.searchBox.hideSearchBox();
      result = true;
    }
    else {
      result = super.onBackPressed();
    }
    return result;
  }

  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    if (parent == null) {
      return;
    }

    switch (parent.getId()) {
    // Only clicks from the list view looked up in createView are handled.
    case 2131624928:
      SectionRow item = this.adapter.getRow(position);

      String query = null;

      if (this.searchBox != null) {
        query = this.searchBox.getSearchText();
      }

      // Section 0 rows open their chat directly; section 1 rows carry search hits looked up in
      // adapter.chatsByKey.
      switch (item.getSectionIndex()) {
      case 0:
        if (view instanceof ChatListRowView) {
          ChatListRowView rowView = (ChatListRowView)view;
          ChatHistoryRequest request = ChatHistoryRequest.forChat(rowView.chatId);
          request.setCount(1);

          // The row's cached members, mute flag and profile are reused only when rows did not come
          // from the cursor and the adapter reports no changes.
          if ((!this.showChatsFromCursor) && (!this.adapter.hasChanges())) {
            request.chat = StateSource.resolveMembers(item.getRoomId(), rowView.members);
            request.setOptionalFlag(rowView.isMuted).chatMember = rowView.userProfile;
          }

          // With a search query the intent is built from getActivity(), otherwise from the
          // fragment's context.
          if (StringUtils.isNotEmpty(query))
            startActivity(ChatHistoryActivity.createIntent(getActivity(), request));
          else {
            startActivity(ChatHistoryActivity.createIntent(this.context, request));
          }
        }
        break;
      case 1:
        if ((this.adapter.chatsByKey != null) && (view instanceof ChatListRowView)) {
          ChatListRowView rowView = (ChatListRowView)view;
          String chatId = rowView.chatId;

          ChatSearchResult info = (ChatSearchResult)this.adapter.chatsByKey.get(chatId);
          ChatListCursorRowSource data = (ChatListCursorRowSource)item.getData();
          ArrayList tokens = SearchUtils.tokenize(SearchUtils.normalize(query).toLowerCase());
          if ((info != null) && (info.messageIds != null)) {
            // Example: messageIds [42] opens history moved to message 42 with the query tokens;
            // two or more ids open ChatHistorySearchListActivity with all of them; an empty list
            // opens nothing.
            if (info.messageIds.size() == 1) {
              ChatHistoryRequest request = ChatHistoryRequest.forChat(chatId);
              request.setCount(1);

              Long mid = (Long)info.messageIds.get(0);

              request.setMovePosition(tokens, mid.longValue(), null, new long[] { mid.longValue() });

              if ((!this.showChatsFromCursor) && (!this.adapter.hasChanges())) {
                request.chat = data.chat;
                request.setOptionalFlag(rowView.isMuted).chatMember = rowView.userProfile;
              }

              startActivity(ChatHistoryActivity.createIntent(getActivity(), request));
            }
            else if (info.messageIds.size() > 1)
              startActivity(
                ChatHistorySearchListActivity.createIntent(getActivity(), query, tokens, rowView
                .getTitleText(), info.messageIds, data.chat, rowView.isMuted, rowView.userProfile, rowView.room));
          }
        }
        break;
      }
      break;
    }
  }

  public final boolean onItemLongClick(AdapterView parent, View view, int position, long id)
  {
    boolean result = false;

    if (parent == null) {
      return false;
    }

    switch (parent.getId()) {
    case 2131624928:
      SectionRow item = this.adapter.getRow(position);

      switch (item.getSectionIndex())
      {
      case 0:
        ChatListRowView rowView = (ChatListRowView)view;
        String chatId = rowView.chatId;
        ChatType chatType = rowView.chatType;

        // The three labels are handled by ChatItemClickListener together with this row's chat id
        // and type.
        CharSequence[] items = { getString(2131166230), getString(2131166216), getString(2131166307) };

        new AlertDialogBuilder(this.context).setTitle(rowView.getTitle()).setItems(items, new ChatItemClickListener(this, chatId, chatType)).show();
        break;
      }

      // The press is consumed for any row of the list, though only section 0 rows show a dialog.
      result = true;
    }

    return result;
  }

  public final void showDeleteDialog(String chatId)
  {
    // DeleteChatClickListener handles the confirmation; the negative button only closes the
    // dialog.
    new AlertDialogBuilder(this.context).setMessage(getString(2131166214)).setPositiveButton(2131166216, new DeleteChatClickListener(this, chatId)).setNegativeButton(2131166003, null).show();
  }

  public final void showOptionsDialog(String chatId, ChatType chatType)
  {
    DialogUtil.showConfirm(this.context, getString(2131166209), getString(2131166208), new ChatTypeClickListener(this, chatType, chatId));
  }

  final void onChatDeleted(String chatId)
  {
    // Hides the chat and refreshes the list state; when hosted by MainActivity it also updates tab
    // badges and, if the timeline fragment exists, reloads it.
    ChatBo.hideChat(chatId);

    updateChatListState();

    if (activity instanceof MainActivity) {
      ((MainActivity)activity).getMainTabController().refreshBadges();
    }
    if (((activity instanceof MainActivity)) && (((MainActivity)activity).getTimelineFragment() != null)) {
      ((MainActivity)activity).getTimelineFragment().attachContentPage();
      ((MainActivity)activity).getTimelineFragment().refreshTimeline();
    }
  }

  final void leaveRoom(String chatId)
  {
    // showProgress returns false while a dialog is already showing, so a repeated tap gets an
    // alert instead of a second request.
    if (showProgress())
      ApiClient.getInstance().execute(new LeaveRoomHandler(chatId, this.requestCallback));
    else
      DialogUtil.showAlert(this.context, null);
  }

  final void leaveGroup(String chatId)
  {
    // An empty chat id also ends in the alert without sending anything.
    if ((StringUtils.isNotEmpty(chatId)) && (showProgress())) {
      String label = ChatBo.getMessageLabel(chatId);

      ApiClient.getInstance().execute(new SendChatRemovedOperation(chatId, label, true, this.requestCallback));
    }
    else {
      DialogUtil.showAlert(this.context, null);
    }
  }

  private boolean showProgress()
  {
    // Returns true only when it shows a new non-cancelable dialog; an existing visible dialog
    // makes it return false.
    boolean result = false;

    if ((this.progressDialog == null) || (!this.progressDialog.isShowing()))
    {
      this.progressDialog = new ProgressDialog(this.context);
      this.progressDialog.setMessage(getString(2131167261));
      this.progressDialog.setCancelable(false);
      this.progressDialog.show();
      result = true; }
    return result;
  }

  final void dismissProgress()
  {
    // An IllegalArgumentException from dismiss is swallowed, and the field is cleared in every
    // case so the next showProgress creates a fresh dialog.
    if (this.progressDialog != null)
      try {
        if (this.progressDialog.isShowing())
          this.progressDialog.dismiss();
      } catch (IllegalArgumentException localIllegalArgumentException) {
      } finally {
        this.progressDialog = null;
      }
  }

  final void updateChatListState()
  {
    // Nothing changes while the adapter is still loading.
    if (this.adapter.isLoading()) return;

    boolean refreshed = this.adapter.refreshIfChanged();

    // Cursor-backed display stays on only when background loading is on and this call actually
    // refreshed the adapter.
    this.showChatsFromCursor = ((this.loadCursorByBg == true) && (refreshed == true));

    // In background-load mode the empty state is not reevaluated here.
    if ((isAdded()) && (this.loadCursorByBg == false))
      updateEmptyState();
  }

  public final void updateEmptyState()
  {
    int child = this.viewAnimator.getDisplayedChild();
    int count = this.adapter.getCount();
    boolean searching = (this.searchBox != null) && (StringUtils.isNotEmpty(this.searchBox.getSearchText()));

    // Example: zero rows with no query shows a zero view chosen by ChatBo.hasContacts, while zero
    // rows with the query "a" keeps the list so empty search results stay visible.
    if ((count <= 0) && (!searching))
    {
      if (ChatBo.hasContacts())
        showState(ChatExistence.NOT_EXISTS_CHAT);
      else
        showState(ChatExistence.NOT_EXISTS_CHAT_AND_CONTACT);
    }
    else if (child != 1) {
      // Switches to the list only when it is not already displayed, which avoids repeating the
      // setup in showState.
      showState(ChatExistence.EXISTS_CHAT);
    }

    // The progress view exists only after showState has built the list state once.
    if (this.progressView != null)
      this.progressView.setVisibility(View.GONE);
  }

  private void showState(ChatExistence state)
  {
    MainHeaderManager headerManager = MainHeaderManager.getInstance();

    switch (state)
    {
    case EXISTS_CHAT:
      // Every switch to the list resets row extras and installs a new scroll listener; the search
      // box and the views below are created only on the first switch.
      this.viewAnimator.setDisplayedChild(1);
      headerManager.setActionsEnabled(true);
      this.adapter.resetRowExtInfo(this.listView);
      this.listView.setOnScrollListener(new ChatListScrollListener(this));

      if (this.searchBox == null) {
        this.searchBox = new HeaderSearchBoxView(this.context);
        this.searchBox.setHint(getString(2131166443));
        this.searchBox.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.searchBox.setVisibility(View.GONE);

        boolean enabled = (DeviceUtils.isLargeScreen()) && (FriendsSettings.getInstance().isEnabled());

        // This hint replaces the one set above and is chosen by the large-screen and
        // friends-setting check.
        this.searchBox.setHint(getString(enabled ? 2131167499 : 2131167498));

        this.searchBox.setOnSearchListener(new ChatListSearchListener(this));
        this.searchBox.setOnFocusChangeListener(new ChatListFocusListener(this));

        this.emptyView = this.container.findViewById(2131624929);
        this.progressView = this.container.findViewById(2131624930);
        this.headerText = ((TextView)this.container.findViewById(2131624500));
        this.headerText.setText("");

        ThemeManager.applyThemeToView(this.emptyView, ThemeKey.FRIENDLIST_COMMON);

        // The list shows this empty view whenever the adapter has no rows.
        this.listView.setEmptyView(this.emptyView);
      }
      break;

    case NOT_EXISTS_CHAT:
    case NOT_EXISTS_CHAT_AND_CONTACT:
      if (this.zeroView == null) {
        // The zero view is inflated from its stub once; if neither the view nor the stub exists,
        // the state is left unchanged.
        ViewStub stub = (ViewStub)this.container.findViewById(2131624931);

        if (stub != null)
          this.zeroView = ((ZeroView)stub.inflate());
        else {
          return;
        }
      }
      if (this.zeroView != null) {
        this.viewAnimator.setDisplayedChild(2);
        headerManager.setActionsEnabled(false);

        int drawable;
        // The two empty states differ only in image and texts, and in the destination
        // ChatListEmptyClickListener picks from the state.
        if (state == ChatExistence.NOT_EXISTS_CHAT_AND_CONTACT) {
          drawable = 2130840581;
          this.zeroView.setTitleText(2131168147);
          this.zeroView.setSubTitleText(2131168146);
          this.zeroView.setButtonText(2131168007);
        } else {
          drawable = 2130840582;
          this.zeroView.setTitleText(2131166236);
          this.zeroView.setSubTitleText(2131166234);
          this.zeroView.setButtonText(2131166233);
        }

        this.zeroView.setImgResource(drawable);
        this.zeroView.setOnClickListener(new ChatListEmptyClickListener(this, state));
      }

    }
  }

  public final void onEvent(MainEvent type, Object p1, Object p2)
  {
    switch (type) {
    case TAP_SELECTED:
      MainTab screenType = (MainTab)p1;
      // Scrolling is activated only when the chat tab is tapped while this fragment is resumed.
      if ((screenType != null) && (screenType.equals(MainTab.TALK)) && (this.resumed == true))
        this.scrollController.activate();
      break;
    }
  }

  public final void updateFooter(boolean exists) {
    // Runs when a footer already exists or one is requested, and never once the activity is
    // finishing.
    if (((this.footerView != null) || (exists)) && (!this.activity.isFinishing())) {
      boolean enabled = (DeviceUtils.isLargeScreen()) && (FriendsSettings.getInstance().isEnabled());
      boolean show = (exists == true) && (enabled == true);

      // The footer is inflated and added only once; the adapter is set again so the list picks up
      // the added footer.
      if ((this.footerView == null) && (show == true)) {
        this.footerView = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(2130903586, null);

        TextView footerTxt = (TextView)this.footerView.findViewById(2131624453);
        footerTxt.setText(2131167497);

        this.listView.addFooterView(this.footerView, null, false);
        this.listView.setAdapter(this.adapter);

        ThemeManager.applyThemeToView(this.footerView, ThemeKey.FRIENDLIST_CATEGORY);
        ThemeManager.applyThemeToView(this.footerView, ThemeKey.LIST_COMMON);
      }

      if (show == true) {
        TextView text = (TextView)this.footerView.findViewById(2131626123);
        text.setText(FriendsSettings.getInstance().hasUpdate() ? 2131167500 : 2131167501);

        // While the footer shows, the list has no empty view; the empty view is restored when the
        // footer is hidden.
        this.listView.setEmptyView(null);
      }
      else if (this.listView.getEmptyView() == null) {
        this.listView.setEmptyView(this.emptyView);
      }
      if (this.footerView != null) {
        // 8 and 0 are View.GONE and View.VISIBLE.
        this.footerView.setVisibility(show == false ? 8 : 0);
      }
    }
  }

  public final HeaderSearchBoxView getSearchBox()
  {
    return this.searchBox;
  }
}
