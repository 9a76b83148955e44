/*
 * Shows the sticker packages of one shop category in a paged list, loaded through a lazily created
 * StickerListPresenter that hands each page to categoryListCallback. The header title is taken
 * from the intent first, then from the cached category. Only when both are empty does a separate
 * request fetch it, answered through categoryHeaderCallback. The list stays hidden behind a
 * progress bar at first, and a retry view is inflated from its stub only when asked for. Image
 * loads are cancelled on pause, and the image loader and presenter are released on destroy.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.RetryErrorView;
import jp.quatenex.line.barato.util.ActivityHelper;

import unnamed.AnalyticsTracker;
import unnamed.Category;
import unnamed.ImageManager;
import unnamed.StickerPackageManager;
import unnamed.StringUtils;

public class ShopStickerCategoryListActivity extends BaseActivity
{
    CategoryStickerAdapter adapter;
    long categoryId;
    Header header;
    ListView listView;
    RetryErrorView retryErrorView;
    View progressBar;
    int offset;
    private AbsListView.OnScrollListener scrollListener;
    private AdapterView.OnItemClickListener itemClickListener;
    private ListLoadCallback categoryListCallback;
    private ListLoadCallback categoryHeaderCallback;
    private StickerListPresenter presenter;
    private ImageManager imageLoader;

    /**
     * The listeners and callbacks each hold this activity and are created once per instance,
     * before onCreate runs.
     */
    public ShopStickerCategoryListActivity()
    {
        offset = 0;
        scrollListener = new CategoryScrollListener(this);
        itemClickListener = new CategoryItemClickListener(this);
        categoryListCallback = new CategoryLoadCallback(this);
        categoryHeaderCallback = new CategoryTitleLoadCallback(this);
    }

    // Inflates the retry view from its stub the first time it is needed.
    static void showRetryErrorView(ShopStickerCategoryListActivity activity)
    {
        if(activity.retryErrorView == null)
        {
            ViewStub stub = (ViewStub)activity.findViewById(2131626552);
            // A stub leaves the view hierarchy once inflated, so the null check on retryErrorView
            // above keeps it from being looked up a second time.
            if(stub != null)
            {
                activity.retryErrorView = (RetryErrorView)stub.inflate();
                if(activity.retryErrorView != null)
                    activity.retryErrorView.setOnClickListener(new CategoryRetryClickListener(activity));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedinstancestate)
    {
        super.onCreate(savedinstancestate);
        // A missing id reads as -1, so the activity closes before any layout is set.
        categoryId = getIntent().getLongExtra("categoryId", -1L);
        if(categoryId < 0L)
        {
            finish();
            return;
        }
        imageLoader = new ImageManager(context);
        setContentView(2130903686);
        ActivityHelper.initialize(this);
        String s = getIntent().getStringExtra("categoryTitle");
        if(StringUtils.isEmpty(s))
        {
            StickerPackageManager.getInstance();
            Category category = StickerPackageManager.getCategory(categoryId);
            if(category != null)
                s = category.name;
        }
        if(StringUtils.isEmpty(s))
        {
            // This request is sent before the header is bound, and the header is given the empty
            // title for now; categoryHeaderCallback handles the reply.
            getPresenter().requestList(context, BoxType.SHOP_CATEGORY, 0, 0L, categoryHeaderCallback);
        }
        header = (Header)findViewById(2131623953);
        header.setTitle(s);
        listView = (ListView)findViewById(2131626498);
        adapter = new CategoryStickerAdapter(this, ListSource.CATEGORY_LIST, imageLoader);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(scrollListener);
        progressBar = (ProgressBar)findViewById(2131626550);
        // Starts with the list hidden and the progress bar shown; loadList then asks for the page
        // at the current offset, which is 0 on first creation.
        listView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        loadList();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AnalyticsTracker.getInstance().trackScreen("stickers_category_list");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if(imageLoader != null)
            imageLoader.cancelAll();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(imageLoader != null)
        {
            imageLoader.pauseAll();
            imageLoader.flushAll();
        }
        // The presenter is released and cleared, so a later getPresenter call would build a new
        // one.
        if(presenter != null)
        {
            presenter.release();
            presenter = null;
        }
    }

    private StickerListPresenter getPresenter()
    {
        if(presenter == null)
            presenter = new StickerListPresenter();
        return presenter;
    }

    /**
     * Package-private so other classes in this package can request a page; it always uses the
     * current offset and categoryId.
     */
    final void loadList()
    {
        getPresenter().requestList(context, BoxType.CATEGORY_LIST, offset, categoryId, categoryListCallback);
    }

    /**
     * categoryTitle may be null or empty, in which case onCreate falls back to the cached category or a server
     * request.
     */
    public static void start(Context context, long categoryId, String categoryTitle)
    {
        Intent intent = new Intent(context, ShopStickerCategoryListActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("categoryTitle", categoryTitle);
        context.startActivity(intent);
    }
}
