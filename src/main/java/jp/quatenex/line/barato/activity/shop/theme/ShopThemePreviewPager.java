/*
 * Horizontally scrolling strip of theme preview images. setFragements copies a map of image lists
 * and rebuilds one ShopThemePreviewFragment per preview thumbnail URL inside a horizontal
 * LinearLayout. The cells share one image loader and one state listener. Padding comes from
 * dimension resources, and the first and last cells get extra edge padding.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.R;

import unnamed.BaseImageFactory;
import unnamed.CollectionUtils;
import unnamed.IconType;

public class ShopThemePreviewPager extends HorizontalScrollView {

    LinearLayout container;

    /**
     * Copy of the last map accepted by setFragements; rebuildPages reads the preview thumbnail
     * list from it.
     */
    HashMap items;
    /**
     * Each rebuild appends its new fragments here.
     */
    List fragments;

    BaseImageFactory imageLoader;
    View leftEdge, rightEdge;

    int edgePadding, itemPadding;

    PreviewListener listener = new PreviewPagerListener(this);

    public ShopThemePreviewPager(Context context) {
        super(context);
        initViews();
    }

    public ShopThemePreviewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public ShopThemePreviewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        container = new LinearLayout(getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -2);
        container.setLayoutParams(params);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container);

        setHorizontalScrollBarEnabled(false);
        setHorizontalFadingEdgeEnabled(false);

        items = new HashMap();
        fragments = new ArrayList();

        edgePadding = getContext().getResources().getDimensionPixelSize(R.dimen.line_shop_theme_detail_preview_image_edge_padding);
        itemPadding = getContext().getResources().getDimensionPixelSize(R.dimen.line_shop_theme_detail_preview_image_padding);

        imageLoader = new BaseImageFactory(getContext());
    }

    /**
     * An empty map, a map without a preview thumbnail list, or a null image loader is ignored, and
     * the current pages stay. Otherwise the stored map is replaced, not merged, and the pages are
     * rebuilt.
     */
    public void setFragements(Map items) {
        if (!CollectionUtils.isEmpty(items)
                && !CollectionUtils.isEmpty((Collection) items.get(IconType.PREVIEW_THUMBNAIL.getKey()))
                && imageLoader != null) {
            this.items.clear();
            this.items.putAll(items);

            rebuildPages();
        }
    }

    final void rebuildPages() {
        // Old cells are removed from the container before new ones are added.
        container.removeAllViews();

        List urls = (List) items.get(IconType.PREVIEW_THUMBNAIL.getKey());

        for (int i = 0; i < urls.size(); i++) {
            int count = urls.size();

            ShopThemePreviewFragment fragment = new ShopThemePreviewFragment(getContext());
            // Example with three URLs, edge padding 10 and item padding 4: the first cell gets
            // left 14 and right 4, the middle one 4 and 4, and the last 4 and 14. A single URL
            // gets 14 on both sides. Every cell gets top 0 and bottom 10.
            fragment.setPadding(i == 0 ? edgePadding + itemPadding : itemPadding, 0,
                    i == count - 1 ? edgePadding + itemPadding : itemPadding, edgePadding);

            fragments.add(fragment);
            container.addView(fragment);
            // Loader, URL and listener are set before loadImage, which needs the first two, and
            // before any state change calls the listener.
            fragment.imageLoader = imageLoader;
            fragment.imageUrl = (String) urls.get(i);
            fragment.listener = listener;
            fragment.loadImage();
            // Each cell's click listener carries its own index i.
            fragment.setOnClickListener(new PreviewItemClickListener(this, i));
        }
    }
}
