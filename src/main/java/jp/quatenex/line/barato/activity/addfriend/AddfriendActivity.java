/*
 * Serves as the add-friend hub. It builds a header and a row of four tab items (contact sync, ID
 * search, QR search and invite friends) whose position tags tell tabClickListener which one was
 * tapped. Below them, a recommended-friends list is backed by RecommendListAdapter and switches
 * between a loading view, the list and an empty-state ZeroView. onResume subscribes syncListener
 * to the contact operations in SYNC_TYPES, requeries the adapter, and requests recommendations
 * when none are counted. onPause unsubscribes and may release the adapter's cursors. Friend
 * requests and mid searches run as AddContactOperation on the shared executor, each guarded by a
 * single progress dialog. An "AddfriendActivity.mid" extra opens a profile dialog from onCreate or
 * onNewIntent.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.localcontactlist.LocalContactInviteActivity;
import jp.quatenex.line.barato.activity.main.ListenerRegistry;
import jp.quatenex.line.barato.activity.main.MainEventListener;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.ZeroView;
import jp.quatenex.line.barato.util.ErrorDialogs;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.AccountManager;
import unnamed.AllianceCarrierManager;
import unnamed.AnalyticsTracker;
import unnamed.AutoScroller;
import unnamed.ContactDao;
import unnamed.AddContactOperation;
import unnamed.ContactRevision;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.EventListener;
import unnamed.FeatureType;
import unnamed.MoreMenuItem;
import unnamed.MoreMenuManager;
import unnamed.NeloReporter;
import unnamed.NotificationHelper;
import unnamed.OperationType;
import unnamed.PushNotificationManager;
import unnamed.ResultCallback4;
import unnamed.SharedExecutor;
import unnamed.StringUtils;
import unnamed.SyncManager;

public class AddfriendActivity extends BaseActivity
{
    /**
     * These are region codes checked in onResume. When tab mode is on and the account is in none
     * of these regions, phone contacts are loaded on a pool thread.
     */
    private static final String[] COUNTRY_CODES = { "JP", "TW", "TH" };
    /**
     * These are the operation types whose sync events reach syncListener while the activity sits
     * between onResume and onPause.
     */
    private static final OperationType[] SYNC_TYPES = {
        OperationType.BLOCK_CONTACT,
        OperationType.UNBLOCK_CONTACT,
        OperationType.ADD_CONTACT,
        OperationType.NOTIFIED_UPDATE_PROFILE,
        OperationType.NOTIFIED_UNREGISTER_USER,
        OperationType.NOTIFIED_RECOMMEND_CONTACT
    };
    private ViewGroup rootView;
    private LinearLayout emptyLayout;
    private ListView friendListView;
    private View loadingView;
    private View tabBar;
    private boolean showAsTab;
    private ProgressDialog progressDialog;
    private ZeroView zeroView;
    ProfileDialog profileDialog;
    boolean backPressed;
    private View.OnClickListener tabClickListener;
    AddFriendLoader friendListLoader;
    final Handler handler;
    private final EventListener syncListener;
    private final AdapterView.OnItemClickListener itemClickListener;
    private AdapterView.OnItemLongClickListener itemLongClickListener;
    final ResultCallback4 searchCallback;
    RequestCallback requestCallback;
    RecommendListAdapter friendAdapter;
    private Handler recommendationHandler;
    final ResultCallback4 eventCallback;
    private AddfriendMenuCallbacks menuHandler;
    private MainEventListener mainEventListener;
    AutoScroller scrollHelper;
    boolean resumed;
    boolean emptyStateEnabled;
    boolean refreshOnPause;

    public AddfriendActivity()
    {
        this.emptyStateEnabled = false;
        this.refreshOnPause = true;
        this.showAsTab = false;
        this.backPressed = false;
        this.tabClickListener = new AddFriendOptionClickListener(this);
        // handler is assigned before the listeners that take this.handler. Building those
        // listeners earlier would hand them null, because a final field reads as null until it is
        // assigned.
        this.handler = new AddfriendHandler(this);
        this.syncListener = new FriendListLoadListener(this, this.handler);
        this.itemClickListener = new RecommendedItemClickListener(this);
        this.itemLongClickListener = new RecommendItemLongClickListener(this);
        this.searchCallback = new SearchByMidCallback(this, this.handler);
        this.requestCallback = new AddfriendLoadListener(this);
        this.recommendationHandler = new RecommendationHandler(this);
        this.eventCallback = new AddfriendEventHandler(this, this.handler);
        this.menuHandler = new SnsConnectHandler(this);
        this.mainEventListener = new MainTabEventListener(this);
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.rootView = ((ViewGroup)getLayoutInflater().inflate(R.layout.activity_addfriend, null));
        super.setContentView(this.rootView);
        NeloReporter.logCallerStack();
        // showAsTab is forced false here, so the header with the settings button and the visible
        // tab bar are used. The tab-mode branches below only matter when it is true.
        this.showAsTab = false;

        if (!this.showAsTab)
        {
            Header header = (Header)findViewById(R.id.common_header);
            header.setTitle(getString(R.string.addfriends_add_header));

            header.setRightButtonIcon(R.drawable.line_header_btn_settings);
            header.setRightButtonContentDescription(getString(R.string.btn_setting));
            header.setRightButtonOnClickListener(new SettingsClickListener(this));
        }
        else
        {
            Header header = (Header)findViewById(R.id.common_header);
            header.setVisibility(View.GONE);
        }
        // The container and title ids depend on the mode. In non-tab mode, items go into
        // tab_invite_friends_icon and their text into tab_invite_friends_title.
        int btnThemeResId = this.showAsTab ? R.id.tab_friends_icon : R.id.tab_invite_friends_icon;
        int txtThemeResId = this.showAsTab ? R.id.addfriend_title : R.id.tab_invite_friends_title;
        if (!this.showAsTab)
        {
            this.tabBar = findViewById(R.id.main_tab_bar);
            this.tabBar.setVisibility(View.VISIBLE);
        }
        LinearLayout tabContainer = (LinearLayout)findViewById(btnThemeResId);
        tabContainer.setVisibility(View.VISIBLE);
        // The two arrays are parallel and indexed by the same pos: item 0 is sync, 1 ID search, 2
        // QR search and 3 invite. The loop length comes from TITLE_ID_ARRAY.
        int ICON_ID_ARRAY[] = { R.drawable.line_addfriends_btn_sync, R.drawable.line_addfriends_btn_idsearch, R.drawable.line_addfriends_btn_qrsearch, R.drawable.line_addfriends_btn_invitefriends };
        int TITLE_ID_ARRAY[] = { R.string.addfriends_sync_timeline, R.string.addfriends_useridsearch, R.string.addfriends_qrsearch, R.string.addfriends_invite_friends };
        ThemeKey itemKey = ThemeKey.ADD_FRINED_TAB_ITEM;
        ThemeKey iconKey = ThemeKey.ADD_FRINED_TAB_ICON;
        for (int pos = 0; pos < TITLE_ID_ARRAY.length; pos++)
        {
           LinearLayout layout = (LinearLayout)View.inflate(this.context, R.layout.activity_addfriend_tab_item, null);
           if (layout != null)
           {
              // Each themed call returns false when the theme supplies nothing. In that case the
              // default selector or icon resource is applied instead.
              if (!ThemeManager.applyViewTheme(layout, itemKey))
              {
                 layout.setBackgroundResource(R.drawable.main_tab_selector);
              }
              ImageView icon = (ImageView)layout.findViewById(R.id.tab_iconLayout);
              if (icon != null)
              {
                 int imgId = ICON_ID_ARRAY[pos];
                 if (!ThemeManager.applyItem(icon, iconKey, imgId))
                 {
                    icon.setImageResource(imgId);
                 }
              }
              TextView title = (TextView)layout.findViewById(txtThemeResId);
              title.setVisibility(View.VISIBLE);
              if (title != null)
              {
                 title.setText(TITLE_ID_ARRAY[pos]);
              }
              // The Integer tag is the item's index, so a tap on QR search hands tabClickListener
              // a view tagged 2.
              layout.setTag(Integer.valueOf(pos));
              layout.setOnClickListener(this.tabClickListener);
              // The -1 values are MATCH_PARENT and each item has weight 1.0, so the four items
              // split the container width equally.
              tabContainer.addView(layout, new LinearLayout.LayoutParams(-1, -1, 1.0f));
           }
        }
        View addgroup = findViewById(R.id.addgroup);
        addgroup.setOnClickListener(new CreateGroupClickListener(this));
        ThemeManager.applyViewTheme(addgroup, ThemeKey.ADD_FRINED_TAB_ADDGROUP);
        if (this.showAsTab)
        {
            addgroup.setVisibility(View.GONE);
        }
        this.friendListView = ((ListView)findViewById(R.id.walk_through_list_view));
        // SNS accounts are loaded only when the carrier store supports SNS login.
        // onCreateOptionsMenu and onPrepareOptionsMenu load them again without this check.
        if (AllianceCarrierManager.getInstance().getStore().isSupported(FeatureType.SNS_LOGIN))
        {
            AccountManager.loadSnsAccounts();
        }
        this.friendListView.setDividerHeight(0);
        this.friendListView.setDivider(null);
        this.friendListView.setOnItemClickListener(this.itemClickListener);
        this.friendListView.setOnItemLongClickListener(this.itemLongClickListener);
        // The adapter reports back through recommendationHandler. Item taps and long presses go to
        // the two listeners built in the constructor.
        this.friendAdapter = new RecommendListAdapter(this, this.recommendationHandler);
        this.friendListView.setAdapter(this.friendAdapter);
        this.emptyLayout = ((LinearLayout)findViewById(R.id.walk_through_empty_layout));
        this.loadingView = findViewById(R.id.loading_layout);
        this.scrollHelper = new AutoScroller(this.friendListView);
        if (this.showAsTab)
        {
            ListenerRegistry.getInstance().register(this, this.mainEventListener);
        }
        ThemeManager.applyToActivity(this, ThemeKey.VIEW_COMMON);
        ThemeManager.applyToActivity(this, ThemeKey.LIST_COMMON);
        ThemeManager.applyItem(this.tabBar, ThemeKey.MAIN_TAB_BAR, R.id.friends_tab);
        this.friendListLoader = new AddFriendLoader();

        handleIntent(getIntent());
    }

    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        handleIntent(intent);
    }
    
    protected void onResume()
    {
        super.onResume();
        NotificationHelper.cancelNotification(15880003);
        this.resumed = true;
        // The loading view is shown first, and refreshList then swaps in the list or the empty
        // state. updateEmptyState only changes views when emptyStateEnabled is true, so an empty
        // adapter with the flag false leaves the loading view up.
        this.emptyLayout.setVisibility(View.GONE);
        this.friendListView.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.VISIBLE);
        SyncManager.getInstance().subscribe(this.syncListener, SYNC_TYPES);
        refreshList();
        // Recommendations are requested only when the adapter's static recommended count is 0.
        // emptyStateEnabled is cleared first, so the empty page cannot appear before that request
        // answers.
        if ((this.friendAdapter != null) && (RecommendListAdapter.getRecommendedCount() == 0) && (this.friendListLoader != null))
        {
            this.emptyStateEnabled = false;
            this.friendListLoader.loadRecommended(this.requestCallback);
            if (this.showAsTab)
            {
               boolean isPhoneSynced = false;
               // The scan stops at the first matching region. Only an account outside JP, TW and
               // TH triggers the phone-contacts task.
               for (String countryCode : COUNTRY_CODES)
               {
                  if (AccountManager.isRegion(countryCode))
                  {
                     isPhoneSynced = true;
                     break;
                  }
               }
               if (!isPhoneSynced)
               {
                  ThreadPoolManager.execute2(new LoadPhoneContactsTask(this));
               }
            }
        }
        // Each resume re-arms refreshOnPause, so the next onPause drops the cursors unless Back
        // was pressed.
        this.refreshOnPause = true;
        NeloReporter.resetLaunchFailures();
        AnalyticsTracker.getInstance().trackScreen("addfriends");
    }

    private boolean handleIntent(Intent intent)
    {
        boolean isShowing = false;
        if (intent != null)
        {
            String mid = intent.getStringExtra("AddfriendActivity.mid");
            isShowing = showProfileDialog(mid);
        }
        return isShowing;
    }

    final boolean showProfileDialog(String mid)
    {
        boolean isShowing = false;
        // An empty mid returns false without touching any dialog. Otherwise true is returned even
        // if newFriendDialog gives null and nothing is shown.
        if (StringUtils.isNotEmpty(mid))
        {
            if (profileDialog != null)
            {
                try
                {
                    // An IllegalArgumentException from dismissing the old dialog is swallowed, so
                    // replacing a dialog whose window is already gone does not crash.
                    profileDialog.dismiss();
                }
                catch (IllegalArgumentException localIllegalArgumentException) { }
            }
            this.profileDialog = ProfileDialog.newFriendDialog(this, mid);
            if (this.profileDialog != null)
            {
                this.profileDialog.setCallback(new AddfriendDialogCallback(this));
                this.profileDialog.show();
            }
            isShowing = true;
        }
        return isShowing;
    }
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        PushNotificationManager.clearLastChat();
    }

    protected void onPause()
    {
        super.onPause();
        SyncManager.getInstance().unsubscribe(this.syncListener);
        // The cursors are released when Back was not pressed and the activity is either finishing
        // or has refreshOnPause set. After a Back key press they are kept.
        if ((!this.backPressed) && (this.friendAdapter != null) && ((isFinishing()) || (this.refreshOnPause)))
        {
            this.emptyStateEnabled = false;
            this.friendAdapter.applyCursors((List)null);
        }
        // Auto-scrolling is stopped and resumed is cleared on every pause, whether or not the
        // cursors were dropped.
        this.scrollHelper.stop();
        this.resumed = false;
    }

    protected void onDestroy()
    {
        super.onDestroy();
        if (this.friendAdapter != null)
        {
            // The adapter is released before its cursors are closed. After that, refreshList sees
            // isReleased() and does nothing.
            this.friendAdapter.release();
            this.friendAdapter.closeCursors();
        }
        // Only children that are RecommendListRowView are refreshed; any other row type is
        // skipped.
        for (int i = 0; i < this.friendListView.getChildCount(); i++)
        {
            View v = this.friendListView.getChildAt(i);
            if ((v == null) || (!(v instanceof RecommendListRowView)))
            {
                continue;
            }
            ((RecommendListRowView)v).refresh();
        }
        applyWindowStyle();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // On Back, the first-seen flag of recommended contacts is cleared in the main database
            // and the Add Friends badge in the more menu is updated. backPressed is then set so
            // onPause keeps the adapter's cursors.
            ContactDao.clearFirstFlagOfRecommended(DatabaseManager.getWritable(DbType.MAIN));
            MoreMenuManager.getInstance();
            MoreMenuManager.updateBadgeState(MoreMenuItem.ADD_FRIENDS);
            this.backPressed = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void showError(Throwable e)
    {
        // A known throwable gets its mapped error dialog, and null gets the generic unknown-error
        // dialog.
        if (e != null)
        {
            ErrorDialogs.showErrorDialog(this, e, null);
        }
        else
        {
            DialogUtil.createUnknownErrorDialog(this, null);
        }
    }

    final void sendFriendRequest(String targetId, ResultCallback4 callback)
    {
        // The operation runs only when ensureProgressDialog put up a new dialog. If one is already
        // showing, the user sees an unknown-error dialog and nothing is sent. The operation has no
        // contact revision and reports to the caller's callback.
        if (ensureProgressDialog())
        {
            SharedExecutor.getInstance().execute(new AddContactOperation(targetId, (ContactRevision) null, callback));
        }
        else
        {
            DialogUtil.createUnknownErrorDialog(this, null);
        }
    }

    final void searchByMid(String info)
    {
        // This uses the same single-dialog guard as sendFriendRequest, but the result always goes
        // to searchCallback, which is bound to this activity's handler.
        if (ensureProgressDialog())
        {
            SharedExecutor.getInstance().execute(new AddContactOperation(info, (ContactRevision) null, this.searchCallback));
        }
        else
        {
            DialogUtil.createUnknownErrorDialog(this, null);
        }
    }

    final void refreshList()
    {
        // The adapter must not be null here, because friendAdapter is dereferenced before any
        // check. A released adapter leaves the views unchanged.
        if (!this.friendAdapter.isReleased())
        {
            this.friendAdapter.requery();
            if (this.friendAdapter.getCount() == 0)
            {
                updateEmptyState();
            }
            else
            {
                showList();
            }
        }
    }

    final void updateEmptyState()
    {
        // All three conditions must hold. For example, emptyStateEnabled false with a count of 0
        // does nothing.
        if ((this.emptyStateEnabled) && (this.friendAdapter != null) && (this.friendAdapter.getCount() == 0))
        {
            this.loadingView.setVisibility(View.GONE);
            this.friendListView.setVisibility(View.GONE);
            // The ZeroView is built and added to emptyLayout once; later calls only make the
            // layout visible again.
            if (this.zeroView == null)
            {
                this.zeroView = new ZeroView(this.context);
                this.emptyLayout.addView(this.zeroView);
                this.zeroView.setTitleText(R.string.dlg_no_contacts_msg);
                this.zeroView.setSubTitleText(R.string.dlg_no_contacts_msg_noexplain);
                this.zeroView.setButtonText(R.string.dlg_force_sync);
                this.zeroView.setOnClickListener(new ZeroViewClickListener(this));
                this.zeroView.setImgResource(R.drawable.pic_addfriends_empty);
            }
            this.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    final void showList()
    {
        this.loadingView.setVisibility(View.GONE);
        this.emptyLayout.setVisibility(View.GONE);
        this.friendListView.setVisibility(View.VISIBLE);
    }

    final boolean ensureProgressDialog()
    {
        boolean created = false;
        // A new dialog is made only when none exists or the old one is hidden. It returns true
        // only in that case, which lets callers treat a showing dialog as a request already in
        // flight. The dialog cannot be cancelled by the user.
        if ((this.progressDialog == null) || (!this.progressDialog.isShowing()))
        {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage(getString(R.string.add_progress_searching));
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            created = true;
        }
        return created;
    }

    final void dismissProgressDialog()
    {
        // Nothing happens while the activity is finishing, so the field keeps its dialog then.
        // Otherwise the finally block nulls the field even when dismiss throws, and the next
        // ensureProgressDialog makes a new dialog.
        if ((!isFinishing()) && (this.progressDialog != null))
        { 
            try
            {
                if (this.progressDialog.isShowing())
                {
                    this.progressDialog.dismiss();
                }
            }
            catch (IllegalArgumentException localIllegalArgumentException)
            {
            }
            finally
            {
                this.progressDialog = null;
            }
        }
    }

    public void onClickInviteBySms(View view)
    {
        // The clicked view's tag must be a String; it is passed unchanged to sendSms.
        LocalContactInviteActivity.sendSms(this, (String)view.getTag());
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        AccountManager.loadSnsAccounts();
        // The items menuHandler routes: 1 the invite options, 2 Facebook.
        menu.add(0, 1, 0, R.string.addfriends_invite_friends);
        menu.add(0, 2, 0, R.string.provider_labels_facebook);
        return true;
    }

    public boolean onPrepareOptionsMenu(Menu menu)
    {
        AccountManager.loadSnsAccounts();
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every item is handed to menuHandler and reported as handled, including ids it does not
        // recognise.
        this.menuHandler.onMenuItemSelected(item);
        return true;
    }

    public static Intent createIntent(Context context, String selectedMid)
    {
        Intent intent = new Intent(context, AddfriendActivity.class);
        // The extra is added only for a non-empty mid, so handleIntent then finds nothing and
        // opens no dialog.
        if (StringUtils.isNotEmpty(selectedMid))
        {
            intent.putExtra("AddfriendActivity.mid", selectedMid);
        }
        return intent;
    }
}
