/*
 * Runs the main search screen, where typing in the header search box drives SearchResultController
 * and posts query events, and results are shown in a ListView backed by SearchMainAdapter over
 * collectionData. While the box is empty, a switch view with recent keywords and a location switch
 * is shown in place of the results. Two subscribers, searchEventListener and the header helper's
 * subscriber, stay registered from onCreate to onDestroy. searchHeaderHelper, the activity itself
 * and searchController2 are registered through requestLocation and are unregistered in onPause. A
 * chosen popular category is held in pendingCategory until the location flow settles, and then it
 * is applied by showPopularCategory.
 */
package jp.quatenex.line.barato.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.linecorp.rxeventbus.Subscribe;
import com.linecorp.rxeventbus.SubscriberType;

import java.util.Random;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chatlist.ChatListController;
import jp.quatenex.line.barato.activity.friendlist.FriendListFragment;
import jp.quatenex.line.barato.activity.search.view.SearchEmptyView;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.HeaderSearchBoxView;
import jp.quatenex.line.barato.customview.OnSearchListener;

import unnamed.ViewUpdateType;
import unnamed.LocationEvent;
import unnamed.PopularCategoryEvent;
import unnamed.RecentKeywordEvent;
import unnamed.ClearInputEvent;
import unnamed.SearchRequestEvent;
import unnamed.ErrorSource;
import unnamed.SearchQueryEvent;
import unnamed.SearchMoreEvent;
import unnamed.LocationPermissions;
import unnamed.SearchSwitchView;
import unnamed.SearchHeaderHelper;
import unnamed.SearchLogger;
import unnamed.SearchHistory;
import unnamed.SearchTrigger;
import unnamed.RecentKeywordStore;
import unnamed.SearchRowItem;
import unnamed.CollectionType;
import unnamed.MoreRowItem;
import unnamed.CategoryRowItem;
import unnamed.CollectionRowItem;
import unnamed.DensityUtils;
import jp.quatenex.line.barato.AppConfig;
import unnamed.ThemeListener;
import unnamed.ThemeManager2;
import unnamed.OperationType;
import unnamed.RowItemList;
import unnamed.ClearEvent;

public class SearchMainActivity extends SearchBaseActivity
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ThemeListener, OnSearchListener
{
    /**
     * Pool of hint strings used when locationSearchEnabled is true; onCreate picks one of the five
     * at random.
     */
    private static int[] hintTexts = new int[] {
        R.string.search_hint_tag_friend, R.string.search_hint_tag_chat, R.string.search_hint_tag_group,
        R.string.search_hint_tag_after, R.string.search_hint_tag_area};

    /**
     * Smaller hint pool used when locationSearchEnabled is false.
     */
    private static int[] defaultHintTexts = new int[] {
        R.string.search_hint_tag_friend, R.string.search_hint_tag_after};

    /**
     * The array is sized as the sum of both THEME_TARGETS lengths, and onResume passes it to
     * ThemeManager2.register.
     */
    private static final OperationType[] themeTargets = (OperationType[]) new ThemeTargetSet().toArray(
            new OperationType[FriendListFragment.THEME_TARGETS.length + ChatListController.THEME_TARGETS.length]);

    private ListView resultList;

    /**
     * Read from the "FROM_FRIEND_TAB" extra that createIntent writes. It selects the header helper
     * mode and the source tag, "friend" or "chat", given to searchController2.
     */
    boolean fromFriendTab;

    // カテゴリが選択されたらtrue
    private boolean categorySelected;

    // ヘッダーの検索入力欄
    HeaderSearchBoxView searchBoxView;

    // 一覧に表示する内容
    SearchMainAdapter adapter;

    SearchEmptyView emptyView;

    /**
     * Row list shared with the adapter. It is cleared when the text is emptied, marked by
     * prepareReload or prepareRetry before a search is re-run, and released in onDestroy.
     */
    RowItemList collectionData = new RowItemList();
    private SearchHeaderHelper searchHeaderHelper;

    private SearchResultController searchController2;

    private RecentKeywordStore recentKeywords;

    private SearchSwitchView switchView;

    // 検索の経緯
    private SearchHistory searchTrigger;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it keeps receiving events while the
     * activity is paused.
     */
    private SearchEventSubscriber searchEventListener = new SearchEventSubscriber(this, (byte) 0);

    /**
     * True only between onPause and the next onResume, so the first resume after onCreate does not
     * re-post a search.
     */
    private boolean resumedFromPause;

    /**
     * Category waiting on the location check. It is cleared by a text change and by
     * showPopularCategory.
     */
    private PopularCategoryEvent pendingCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The keyboard is forced visible when the screen opens; onSearchTextChanged later switches
        // it to always hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The inherited searchController is initialized before anything below hands it on or uses
        // it.
        searchController.initialize();
        fromFriendTab = getIntent().getBooleanExtra("FROM_FRIEND_TAB", false);

        setContentView(R.layout.activity_search_main);

        // 検索結果、最近使ったワード表示の一覧
        resultList = (ListView) findViewById(R.id.search_main_list);
        adapter = new SearchMainAdapter(this, collectionData);

        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(this);
        resultList.setOnItemLongClickListener(this);
        resultList.setOnScrollListener(adapter);
        resultList.setDivider(null);
        resultList.setDividerHeight(0);
        // The list stays hidden until the first non-empty keyword arrives in onSearchTextChanged.
        resultList.setVisibility(View.GONE);

        // result empty
        emptyView = new SearchEmptyView(this, getEventBus());
        // Attached as the ListView's empty view, then hidden so that nothing shows before a
        // search.
        resultList.setEmptyView(emptyView.getView());
        emptyView.setViewVisibility(View.GONE);

        // メイン表示
        searchBoxView = (HeaderSearchBoxView) findViewById(R.id.search_box);
        LinearLayout searchCancel = (LinearLayout) findViewById(R.id.search_cancel);

        searchBoxView.setOnSearchListener(this);
        searchCancel.setOnClickListener(new SearchCancelClickListener(this));

        searchHeaderHelper = new SearchHeaderHelper(getEventBus(), searchController, fromFriendTab);
        // searchController2 fills the shared adapter, and the source tag tells it which tab opened
        // the screen.
        searchController2 = new SearchResultController(this, handler, getEventBus(), adapter).setSource(
                (fromFriendTab) ? "friend" : "chat");
        // No open animation; finish likewise suppresses the close animation.
        overridePendingTransition(0, 0);

        DensityUtils.setupWindow(this, getWindow());

        // ヒントテキスト
        final boolean hasFriend = AppConfig.getInstance().settings.locationSearchEnabled;
        final boolean locationPermission = AppConfig.getInstance().settings.locationSearchEnabled;

        int[] texts = hintTexts;
        if (!hasFriend)
        {
            texts = defaultHintTexts;
        }

        // The generator is seeded with the current time. With five hints, nextInt(5) yields an
        // index from 0 to 4.
        Random rand = new Random(System.currentTimeMillis());
        String hint = getString(texts[rand.nextInt(texts.length)]);
        searchBoxView.setHint(hint);

        // The switch starts on only when the setting is enabled and
        // LocationPermissions.isSwitchOn() is true.
        boolean switchEnabled = false;
        if (locationPermission)
        {
            switchEnabled = LocationPermissions.isSwitchOn();
        }

        // 最近使ったワード
        recentKeywords = new RecentKeywordStore();

        // 位置情報切り替えと最近使ったワード
        switchView = new SearchSwitchView(
                findViewById(R.id.search_main_switch_location), hasFriend, getEventBus())
                .setRecentKeywords(recentKeywords.getKeywords())
                .setLocationSwitch(switchEnabled);

        searchTrigger = new SearchHistory();

        ThemeManager.applyToActivity(this, ThemeKey.MAIN_VIEW_COMMON);
        // These two registrations last for the activity's whole life, unlike the ones made in
        // requestLocation.
        getEventBus().register(searchEventListener);

        getEventBus().register(searchHeaderHelper.getSubscriber());

        // Registers the subscribers that are dropped in onPause.
        requestLocation();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Pauses the controller and persists the recent keywords, then unregisters the three
        // subscribers that requestLocation added.
        searchController2.pause();
        recentKeywords.save();

        getEventBus().unregister(searchController2);
        getEventBus().unregister(searchHeaderHelper);
        getEventBus().unregister(this);

        ThemeManager2.getInstance().unregister(this);
        // Marks the pause so that onResume knows it may need to re-run the current search.
        resumedFromPause = true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Re-registers the subscribers dropped in onPause before the controller resumes.
        requestLocation();

        searchController2.resume();
        // Keywords are reloaded from the store and pushed to the switch view, so the view matches
        // the stored list.
        recentKeywords.load();
        switchView.setRecentKeywords(recentKeywords.getKeywords());

        // On returning from pause with text still in the box, a SearchRequestEvent refreshes the
        // results.
        if (!TextUtils.isEmpty(searchBoxView.getSearchText()) && resumedFromPause)
        {
            getEventBus().post(new SearchRequestEvent());
        }

        // The theme listener is registered only while the activity is resumed.
        ThemeManager2.getInstance().register(this, themeTargets);
        resumedFromPause = false;
    }

    /**
     * イベントの購読を登録する
     */
    private void requestLocation()
    {
        // These are the same three subscribers that onPause unregisters.
        getEventBus().register(searchHeaderHelper);
        getEventBus().register(this);
        getEventBus().register(searchController2);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Releases the shared rows, then drops the two lifetime subscribers registered in
        // onCreate.
        collectionData.release();
        getEventBus().unregister(searchEventListener);

        getEventBus().unregister(searchHeaderHelper.getSubscriber());
    }

    @Override
    public void finish()
    {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Builds the launch intent; the flag lands in fromFriendTab.
     */
    public static Intent createIntent(Context context, boolean fromFriendTab)
    {
        Intent intent = new Intent(context, SearchMainActivity.class);
        intent.putExtra("FROM_FRIEND_TAB", fromFriendTab);
        return intent;
    }

    @Override
    public final void onSearchTextChanged(String keyword)
    {
        // カテゴリ選択をクリア
        pendingCategory = null;

        // 検索
        searchController2.search(keyword);

        // Switches the keyboard to always hidden with resize; the check skips setSoftInputMode
        // when that mode is already set.
        if (getWindow().getAttributes().softInputMode != (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN))
        {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        // Empty keyword: clears the rows, hides the list and empty view, shows the recent-keyword
        // switch view again and resets SearchLogger.
        if (TextUtils.isEmpty(keyword))
        {
            collectionData.clear();

            adapter.notifyDataSetChanged();
            resultList.setVisibility(View.GONE);
            emptyView.setViewVisibility(View.GONE);
            switchView.setVisibility(View.VISIBLE);
            switchView.refresh();

            SearchLogger.reset();
        }
        else
        {
            resultList.setVisibility(View.VISIBLE);

            // The search history is updated and handed to the header helper before the query event
            // is posted.
            if (searchHeaderHelper != null)
            {
                searchTrigger.update(this);
                searchHeaderHelper.setHistory(searchTrigger);
            }

            // 最近の単語リストを表示しないようにする
            switchView.setVisibility(View.GONE);

            // categorySelected, which showPopularCategory sets before it writes the box text, is
            // sent with one query and then reset.
            getEventBus().post(new SearchQueryEvent(keyword, categorySelected));
            categorySelected = false;
        }
    }

    @Subscribe(subscriberType = SubscriberType.MAIN)
    public void onUpdateViewEvent(ViewUpdateType type)
    {
        // A friend-list or chat-list update re-runs the search, but only when there is search
        // text.
        if ((type == ViewUpdateType.FRIEND_LIST || type == ViewUpdateType.CHAT_LIST) && !TextUtils.isEmpty(searchBoxView.getSearchText()))
        {
            getEventBus().post(new SearchRequestEvent());
        }
    }

    /**
     * 人気カテゴリ選択イベントを受け取る
     */
    @Subscribe(subscriberType = SubscriberType.MAIN)
    public void onSelectPopularCategoryEvent(PopularCategoryEvent event)
    {
        // Keeps the event so that a later location event or onLocationReceived can apply it.
        pendingCategory = event;

        // 位置情報が必要なカテゴリの場合
        if (event.getCategory().needsLocation())
        {
            // With permission or an enabled provider, checkLocation(false) runs. If it returns
            // false, the category is shown at once; otherwise it waits. With neither, the category
            // is shown without location.
            if ((LocationPermissions.hasPermission() || LocationPermissions.isProviderEnabled()))
            {
                if (!searchController.checkLocation(false))
                {
                    showPopularCategory(event);
                }
            }
            else
            {
                showPopularCategory(event);
            }
        }
        else
        {
            showPopularCategory(event);
        }
    }

    /**
     * Sets categorySelected, writes the category name into the box, drops the pending category and
     * removes focus from the box.
     */
    private void showPopularCategory(PopularCategoryEvent event)
    {
        categorySelected = true;
        searchBoxView.setSearchText(getString(event.getCategory().getNameResId()));

        pendingCategory = null;
        searchBoxView.clearSearchFocus();
    }

    /**
     * 最近の単語選択イベントを受け取る
     */
    @Subscribe(subscriberType = SubscriberType.MAIN)
    public void onSelectRecentKeywordEvent(RecentKeywordEvent event)
    {
        // Action 1 fills the box, records the keyword and clears focus. Action 2 removes the
        // keyword, and action 3 records it. Any other value changes nothing, but the switch view
        // is still refreshed below.
        switch (event.getAction())
        {
            case 1:
                searchBoxView.setSearchText(event.getKeyword());
                recentKeywords.add(event.getKeyword());
                searchBoxView.clearSearchFocus();
                break;

            case 2:
                recentKeywords.remove(event.getKeyword());
                break;

            case 3:
                recentKeywords.add(event.getKeyword());
                break;
        }

        // 最近使ったワードを更新
        switchView.setRecentKeywords(recentKeywords.getKeywords());
    }

    /**
     * 位置情報の許可イベント受け取り
     */
    @Override
    @Subscribe(subscriberType = SubscriberType.MAIN)
    public void onLocationEvent(LocationEvent event)
    {
        super.onLocationEvent(event);

        // Reacts to the location dialog and switch outcomes after the base class has handled the
        // event.
        switch (event.type)
        {
            case LOCATION_SWITCH_ON_SELECTED:
                switchView.setLocationSwitch(true);
                searchController.startLocation();
                break;

            case LOCATION_SWITCH_OFF_SELECTED:
                switchView.setLocationSwitch(false);
                break;

            // Agreement re-runs the location check with true, unlike the false passed from
            // onSelectPopularCategoryEvent.
            case LOCATION_USE_AGREE:
                searchController.checkLocation(true);
                break;

            // On refusal or no provider, a waiting category is shown without location.
            case LOCATION_USE_DISAGREE:
            case LOCATION_PROVIDER_ON_DISAGREE:
            case LOCATION_PROVIDER_NOT_AVAILABLE_NO_ALERT:
                if (pendingCategory != null)
                {
                    showPopularCategory(pendingCategory);
                }
                break;
        }
    }

    /**
     *
     * 位置情報が設定されているイベントを受け取った場合
     */
    @Override
    protected final void onLocationReceived(SearchTrigger trigger)
    {
        super.onLocationReceived(trigger);

        // A waiting category takes priority. Otherwise, if there is text, subscribers are
        // re-registered, rows are marked for reload and SearchRequestEvent(1, trigger) re-runs the
        // search.
        if (pendingCategory != null)
        {
            showPopularCategory(pendingCategory);
        }
        else if (!TextUtils.isEmpty(searchBoxView.getSearchText()))
        {
            requestLocation();

            collectionData.prepareReload();
            adapter.notifyDataSetChanged();

            getEventBus().post(new SearchRequestEvent(1, trigger));
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int pos, long id)
    {
        // Clicks are resolved to row items through the adapter, and handling is delegated to
        // searchController2 with a long-press flag.
        SearchRowItem item = adapter.getRowItem(pos);
        searchController2.handleClick(view, item, false);
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int pos, long id)
    {
        SearchRowItem item = adapter.getRowItem(pos);
        // The controller's result tells the ListView whether the long press was consumed.
        return searchController2.handleClick(view, item, true);
    }

    @Subscribe(subscriberType = SubscriberType.MAIN)
    public void onSearchMore(SearchMoreEvent event)
    {
        // Dispatches a "more" request by the row type of the event's item.
        switch (event.item.getRowType())
        {
            case CATEGORY:
                CategoryRowItem categoryRowItem = (CategoryRowItem) event.item;
                // Opens the collection screen with the category's result ids, query, last known
                // location and service name.
                SearchCollectionActivity.startSearchWithList(this, categoryRowItem.getCollectionType(),
                    categoryRowItem.getResultIds(), categoryRowItem.getQuery(), LocationPermissions.getLastLocation(),
                    categoryRowItem.getServiceName());
                break;

            case MORE:
                MoreRowItem moreRowItem = (MoreRowItem) event.item;
                CollectionRowItem collectionItem = moreRowItem.getCollectionItem();
                // Function collections start from the header condition only. Others open the
                // collection searched for the same text.
                if (collectionItem.getType() == CollectionType.FUNCTION)
                {
                    SearchCollectionActivity.startFunctionSearch(this, searchHeaderHelper.getSearchCondition());
                }
                else
                {
                    SearchCollectionActivity.startSearch(this, collectionItem.getType(), searchHeaderHelper.getSearchCondition(),
                            searchHeaderHelper.getTrigger(), collectionItem.serviceName);
                }
                break;

            // ERROR rows mark the data for retry, refresh the list and post ErrorSource.FROM_ROW.
            case ERROR:
                collectionData.prepareRetry();
                adapter.notifyDataSetChanged();

                getEventBus().post(ErrorSource.FROM_ROW);
                break;
        }
    }

    /**
     * 通知を受け取る
     */
    @Override
    public final void onEvent(ClearEvent clearEvent)
    {
        // 文字が入力されていれば処理
        if (!TextUtils.isEmpty(searchBoxView.getSearchText()))
        {
            // Posts ClearInputEvent only when the box holds text.
            getEventBus().post(new ClearInputEvent());
        }
    }

    @Override
    protected final SearchType getSearchType()
    {
        // Identifies this screen to the base class as the main search.
        return SearchType.MAIN;
    }
}
