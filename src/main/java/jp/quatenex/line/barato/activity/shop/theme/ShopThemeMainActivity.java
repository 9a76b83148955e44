/*
 * Paged theme store list. onCreate sets up the header, a banner header view and a load-more
 * footer, then requests the first page. Each request asks for product-list entries at offset
 * pageIndex × 30, and its callback's result handler updates pageIndex, the adapter, the banner and
 * the footer through this activity's package-visible members. The requesting flag lets only one
 * request start while it is set, and footerState records whether more pages are expected. Static
 * factories build the launching intent, with an optional category key and an optional flag that
 * hides the settings button.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.shop.sticker.StickerLoadState;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.RetryErrorView;

import unnamed.AnalyticsTracker;
import unnamed.ImageManager;
import unnamed.PurchaseManager;
import unnamed.ListScope;
import unnamed.ProductListRequest;
import unnamed.PurchaseRequestManager;
import unnamed.ShopDataLoader;
import unnamed.ShopType;
import unnamed.ThemeLoader;

public class ShopThemeMainActivity extends BaseActivity
{
    ListView themeList;

    View headerView;

    View footerView;

    View contentView;

    View loadingView;

    RetryErrorView errorView;

    ThemeListAdapter themeAdapter;

    // 次に取得するページ
    int pageIndex = 0;

    /**
     * Category parsed from the shopTheme.id extra; it is passed unchanged into every list request.
     */
    ListScope themeCategory;

    AdapterView.OnItemClickListener itemClickListener = new ThemeItemClickListener(this);

    /**
     * Null until the first result calls setLoadingState. After that, true means more pages are
     * expected and the footer offers loading, and false means the list is complete.
     */
    AtomicBoolean footerState = null;
    // 多重アクセス防止制御
    AtomicBoolean requesting = new AtomicBoolean(false);

    ImageManager imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_theme_main_activity);

        themeCategory = ListScope.fromKey(getIntent().getStringExtra("shopTheme.id"));

        Header header = (Header) findViewById(R.id.shop_page_header);
        header.setTitle(R.string.shop_diy_theme);
        // The settings button shows unless the intent carries false, which among these factories
        // only createIntentWithoutSetting sets.
        if (getIntent().getBooleanExtra("shopTheme.displaySetting", true))
        {
            header.setRightButtonIcon(R.drawable.btn_setting_header);
            header.setRightButtonContentDescription(getString(R.string.common_menu));
            header.setRightButtonOnClickListener(new MainStoreClickListener(this));
        }
        else
        {
            // settingが不要なとき
            header.hideRightButton();
        }

        imageLoader = new ImageManager(context);

        loadingView = findViewById(R.id.shop_theme_loading_layout);
        contentView = findViewById(R.id.shop_theme_content_layout);
        themeList = (ListView) findViewById(R.id.shop_theme_list_view);

        // Header and footer are added before setAdapter, which older Android ListView versions
        // require.
        headerView = LayoutInflater.from(this).inflate(R.layout.shop_theme_banner, null);
        themeList.addHeaderView(headerView);

        footerView = LayoutInflater.from(this).inflate(R.layout.shop_list_footer, null);
        themeList.addFooterView(footerView);
        // The footer stays hidden until setLoadingState decides whether more pages exist.
        footerView.setVisibility(View.GONE);

        themeAdapter = new ThemeListAdapter(this, imageLoader, new ThemeLoadMoreListener(this));
        themeList.setAdapter(themeAdapter);

        // The loading view covers the screen until the first page's result arrives.
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);

        PurchaseManager.getInstance().clearBalance();

        // With pageIndex still 0, the first request uses offset 0.
        loadNextPage();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        AnalyticsTracker.getInstance().trackScreen("theme");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        ShopDataLoader.getInstance().clear();
        if (themeAdapter != null)
        {
            themeAdapter.loadMoreListener = null;
            themeAdapter.items.clear();
        }
        // imageLoader is nulled so the result handler, which checks it before loading the banner,
        // skips the banner for a result that arrives after destroy.
        if (imageLoader != null)
        {
            imageLoader.pauseAll();
            imageLoader.flushAll();
            imageLoader = null;
        }

        ThemeLoader.getInstance().release();
    }

    /**
     * テーマ一覧を取得する
     */
    final void loadNextPage()
    {
        MainLoadCallback callback = new MainLoadCallback(this);

        // compareAndSet lets a request start only while the flag is false; a call made while it is
        // true is dropped, not queued, and this method never resets the flag.
        if (requesting.compareAndSet(false, true))
        {
            PurchaseRequestManager loader = PurchaseRequestManager.getInstance();
            // The offset uses the same page size of 30 that the result handler checks, e.g. after
            // two full pages pageIndex is 2 and the request starts at entry 60.
            ProductListRequest param = new ProductListRequest(ShopType.THEME, themeCategory, pageIndex * 30);
            loader.requestProductList(param, callback);
        }
    }

    final void retryLoad()
    {
        // Retry acts only while footerState says more pages are expected; before the first result,
        // or after the list has ended, it does nothing.
        if (footerState != null && footerState.get())
        {
            updateFooter(true, StickerLoadState.LOADING);
            loadNextPage();
        }
    }

    /**
     * The first call sets the footer unconditionally. Later calls repaint only when hasNext
     * differs from the stored value: with true stored, a short page passing false removes the
     * footer, while another true leaves the footer untouched.
     */
    final void setLoadingState(boolean hasNext)
    {
        boolean updated = false;
        if (footerState == null)
        {
            footerState = new AtomicBoolean(hasNext);
            updated = true;
        }
        else
        {
            updated = footerState.compareAndSet(!hasNext, hasNext);
        }
        if (updated)
        { // リロードで呼ばれない
            if (hasNext)
            {
                updateFooter(true, StickerLoadState.READY);
            }
            else
            {
                updateFooter(false, null);
            }
        }
    }

    final void updateFooter(boolean visible, StickerLoadState state)
    {
        if (visible)
        {
            ProgressBar bar = (ProgressBar) footerView.findViewById(R.id.shop_list_footer_progress);
            TextView label = (TextView) footerView.findViewById(R.id.shop_list_footer_label);
            // state must not be null when visible is true, since switching on a null enum throws.
            // Only FAIL attaches a click listener, so tapping the footer retries only after a
            // failure.
            switch (state)
            {
                case READY:
                    label.setText(R.string.shop_footer_prepare);
                    bar.setVisibility(View.GONE);
                    footerView.setOnClickListener(null);
                    break;

                case LOADING:
                    label.setText(R.string.shop_footer_load_ing);
                    bar.setVisibility(View.VISIBLE);
                    footerView.setOnClickListener(null);
                    break;

                case FAIL:
                    label.setText(R.string.shop_footer_load_fail);
                    bar.setVisibility(View.GONE);
                    footerView.setOnClickListener(new ThemeMainRetryListener(this));
                    break;

                default:
                    break;
            }
            footerView.setTag(state);
            footerView.setVisibility(View.VISIBLE);
        }
        else if (footerView != null)
        {
            footerView.setVisibility(View.GONE);
            // Removing the footer takes the load-more row out of the list once no more pages are
            // expected.
            themeList.removeFooterView(footerView);
        }
    }

    final void showErrorView(boolean visible)
    {
        // The error view is created on first use, fills the content area and is reused later; if
        // that area is absent, nothing is shown or hidden.
        ViewGroup parent = (ViewGroup) findViewById(R.id.shop_theme_content_area);
        if (parent == null)
            return;
        if (visible)
        {
            if (errorView == null)
            {
                errorView = new RetryErrorView(this);
                if (errorView != null)
                {
                    errorView.setOnClickListener(new ErrorRetryListener(this));
                    LinearLayout.LayoutParams zlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    parent.addView(errorView, zlp);
                }
            }
            errorView.setVisibility(View.VISIBLE);
        }
        else
        {
            if (errorView != null)
            {
                errorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * テーマストア一覧画面を開く。
     *
     * @param context コンテキスト
     * @return テーマストア一覧画面を起動するためのIntent。
     */
    public static Intent createIntent(Context context)
    {
        // The key of ListScope.ALL goes into the intent as the category.
        return createIntentForCategory(context, ListScope.ALL);
    }

    /**
     * 設定ボタンなしのテーマストア一覧画面を開く。
     *
     * @param context コンテキスト
     * @return テーマストア一覧画面を起動するためのIntent。
     */
    public static Intent createIntentWithoutSetting(Context context)
    {
        Intent intent = ShopThemeMainActivity.createIntentForCategory(context, ListScope.ALL);
        if (intent != null)
        {
            intent.putExtra("shopTheme.displaySetting", false);
        }
        return intent;
    }

    private static Intent createIntentForCategory(Context context, ListScope category)
    {
        // A null category leaves the id null, so no category extra is written.
        String category_id = null;
        if (category != null)
        {
            category_id = category.getKey();
        }
        return createIntentForCategoryId(context, category_id);
    }

    /**
     * テーマストア一覧画面を開く。
     *
     * @param context コンテキスト
     * @param category_id テーマカテゴリID
     * @return テーマストア一覧画面を起動するためのIntent。
     */
    public static Intent createIntentForCategoryId(Context context, String category_id)
    {
        // A null context gives a null intent. A null category_id leaves shopTheme.id unset, so
        // onCreate passes null to ListScope.fromKey.
        if (context != null)
        {
            Intent intent = new Intent(context, ShopThemeMainActivity.class);
            if (category_id != null)
            {
                intent.putExtra("shopTheme.id", category_id);
            }
            return intent;
        }
        else
        {
            return null;
        }
    }

}
