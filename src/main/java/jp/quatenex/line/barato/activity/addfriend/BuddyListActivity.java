/*
 * Shows a list of official accounts for one country, with a search box, a banner header row and
 * footer rows. onCreate picks the country code (saved state first, else the account's), starts a
 * new-release fetch, binds a service connection and registers a receiver for the update action.
 * The first onResume hides the list behind a loading view and starts the list and banner loads.
 * Results come back through callback objects that hold this activity and use its package-visible
 * fields. onDestroy clears the adapter, dismisses any progress dialog, unbinds the connection and
 * unregisters the receiver.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.schemeservice.UrlRouter;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.RetryErrorView;
import jp.quatenex.line.barato.customview.SearchBoxView;
import jp.quatenex.line.barato.customview.SelectCountryView;
import jp.quatenex.line.barato.service.LocalServiceConnectionManager;

import unnamed.AccountInfo;
import unnamed.AnalyticsEvent;
import unnamed.AnalyticsTracker;
import jp.quatenex.line.barato.AppConfig;
import unnamed.BuddyBanner;
import unnamed.BroadcastHelper;
import unnamed.DialogClickFinisher;
import unnamed.DisplayUtils;
import unnamed.EventReporter;

/**
 * Displays categorized buddy list.
 */
public class BuddyListActivity extends BaseActivity
{
    /**
     * Intent action updateReceiver is registered for; createUpdateIntent builds an intent carrying
     * it.
     */
    static final String UPDATE_NEW_LIST_ACTION = BuddyListActivity.class.getName() + ".INTENT_ACTION_UPDATE_NEW_LIST";
    private static final int ITEM_PADDING = DisplayUtils.dpToPx(10.0F);

    View loadingView;
    ListView listView;
    View inviteFooterView;
    /**
     * Country the lists are loaded for. It is restored from saved state, else taken from the
     * account, and stays null if that lookup throws.
     */
    String countryCode = null;
    /**
     * Account's country, set only when no saved code existed. After recreation from saved state it
     * stays null, so onBackPressed then never asks to discard.
     */
    String defaultCountryCode = null;
    SelectCountryView countrySelectView;
    private SearchBoxView searchBox;
    String[] selectedMids;
    private ImageView headerShadow;
    BuddyListAdapter listAdapter;
    private AddFriendLoader buddyLoader;
    BuddyPickerDialog countryLoader;
    Handler handler = new BuddyListHandler(BuddyListActivity.this);
    private ProgressDialog progressDialog;
    /**
     * True from onCreate until the first onResume, so the search setup and the initial loads run
     * once per instance, not on every return to the screen.
     */
    private boolean isFirstResume;
    /**
     * Chooses the branch in fetchCountryBuddies: true shows the picker for countryCode, false
     * shows progress and loads the friend list instead.
     */
    boolean hasCountryCode;
    RetryErrorView retryErrorView;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it receives updates only while this
     * activity exists.
     */
    private final BroadcastReceiver updateReceiver = new BuddyChangeReceiver(this);
    /**
     * Opens this screen with an explicit intent and no extras; the country comes from saved state
     * or the account.
     */
    public static void start(final Context context)
    {
        context.startActivity(new Intent(context, BuddyListActivity.class));
    }

    // action listeners

    private RowClickCallback buddyListener = new OfficialAccountClickListener(this);

    /**
     * Shared by fetchBuddyList and fetchCountryBuddies, so both kinds of load report to the same
     * result callback.
     */
    private RequestCallback loadListener = new BuddyListResultCallback(this);

    /**
     * Given to the country picker that fetchCountryBuddies creates.
     */
    private BuddySelectListener adapterListener = new SearchQueryListener(this);

    // Inflates the retry error view from its stub on first use.
    static void ensureRetryErrorView(BuddyListActivity activity)
    {
        if (activity.retryErrorView == null)
        {
            ViewStub viewStub = (ViewStub) activity.findViewById(R.id.view_retry_error_stub);
            if (viewStub != null)
            {
                // Inflating removes the stub from the layout, so a second lookup by the stub id
                // would return null; the null check on the field keeps this from running again.
                activity.retryErrorView = (RetryErrorView) viewStub.inflate();
                if (activity.retryErrorView != null)
                {
                    activity.retryErrorView.setOnClickListener(new RetryErrorClickListener(activity));
                }
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.buddy_list_layout);

        // Saved state takes priority over the account's country, so a chosen country survives
        // recreation.
        if (savedInstanceState != null)
        {
            this.countryCode = savedInstanceState.getString("countryCode");
        }

        if (this.countryCode == null)
        {
            // A failing account lookup is ignored and leaves both codes null; the loads then run
            // with a null country.
            try
            {
                this.defaultCountryCode = AccountInfo.getInstance().getCountryCode();
                this.countryCode = this.defaultCountryCode;
            }
            catch (Exception ignore)
            {
            }
        }
        isFirstResume = true;
        // Runs before the views are looked up, and BuddyListCallback receives countryCode as it is
        // at this moment.
        loadBuddies();
        LocalServiceConnectionManager.getBuddyConnection(2);
        BroadcastHelper.registerReceiver(this, this.updateReceiver, new IntentFilter(UPDATE_NEW_LIST_ACTION));
        Header header = (Header) findViewById(R.id.header);
        header.setTitle(getString(R.string.friend_buddy_title));

        // The header add button is set up and shown only when the feature flag is on.
        if (AppConfig.getInstance().features.addButtonEnabled)
        {
            header.setLeftButtonIcon(R.drawable.v5_setnew_header_btn_add_selector);
            header.setLeftButtonOnClickListener(new AddButtonClickListener(this));
            header.showLeftButton();
        }


        loadingView = findViewById(R.id.loading_layout);
        listView = (ListView) findViewById(R.id.buddy_list);

        // The empty layout is added as a list footer, not as the list's empty view, so it is
        // always placed below the items.
        View emptyView = View.inflate(this.context, R.layout.home_lists_empty, null);
        ThemeManager.applyViewTheme(emptyView, ThemeKey.LIST_COMMON);
        this.listView.addFooterView(emptyView);

        // The load-more footer exists only when load-more is not disabled, so inviteFooterView
        // stays null otherwise; a tap on it runs ReloadClickListener.
        if (!AccountInfo.isLoadMoreDisabled())
        {
            inviteFooterView = View.inflate(BuddyListActivity.this, R.layout.buddy_list_invite, null);
            ((TextView) inviteFooterView.findViewById(R.id.buddy_invite_action)).setText(R.string.buddy_btn_load_more);
            ThemeManager.applyThemeToView(inviteFooterView, ThemeKey.GROUP_DETAIL_INVITE_ITEM, ThemeKey.FRIENDLIST_ITEM_COMON, ThemeKey.LIST_COMMON);
            inviteFooterView.setOnClickListener(new ReloadClickListener(this));
            listView.addFooterView(inviteFooterView);
        }

        // Adds the banner header row only if none exists yet; setHeaderVisible and fetchNewBuddies
        // also check the header count before touching the shadow.
        if (listView.getHeaderViewsCount() == 0)
        {
            View view = getLayoutInflater().inflate(R.layout.buddy_header_new_row, (ViewGroup) findViewById(R.id.list_header));
            listView.addHeaderView(view);
            ThemeManager.applyItem(view, ThemeKey.FRIENDLIST_ITEM_COMON, R.id.home_list_row_content);
        }
        headerShadow = (ImageView) findViewById(R.id.header_shadow);
        listView.setDividerHeight(0);
        listView.setDivider(null);
        listView.setOnScrollListener(new ListScrollListener(this));

        // Headers and footers are added before setAdapter, which older ListView versions require.
        listAdapter = new BuddyListAdapter(this, buddyListener);
        listView.setAdapter(listAdapter);

        searchBox = (SearchBoxView) findViewById(R.id.search_box);

        ThemeManager.applyThemeToActivity(this, ThemeKey.VIEW_COMMON, ThemeKey.FRIENDLIST_COMMON);

        EventReporter.newBuilder(AnalyticsEvent.OFFICIALACCOUNT_VIEW_ACCOUNT_LIST).send();
    }

    /**
     * The callback captures the current countryCode, so after the country changes this must be
     * called again to fetch for the new one.
     */
    final void loadBuddies()
    {
        BuddyNewReleaseManager.getInstance().fetchNewReleases(new BuddyListCallback(BuddyListActivity.this, this.countryCode));
    }

    @Override
    protected void onSaveInstanceState(final Bundle state)
    {
        super.onSaveInstanceState(state);
        // Only the country code is saved; onCreate and the first onResume fetch the lists again
        // after recreation.
        state.putString("countryCode", this.countryCode);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        if (listAdapter != null)
        {
            // selectedMids may be null here. It is passed again on every resume.
            listAdapter.setExcludedIds(selectedMids);
        }

        // A fresh instance, including one recreated after a configuration change, gets an empty
        // search box, a new search listener and new loads here.
        if (isFirstResume)
        {
            isFirstResume = false;

            searchBox.setSearchText("");
            searchBox.setOnSearchListener(new SearchTextListener(this));

            // The list is hidden and the loading view shown while the list and banner loads run.
            listView.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            fetchBuddyList();
            fetchNewBuddies();
        }

        AnalyticsTracker.getInstance().trackScreen("officialaccount");
    }

    /**
     * The shadow changes only when a header row exists; the header-divider setting applies either
     * way.
     */
    final void setHeaderVisible(boolean visible)
    {
        if (listView.getHeaderViewsCount() > 0)
        {
            headerShadow.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        listView.setHeaderDividersEnabled(visible);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // The adapter is cleared and set to null; onResume checks listAdapter for null before
        // using it.
        if (listAdapter != null)
        {
            listAdapter.clear();
            listAdapter = null;
        }

        // Closes a progress dialog left open by fetchCountryBuddies.
        dismissProgressDialog();
        applyWindowStyle();
        // Releases the service connection taken in onCreate, using the same argument.
        LocalServiceConnectionManager.unbindBuddyConnection(2);
        BroadcastHelper.unregisterReceiver(this, this.updateReceiver);
    }

    @Override
    protected void onActivityResult(final int request, final int result, final Intent intent)
    {
        this.overridePendingTransition(R.anim.slide_from_left_enter, R.anim.slide_from_left_leave);
    }

    /**
     * Opens a scheme URL through the router; any exception is swallowed, so a URL that fails to
     * open does nothing visible.
     */
    final void openScheme(final String schemeUrl)
    {
        try
        {
            UrlRouter.getInstance().open(this.context, schemeUrl, false);
        }
        catch (Exception ignore)
        {
        }
    }

    /**
     * Inflates the country selection view from its stub once; later calls stop at the first check
     * because the field is already set.
     */
    final void ensureCountryView()
    {
        if (countrySelectView != null)
        {
            return;
        }

        ViewStub viewStub = (ViewStub) findViewById(R.id.view_country_stub);
        if (viewStub != null)
        {
            countrySelectView = (SelectCountryView) viewStub.inflate();
            if (countrySelectView != null)
            {
                // A tap on the country view runs RetryClickListener.
                countrySelectView.setOnClickListener(new RetryClickListener(this));
            }
        }
    }

    /**
     * Replaces the list with the country selection view; if the stub cannot be found, nothing
     * changes.
     */
    final void showCountrySelectView()
    {
        ensureCountryView();

        if (countrySelectView != null)
        {
            listView.setVisibility(View.GONE);
            countrySelectView.setSubTitleText(R.string.buddy_select_country_desc);
            countrySelectView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The loader is created on first use and shared by fetchBuddyList, fetchCountryBuddies and
     * fetchNewBuddies.
     */
    final void fetchBuddyList()
    {
        if (buddyLoader == null)
        {
            buddyLoader = new AddFriendLoader();
        }
        // Searches for countryCode and reports to loadListener.
        buddyLoader.searchFriends(this.loadListener, countryCode);
    }

    final void fetchCountryBuddies()
    {
        if (countryLoader == null)
        {
            countryLoader = new BuddyPickerDialog(BuddyListActivity.this, adapterListener);
        }

        // If hasCountryCode is true, the picker opens at countryCode. If it is false, a progress
        // dialog appears and the friend list loads into loadListener.
        if (hasCountryCode)
        {
            countryLoader.showPicker(this.countryCode);
        }
        else
        {
            // The dialog stays up until dismissProgressDialog runs, for example from onDestroy.
            progressDialog = new ProgressDialog(this.context);
            progressDialog.setMessage(getString(R.string.buddy_loading_message));
            progressDialog.show();

            if (buddyLoader == null)
            {
                buddyLoader = new AddFriendLoader();
            }

            buddyLoader.loadFriendList(this.loadListener);
        }
    }

    /**
     * Returns true only when a dialog that was showing got dismissed. The field is cleared in
     * every case, including when dismiss throws IllegalArgumentException.
     */
    final boolean dismissProgressDialog()
    {
        boolean dismissed = false;
        if (progressDialog != null)
        {
            try
            {
                if (progressDialog.isShowing())
                {
                    dismissed = true;
                    progressDialog.dismiss();
                }
            }
            catch (IllegalArgumentException ignore)
            {
            }
            finally
            {
                progressDialog = null;
            }
        }
        return dismissed;
    }

    @Override
    public void onBackPressed()
    {
        // Back first clears an active search, then asks before discarding a changed country, and
        // only then leaves the screen.
        if (searchBox != null && searchBox.isSearching())
        {
            searchBox.clearSearch();
        }
        else if (!(this.defaultCountryCode == null || this.defaultCountryCode.equals(this.countryCode)))
        {
            // Example: with default "JP" and current "JP", or with a null default, back leaves
            // normally. With default "JP" and current "US", this dialog appears; OK gets
            // DialogClickFinisher and cancel gets no listener.
            DialogUtil.createAndShowDialog(BuddyListActivity.this, null, getString(R.string.buddy_discard_dialog_message), Integer.valueOf(R.string.dialog_btn_ok), new DialogClickFinisher(BuddyListActivity.this), Integer.valueOf(R.string.dialog_btn_cancel), null, true);
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * Hides the header shadow, then loads the banner for countryCode; BannerCallback receives the
     * result.
     */
    final void fetchNewBuddies()
    {
        if (listView.getHeaderViewsCount() > 0)
        {
            if (headerShadow != null)
            {
                headerShadow.setVisibility(View.GONE);
            }
        }

        if (buddyLoader == null)
        {
            buddyLoader = new AddFriendLoader();
        }
        buddyLoader.loadBanner(this.countryCode, new BannerCallback(BuddyListActivity.this));
    }

    /**
     * Starts an async task for the banner model, giving it the header shadow and the header row's
     * progress bar.
     */
    final void loadIcon(final BuddyBanner model)
    {
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.buddy_header_new_progress);
        new BannerImageTask(BuddyListActivity.this, headerShadow, progressBar, model).execute(new Void[0]);
    }

    /**
     * Intent with UPDATE_NEW_LIST_ACTION, the action updateReceiver is registered for.
     */
    public static Intent createUpdateIntent()
    {
        return new Intent(UPDATE_NEW_LIST_ACTION);
    }
}
