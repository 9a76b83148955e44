/*
 * Collection search screen that runs in one of four modes chosen by the "T" extra. Modes 1 and 4
 * show an editable search box, mode 2 reads a result-id list, mode 3 reads a category id, and any
 * other value finishes the activity. The static start methods pack mode, collection type ordinal,
 * query, ids, location and service name into extras that onCreate reads back. Every load goes
 * through search(): an empty query shows the recent-keyword list, and any other query starts a
 * SearchCollectionTask on the background executor. lock guards searchTask between search() and
 * paging, and the show methods switch between the list, progress and status views.
 */
package jp.quatenex.line.barato.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.linecorp.rxeventbus.EventBus;
import com.linecorp.rxeventbus.Subscribe;
import com.linecorp.rxeventbus.SubscriberType;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.search.view.SearchStatusViewController;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.HeaderSearchBoxView;
import jp.quatenex.line.barato.customview.OnSearchListener;
import jp.quatenex.line.barato.util.ActivityTransition;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.line.barato.util.TransitionType;

import unnamed.LocationEvent;
import unnamed.RecentKeywordEvent;
import unnamed.ErrorSource;
import unnamed.SearchQueryEvent;
import unnamed.SearchMoreEvent;
import unnamed.LocationPermissions;
import unnamed.SearchLogger;
import unnamed.SearchHistory;
import unnamed.SearchTrigger;
import unnamed.RecentKeywordStore;
import unnamed.CollectionType;
import unnamed.PagingRowItem;
import unnamed.MoreRowItem;
import unnamed.RowItemList;
import unnamed.RecentKeywordItem;
import unnamed.CategoryRowItem;
import unnamed.CollectionRowItem;
import unnamed.DensityUtils;
import unnamed.SearchResultsTracker;

public final class SearchCollectionActivity extends SearchBaseActivity implements OnSearchListener {

	public static void startSearch(Context context, CollectionType collectionType, String query, SearchTrigger location, String serviceName) {
		Intent intent = createSearchIntent(context, collectionType, query, null, location, serviceName);
		// Mode 1 is a keyword search with a search box and an optional service name.
		intent.putExtra("T", 1); // Search Type
		context.startActivity(intent);
	}

	public static void startSearchWithList(Context context, CollectionType collectionType, List resultIds, String query, SearchTrigger location, String serviceName) {
		Intent intent = createSearchIntent(context, collectionType, query, resultIds, location, serviceName);
		// Mode 2 shows results for an explicit id list and has no search box.
		intent.putExtra("T", 2); // Search Type
		context.startActivity(intent);
	}

	public static void startFunctionSearch(Context context, String query) {
		Intent intent = createSearchIntent(context, null, query, null, null, null);
		// Mode 4 carries only a query; collection type, ids, location and service name are left
		// out of the intent.
		intent.putExtra("T", 4); // Search Type
		context.startActivity(intent);
	}

	private static Intent createSearchIntent(
			Context context, CollectionType collectionType, String query,
			List resultIds, SearchTrigger location, String serviceName)
	{
		Intent intent = new Intent(context, SearchCollectionActivity.class);

		if (collectionType != null) {
			// Stored as the enum ordinal, which onCreate maps back with values()[...], so the enum
			// order must match on both ends.
			intent.putExtra("C", collectionType.ordinal());
		}
		if (query != null) {
			intent.putExtra("Q", query);
		}
		if (resultIds != null) {
			// putIntegerArrayListExtra needs an ArrayList, so any other List is copied into one;
			// the elements are expected to be Integers.
			if (resultIds instanceof ArrayList) {
				intent.putIntegerArrayListExtra("A", (ArrayList) resultIds);
			} else {
				intent.putIntegerArrayListExtra("A", new ArrayList<Integer>(resultIds));
			}
		}
		if (location != null) {
			intent.putExtra("L", location);
		}
		// An empty service name is not stored, so onCreate reads it back as null.
		if (!TextUtils.isEmpty(serviceName)) {
			intent.putExtra("S", serviceName);
		}

		return intent;
	}

	// input
	volatile int searchMode;
	/**
	 * Set only in mode 3, and Integer.MIN_VALUE when the "P" extra is absent.
	 */
	volatile int categoryId;
	volatile String query;
	volatile SearchTrigger location;
	volatile CollectionType collectionType;
	volatile String serviceName;
	/**
	 * Set only in mode 2, from the "A" extra.
	 */
	volatile List resultIds;

	SearchCollectionAdapter adapter;
	ListView listView;
	private View progressView;
	private SearchStatusViewController statusView;
	private TextView emptyText;
	HeaderSearchBoxView searchBox;
	private RecentKeywordStore recentKeywordStore;
	/**
	 * Recent-keyword row list built once by initRecentKeywords; onResume compares it by identity
	 * with the adapter's items to tell whether the keyword list is on screen.
	 */
	private RowItemList lastAdapterSnapshot;
	private SearchCollectionLoader searchLoader;

	@Override
	public final void finish() {
		// The push-out transition follows every finish, including the one onCreate makes for an
		// unknown mode.
		super.finish();
		ActivityTransition.apply(this, TransitionType.PUSH_OUT);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903841);

		// EXTRAを読み取る
		Intent intent = getIntent();
		searchMode = intent.getIntExtra("T", -1);
		query = intent.getStringExtra("Q");
		// After these two fallbacks, query and location are never null, so later query.equals
		// calls and location.useCurrentLocation cannot throw.
		query = query != null ? query : "";
		location = (SearchTrigger) intent.getSerializableExtra("L");
		location = location != null ? location : SearchTrigger.EMPTY;

		switch (searchMode) {
		case 1:
			// A missing "C" extra falls back to ordinal 0.
			collectionType = CollectionType.values()[intent.getIntExtra("C", 0)];
			serviceName = intent.getStringExtra("S");
			break;

		case 2:
			collectionType = CollectionType.values()[intent.getIntExtra("C", 0)];
			resultIds = intent.getIntegerArrayListExtra("A");
			break;

		case 3:
			categoryId = intent.getIntExtra("P", Integer.MIN_VALUE);
			break;

		case 4:
			// No extra
			break;

		default:
			// finish() does not end onCreate, so the rest of setup still runs for an unknown mode.
			finish();
			break;
		}

		// Widgets
		searchBox = (HeaderSearchBoxView) findViewById(R.id.search_header);
		emptyText = (TextView) findViewById(R.id.myhome_empty_text);

		// content
		if (isSearchBoxMode()) {
			emptyText.setVisibility(View.GONE);

			searchBox.setOnSearchListener(this);
			findViewById(R.id.search_cancel_button).setOnClickListener(new CancelClickListener(this));

			// ヘッダーのヒントのセット
			int resId = 0;
			// Only mode 1 picks a hint by collection type and mode 4 has a fixed hint; any other
			// case leaves resId at 0, which gives an empty hint.
			switch (searchMode) {
				case 1:
					switch (collectionType) {
						case OFFICIAL_ACCOUNT: resId = 2131168463; break; // 公式アカウント
						case SERVICE:          resId = 2131168456; break; // サービス
						case STICKER:          resId = 2131168471; break; // スタンプ
						case YELLOW_PAGE:      resId = 2131168464; break; // イエローページ
					}
					break;

				case 4:
					resId = 2131168455;
					break;
			}
			searchBox.setHint(resId > 0 ? getString(resId) : "");

		} else {
			searchBox.setVisibility(View.GONE);
			ThemeManager.applyViewTheme(findViewById(R.id.empty_header), ThemeKey.NAVIGATION_BAR);
		}

		adapter = new SearchCollectionAdapter(this);

		listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		listView.setOnScrollListener(adapter); // SCROLL MOREが必要
		listView.setDivider(null);
		listView.setDividerHeight(0);
		progressView = findViewById(R.id.progress_bar_area);

		statusView = new SearchStatusViewController(this, getEventBus());

		// activity prepare
		DensityUtils.applyWindow(this, getWindow());
		ThemeManager.applyToActivity(this, ThemeKey.MAIN_VIEW_COMMON);
		ActivityTransition.apply(this, TransitionType.PUSH_IN);

		// load search
		String eventLabel = null;
		switch (searchMode) {
		case 3:
			eventLabel = "popular_category";
			break;
		case 4:
			eventLabel = "function";
			break;
		}
		// The log label stays null for modes 1 and 2.
		this.searchLoader = new SearchCollectionLoader(this, new Handler(), getEventBus(), adapter).setLogLabel(eventLabel);
		adapter.setLoader(searchLoader);

		// load query
		if (isSearchBoxMode()) {
			searchBox.setSearchText(query);
		} else {
			emptyText.setText(query);
		}

		// Runs before the event receiver is registered; in search-box modes, search() reads the
		// query back from the box text set just above.
		search();

		// eventReceiver stays registered from here until onDestroy, while this activity and
		// searchLoader are registered only between onResume and onPause.
		getEventBus().register(this.eventReceiver);
	}

	@Override
	protected final void onDestroy() {
		// Cancel Task
		final SearchCollectionTask task = searchTask;
		if (task != null) {
			task.cancel(true);
		}

		getEventBus().unregister(this.eventReceiver);
		super.onDestroy();
	}

	@Override
	protected final void onPause() {
		// The loader is paused and both subscribers are unregistered, so no MAIN events reach this
		// screen while it is in the background.
		this.searchLoader.pause();

		EventBus eventBus = getEventBus();
		eventBus.unregister(this.searchLoader);
		eventBus.unregister(this);

		if (recentKeywordStore != null) {
			// The store exists only after initRecentKeywords has run; saving here keeps keyword
			// changes across pauses.
			recentKeywordStore.save();
		}

		super.onPause();
	}

	@Override
	protected final void onResume() {
		super.onResume();

		EventBus eventBus = getEventBus();
		eventBus.register(this);
		eventBus.register(this.searchLoader);

		if (recentKeywordStore != null) {
			recentKeywordStore.load();

			// 表示中のリストが最近のキーワードの場合
			if (lastAdapterSnapshot == adapter.getRowItems()) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	@Subscribe(subscriberType = SubscriberType.MAIN)
	public final void onLocationEvent(LocationEvent locationEvent) {
		// The base class handles switch, update and timeout events; only the agreement event is
		// added here.
		super.onLocationEvent(locationEvent);

		switch (locationEvent.type) {
		case LOCATION_USE_AGREE:
			searchController.requestLocationUpdate();
			break;
		}
	}

	@Subscribe(subscriberType = SubscriberType.MAIN)
	public final void onRetryButtonClickEvent(ErrorSource errorType) {
		// Only a retry from the empty state reruns the search; other error sources are ignored.
		if (errorType == ErrorSource.FROM_EMPTY) {
			search();
		}
	}

	@Subscribe(subscriberType = SubscriberType.MAIN)
	public final void onSearchMore(SearchMoreEvent event) {
		// CATEGORY and MORE each open a new mode 2 screen for that row's ids; SCROLL_MORE loads
		// the next page into this screen.
		switch (event.item.getRowType()) {
		case CATEGORY:
			final CategoryRowItem categoryRowItem = (CategoryRowItem) event.item;
			SearchCollectionActivity.startSearchWithList(
					SearchCollectionActivity.this,
					categoryRowItem.getCollectionType(),
					categoryRowItem.getResultIds(),
					categoryRowItem.getQuery(),
					location,
					categoryRowItem.getServiceName());
			break;

		case MORE:
			// Unlike CATEGORY, which takes the row's own query, MORE passes this screen's current
			// query.
			final CollectionRowItem collectionRowItem = (CollectionRowItem) ((MoreRowItem) event.item).getCollectionItem();
			SearchCollectionActivity.startSearchWithList(
					SearchCollectionActivity.this,
					collectionRowItem.collectionType,
					collectionRowItem.getResultIds(),
					query,
					location,
					collectionRowItem.serviceName);
			break;

		case SCROLL_MORE:
			final CollectionRowItem scrolleItem = adapter.getLastCollectionItem();
			// Paging happens only when the last collection row ends with a paging footer.
			if (scrolleItem == null || !(scrolleItem.getFooterItem() instanceof PagingRowItem)) {
				return;
			}
			final PagingRowItem moreMenu = (PagingRowItem) scrolleItem.getFooterItem();
			int max = ((CollectionRowItem) moreMenu.getCollectionItem()).getNextPage();

			// Under the lock, an existing task means a load is already running, so this page
			// request is dropped rather than queued.
			synchronized (lock) {
				if (searchTask != null) {
					return;
				}
				searchTask = new SearchCollectionTask(this, query, max);
				searchTask.executeOnExecutor(BackgroundExecutor.getExecutor());
			}

			// Reached only when a new page task was started, because each earlier return skips it.
			adapter.showLoadingMore();
			break;
		}
	}

	@Override
	public final void onSearchTextChanged(String query) {
		// An empty text brings back the recent-keyword list through search().
		if (TextUtils.isEmpty(query)) {
			search();
			return;

		} else if (query.equals(this.query)) {
			return;
		}

		// Function search reloads here directly; other modes post a SearchQueryEvent to the bus
		// instead of searching.
		if (searchMode == 4) {
			search(); // FUNCTIONサーチの場合
		} else {
			getEventBus().post(new SearchQueryEvent(query));
		}
	}

	@Subscribe(subscriberType = SubscriberType.MAIN)
	public final void onSelectRecentKeywordEvent(RecentKeywordEvent event) {
		// Makes sure recentKeywordStore exists before any action uses it.
		initRecentKeywords();

		switch (event.getAction()) {
		// Action 1 records the keyword and puts it in the box with the listener detached, so
		// onSearchTextChanged does not also fire; then it searches and clears focus.
		case 1:
			recentKeywordStore.add(event.getKeyword());
			searchBox.setOnSearchListener(null);
			searchBox.setSearchText(event.getKeyword());
			searchBox.setOnSearchListener(this);
			search();
			searchBox.clearSearchFocus();
			break;

		case 2:
			// Action 2 removes the keyword and redraws the list; action 3 stores the current
			// query.
			recentKeywordStore.remove(event.getKeyword());
			adapter.notifyDataSetChanged();
			break;

		case 3:
			recentKeywordStore.add(query);
			break;
		}
	}

	/**
	 * Guards searchTask, so search() and paging never start a task while another check-and-start
	 * is in progress.
	 */
	final Object lock = new Object();
	volatile SearchHistory resultCache;
	volatile SearchCollectionTask searchTask;

	private final SearchCollectionEventReceiver eventReceiver = new SearchCollectionEventReceiver(this, (byte) 0);
	SearchResultsTracker resultsTracker;

	@Override
	protected final SearchType getSearchType() {
		return SearchType.COLLECTION;
	}

	final void logSearchEvent(String eventName, Object payload) {
		// Logs only in mode 4. A RowItemList payload logs its item count minus one, for example 5
		// items log 4, and 0 stays 0; any other payload, including null, logs 0.
		if (searchMode == 4) {
			int itemCnt = 0;
			if (payload instanceof RowItemList) {
				itemCnt = ((RowItemList) payload).getItemCount();
				if (itemCnt > 0) {
					itemCnt--;
				}
			}
			SearchLogger.log(eventName, itemCnt);
		}
	}

	@Override
	protected final void onLocationReceived(SearchTrigger location) {
		super.onLocationReceived(location);

		// A null location becomes EMPTY, which keeps location non-null for search().
		this.location = location != null ? location : SearchTrigger.EMPTY;
		search();
	}

	@Override
	protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 3 only redraws the list; the base class has already handled requests 1 and 2.
		if (requestCode == 3 && adapter != null) {
			adapter.notifyDataSetChanged();
			return;
		}
	}

	final void search() {
		// In search-box modes the query is always taken from the box, so the box text wins over
		// the intent's query.
		if (isSearchBoxMode()) {
			String keyword = searchBox.getSearchText();
			// Outside mode 4, a changed keyword clears serviceName, so the service name passed in
			// applies only to the original query.
			if (searchMode != 4 && !query.equals(keyword)) {
				serviceName = "";
			}
			query = keyword;
			searchLoader.setQuery(query);
		}

		synchronized (lock) {
			// For an empty query, any running task is cancelled and cleared, and the
			// recent-keyword list is shown with the list view visible.
			if (TextUtils.isEmpty(query)) {
				if (searchTask != null) {
					searchTask.cancel(true);
					searchTask = null;
				}

				initRecentKeywords();
				adapter.setRowItems(lastAdapterSnapshot);
				adapter.notifyDataSetChanged();
				setViewVisibilities(View.VISIBLE, View.GONE, View.GONE);
				logSearchEvent(null, null);

			} else {
				if (searchTask != null) {
					// A running task for the same query is kept and nothing new starts; a task for
					// a different query is cancelled and then replaced below.
					if (!query.equals(searchTask.query)) {
						searchTask.cancel(true);
					} else {
						return;
					}
				}

				// 最新の位置情報を使う
				if (location.useCurrentLocation) {
					SearchTrigger trigger = LocationPermissions.getLastLocation();
					if (!SearchTrigger.isEmpty(trigger)) {
						location = trigger;
					}
				}

				// A new search always starts at page 1; paging passes getNextPage() instead.
				searchTask = new SearchCollectionTask(this, query, 1);
				searchTask.executeOnExecutor(BackgroundExecutor.getExecutor());
			}
		}
	}

	final void showError(Exception e) {
		statusView.showError(e);
		setViewVisibilities(View.GONE, View.GONE, View.VISIBLE);
	}

	final void showList() {
		setViewVisibilities(View.VISIBLE, View.GONE, View.GONE);
	}

	final void showProgress() {
		setViewVisibilities(View.GONE, View.VISIBLE, View.GONE);
	}

	final void showNoResults() {
		statusView.showNoResult();
		setViewVisibilities(View.GONE, View.GONE, View.VISIBLE);
	}

	/**
	 * Modes 1 and 4 show the editable box; the other modes hide it and show the query as fixed
	 * text in emptyText.
	 */
	private boolean isSearchBoxMode() {
		switch (searchMode) {
		case 1:
		case 4:
			return true;

		default:
			return false;
		}
	}

	private void initRecentKeywords() {
		// Builds the store and its single-row snapshot only on first use; later calls reuse them,
		// so lastAdapterSnapshot keeps the same identity for the check in onResume.
		if (recentKeywordStore == null) {
			recentKeywordStore = new RecentKeywordStore();
			recentKeywordStore.load();
			lastAdapterSnapshot = new RowItemList().add(new RecentKeywordItem(recentKeywordStore));
		}
	}

	/**
	 * Arguments are list, progress and status, and every caller makes exactly one of the three
	 * visible.
	 */
	private void setViewVisibilities(int list, int progress, int status) {
		listView.setVisibility(list);
		progressView.setVisibility(progress);
		statusView.setStatusVisibility(status);
	}
}
