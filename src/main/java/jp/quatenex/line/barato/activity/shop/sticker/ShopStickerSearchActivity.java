/*
 * Sticker search screen. onCreate wires the result list, its click and scroll listeners, the
 * search box and a CategoryStickerAdapter. It then hides every state view and posts searchRunnable
 * after 300 ms. search reads the box text and hands it, with the current page, to a lazily created
 * StickerListPresenter whose results go to SearchResultLoadCallback. onPause cancels image loads;
 * onDestroy releases the image manager, removes the pending initial search and cancels the
 * request.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.customview.RetryErrorView;
import jp.quatenex.line.barato.customview.SearchBoxView;
import jp.quatenex.line.barato.util.ActivityHelper;

import unnamed.AnalyticsTracker;
import unnamed.ImageManager;

public class ShopStickerSearchActivity extends BaseActivity
{
    private ImageManager imageLoader;
    CategoryStickerAdapter adapter;
    SearchBoxView searchBox;
    ListView resultList;
    View progressView;
    TextView messageView;
    RetryErrorView errorView;
    View noResultView;
    /**
     * Page passed to each search; at 0 or below, a non-immediate search is delayed.
     */
    int page = 0;

    Runnable searchRunnable = new InitialSearchRunnable(this);

    // Inflates the retry error view from its stub on first use
    static void inflateErrorView(ShopStickerSearchActivity activity)
    {
        // The null check keeps the ViewStub from being inflated twice, since after inflating the
        // stub leaves the layout.
        if (activity.errorView == null)
        {
            ViewStub stub = (ViewStub) activity.findViewById(2131626615);
            if (stub != null)
            {
                activity.errorView = (RetryErrorView) stub.inflate();
                if (activity.errorView != null)
                {
                    activity.errorView.setOnClickListener(new SearchRetryClickListener(activity));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        imageLoader = new ImageManager(context);

        setContentView(R.layout.shop_sticker_search_list);
        ActivityHelper.init(this);

        progressView = findViewById(R.id.progress_container);
        messageView = (TextView) findViewById(R.id.message);
        noResultView = findViewById(R.id.no_search_result);

        resultList = (ListView) findViewById(R.id.editable_list_view);
        // The listeners, handler and runnable used in onCreate are field initializers. They
        // therefore exist before onCreate runs, even where they are declared below it.
        resultList.setOnItemClickListener(itemClickListener);
        resultList.setOnScrollListener(scrollListener);

        searchBox = (SearchBoxView) findViewById(R.id.search_box_view);
        searchBox.setSearchText("");
        searchBox.requestInputFocus();

        searchBox.setOnSearchListener(new SearchBoxListener(this));

        adapter = new CategoryStickerAdapter(context, ListSource.SEARCH_RESULT, imageLoader);
        resultList.setAdapter(adapter);

        // Every state view starts hidden; noResultView is not touched by hideAllViews.
        hideAllViews();
        // onDestroy removes this callback, so a screen closed within 300 ms never starts the
        // search.
        handler.postDelayed(searchRunnable, 300);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AnalyticsTracker.getInstance().trackScreen("stickers_search");
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        if (imageLoader != null)
        {
            imageLoader.cancelAll();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        if (imageLoader != null)
        {
            imageLoader.pauseAll();
            imageLoader.flushAll();
        }

        handler.removeCallbacks(searchRunnable);

        if (searchRequest != null)
        {
            searchRequest.cancel();
            searchRequest = null;
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new SearchResultItemClickListener(this);
    private StickerListPresenter searchRequest;

    private AbsListView.OnScrollListener scrollListener = new SearchResultScrollListener(this);

    final void hideAllViews()
    {
        progressView.setVisibility(View.GONE);
        resultList.setVisibility(View.GONE);

        // errorView stays null until inflateErrorView has run.
        if (errorView != null)
        {
            errorView.setVisibility(View.GONE);
        }

        messageView.setVisibility(View.GONE);
    }

    final void search(boolean immediate)
    {
        String keyword = searchBox.getSearchText();
        int delay = 0;
        // Only a non-immediate search for the first page waits. immediate=false with page 0 gives
        // 1200 ms, page 2 gives 0, and immediate=true always gives 0.
        if (immediate == false && page <= 0)
        {
            delay = 1200;
        }
        if (searchRequest == null)
        {
            searchRequest = new StickerListPresenter();
        }
        // The delay is handed to the presenter together with the page, keyword and load callback;
        // this method does not wait itself.
        searchRequest.search(page, delay, keyword, loadListener);
    }

    /**
     * The handler is created on the thread that constructs the activity, which is the main thread,
     * so posted runnables run there.
     */
    Handler handler = new Handler();

    private ListLoadCallback loadListener = new SearchResultLoadCallback(this);

}
