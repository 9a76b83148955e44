/*
 * Full-screen pager for theme preview images. The launching intent carries a serialized map from
 * icon-type keys to URL lists: the preview list gives the page count and full-size URLs, and the
 * thumbnail list gives a thumbnail per page. On each page change the pages on either side are
 * asked to load if needed, and the page indicator is refreshed. A tap toggles the indicator,
 * hiding it with a half-second fade. An image loader with a memory cache is built in onCreate and
 * released in onDestroy.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.StoppableViewPager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.view.TapUpListener;

import jp.quatenex.toybox.drawablefactory.ImageViewLoaderBuilder;
import jp.quatenex.toybox.drawablefactory.ImageViewLoader;
import jp.quatenex.toybox.drawablefactory.ImageLoader;

import unnamed.DrawableRequestFactory;
import unnamed.DrawableLoader;
import unnamed.ImageLoaderHolder;
import unnamed.IconType;

/**
 * Pager over theme preview images. pictureUrls maps IconType keys to ArrayLists of URL
 * strings.
 */
public class ShopThemeImageViewerActivity
    extends BaseActivity
    implements android.support.v4.view.ViewPager.OnPageChangeListener, Animation.AnimationListener, TapUpListener
{

    public static String EXTRA_PICTURE_URL_LIST = "intent_ext_picture_url_list";
    public static String EXTRA_SELECTED_PICTURE_INDEX = "intent_ext_selected_picture_index";

    HashMap pictureUrls;                   // 画像urlリスト
    int selectedIndex;                  // 選択中の画像index
    ThemeImagePagerAdapter adapter;     // ViewPageer用アダプター
    DrawableLoader imageLoader;             // 画像ロードクラス
    ImageViewLoader drawableImage; // 画像表示用クラス
    StoppableViewPager viewPager;       // ページャー
    protected LinearLayout bottomLayout;// ページインジケーター
    TextView pageNumberText;            // ページ位置
    TextView pageCountText;             // 全ページ数
    Animation fadeOutAnimation;         // ページインジケーターフェードアウトアニメーションモーション
    boolean bottomAnimating;            // アニメーション動作フラグ

    /**
     * Starts true because the indicator is visible on launch; toggleControls flips it before
     * acting on it.
     */
    boolean controlsVisible = true;

    /**
     * HashMap is Serializable, so the whole map travels in the intent; its values are read back as
     * ArrayLists, so callers must store ArrayList values under the preview and preview-thumbnail
     * keys.
     */
    public static Intent createIntent(Context context, HashMap urls, int selectedIndex)
    {
        Intent intent = new Intent(context, ShopThemeImageViewerActivity.class);
        intent.putExtra(EXTRA_PICTURE_URL_LIST, urls);
        intent.putExtra(EXTRA_SELECTED_PICTURE_INDEX, selectedIndex);
        return intent;
    }

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 画面設定
        setContentView(R.layout.shop_theme_image_viewer_activity);
        // インテントから必要な情報を取得
        pictureUrls = (HashMap)getIntent().getSerializableExtra(ShopThemeImageViewerActivity.EXTRA_PICTURE_URL_LIST);
        // A missing index extra opens the first page.
        selectedIndex = getIntent().getIntExtra(ShopThemeImageViewerActivity.EXTRA_SELECTED_PICTURE_INDEX, 0);
        // ページインジケーターの初期化
        bottomLayout = (LinearLayout)findViewById(R.id.shop_sticker_bottom_layout);
        pageNumberText = (TextView)findViewById(R.id.shop_sticker_bottom_currentpage);
        pageCountText = (TextView)findViewById(R.id.shop_sticker_bottom_pagecount);
        // ViewPager初期化
        viewPager = (StoppableViewPager)findViewById(R.id.shop_sticker_imageview_pager);
        adapter = new ThemeImagePagerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(selectedIndex);
        adapter.refresh();

        // アニメーションの設定
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(500);
        fadeOutAnimation.setAnimationListener(this);

        DrawableRequestFactory drawablefactory = ImageLoaderHolder.getInstance();
        imageLoader = new DrawableLoader(drawablefactory);
        ImageViewLoaderBuilder drawablefactorybuilder = new ImageViewLoaderBuilder(imageLoader);
        imageLoader.setRequestCreator(new ThemeImageLoaderListener(this));
        // The memory cap comes from ImageLoader.calcMemorySize with the two given fractions; up to
        // four threads share it, and decoded images are kept in the memory cache.
        drawablefactorybuilder.setMaxMemorySize(ImageLoader.calcMemorySize(0.7F, 0.3F));
        drawablefactorybuilder.setMaxThreadCount(4);
        drawablefactorybuilder.setUseMemoryCache(true);
        drawableImage = (ImageViewLoader)drawablefactorybuilder.build();
        // Runs last so the indicator starts at the page from the intent, e.g. index 2 with five
        // preview URLs shows 3 and 5.
        updatePageIndicator();
    }

    private void updatePageIndicator()
    {
        pageNumberText.setText(String.valueOf(selectedIndex + 1));
        // The total is the size of the preview list, not the thumbnail list, so the preview key
        // must be present in the map.
        pageCountText.setText(String.valueOf(((ArrayList)pictureUrls.get(IconType.PREVIEW.getKey())).size()));
    }

    /**
     * Used by onPageSelected as the upper bound when deciding whether a next page exists.
     */
    public final int getPictureCount()
    {
        return ((ArrayList)pictureUrls.get(IconType.PREVIEW.getKey())).size();
    }

    public final String getThumbnailUrl(int index)
    {
        // An index at or past the end of the thumbnail list yields an empty string instead of
        // throwing, so a list with fewer thumbnails than previews is tolerated.
        if (((ArrayList)pictureUrls.get(IconType.PREVIEW_THUMBNAIL.getKey())).size() <= index)
            return "";
        else
            return (String)((ArrayList)pictureUrls.get(IconType.PREVIEW_THUMBNAIL.getKey())).get(index);
    }

    public final String getPictureUrl(int index)
    {
        // Same bound check against the preview list, e.g. index 5 with five URLs returns an empty
        // string.
        if (((ArrayList)pictureUrls.get(IconType.PREVIEW.getKey())).size() <= index)
            return "";
        else
            return (String)((ArrayList)pictureUrls.get(IconType.PREVIEW.getKey())).get(index);
    }

    public final void setHolder(int index, ThemeImageHolder holder)
    {
        adapter.setHolder(index, holder);
    }

    @Override
    public final void onZoomToggled(boolean flag)
    {

    }

    public final ThemeImageHolder getCurrentHolder()
    {
        return adapter.getCurrentHolder();
    }

    @Override
    public final void onTap()
    {
        toggleControls();
    }

    /**
     * Each call flips controlsVisible. Showing shows the indicator at once, while hiding usually
     * fades it out first.
     */
    public final void toggleControls()
    {
        controlsVisible = !controlsVisible;
        if (controlsVisible)
        {
            // Cancelling any fade and clearing the flag lets the next hide start a fresh fade.
            bottomLayout.clearAnimation();
            bottomAnimating = false;
            bottomLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            bottomLayout.clearAnimation();
            // A fade starts only when none is flagged as running; otherwise the indicator is
            // hidden at once without animating.
            if (!bottomAnimating)
            {
                bottomAnimating = true;
                bottomLayout.startAnimation(fadeOutAnimation);
            }
            else
            {
                bottomLayout.setVisibility(View.GONE);
            }
        }
        // The adapter is toggled on every call, whichever branch ran above.
        adapter.toggleControls();
    }

    public final Object getPage(int index)
    {
        return adapter.getPage(index);
    }


    /**
     * viewPagerのページが変更された時に呼ばれる<br>
     * ここでは前後のindexのホルダーの状態チェックを行い、<br>
     * 未処理の状態であれば、処理を行う。<br>
     */
    @Override
    public final void onPageSelected(int index)
    {
        // The local shadows the field. selectedIndex is written through the adapter's activity
        // reference before the neighbour indices are worked out from it.
        ThemeImagePagerAdapter adapter = this.adapter;
        adapter.activity.selectedIndex = index;
        // For index 0 only page 1 is checked, and on the last page only the one before it. A null
        // holder, one the adapter does not have yet, is skipped.
        int prevIndex = adapter.activity.selectedIndex - 1;
        int nextIndex = adapter.activity.selectedIndex + 1;
        if (prevIndex >= 0)
        {
            ThemeImageHolder holder = (ThemeImageHolder)adapter.holders.get(prevIndex);
            if (holder != null)
            {
                holder.loadIfNeeded();
            }
        }
        if (nextIndex < adapter.activity.getPictureCount())
        {
            ThemeImageHolder holder = (ThemeImageHolder)adapter.holders.get(nextIndex);
            if (holder != null)
            {
                holder.loadIfNeeded();
            }
        }
        updatePageIndicator();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * 画像ダウンロード時のリトライボタンイベントリスナ
     */
    public void onClickRetryImageDownload(View v)
    {
        // Retries the page at selectedIndex, which onPageSelected keeps current; that page's
        // holder must already be held by the adapter.
        ThemeImageHolder holder = (ThemeImageHolder)adapter.holders.get(selectedIndex);
        holder.loadImage(selectedIndex, getThumbnailUrl(selectedIndex),
                         getPictureUrl(selectedIndex), true);
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // Hides the indicator unless controls were shown again, and clears the flag, so the next hide can fade again.
        if (!controlsVisible)
            bottomLayout.setVisibility(View.GONE);
        bottomAnimating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }
    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Frees what the loader built in onCreate holds once the activity is gone.
        drawableImage.release();
    }
}
