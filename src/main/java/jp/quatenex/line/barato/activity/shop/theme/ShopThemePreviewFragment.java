/*
 * A single preview image cell for the theme detail screen. It inflates an image, a loading view
 * and a fail view, and shows one of them for the current load state. The owning pager sets
 * imageLoader, imageUrl and listener before calling loadImage. The load result callback and the
 * fail view's retry click both work through this object.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;
import jp.quatenex.toybox.drawablefactory.LoadCallback;

import unnamed.BaseImageFactory;
import unnamed.ViewFinder;

public class ShopThemePreviewFragment extends LinearLayout {

    BaseImageFactory imageLoader;
    PreviewListener listener;
    String imageUrl;

    ImageView imageView;
    View loadingView;
    View failView;

    PreviewLoadState state = PreviewLoadState.LOADING;

    /**
     * Built by the field initializers before initViews runs in the constructor, and passed to
     * every loadImage call.
     */
    LoadCallback callback = new ImageLoadResult(this);

    public ShopThemePreviewFragment(Context context) {
        super(context);
        initViews();
    }

    public ShopThemePreviewFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ShopThemePreviewFragment(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.line_shop_theme_preview_item, null);
        addView(layout);

        imageView   =  (ImageView) ViewFinder.find(layout, R.id.line_shop_theme_preview_image);
        loadingView =  ViewFinder.find(layout, R.id.line_shop_theme_preview_loading);
        failView    =  ViewFinder.find(layout, R.id.line_shop_theme_preview_fail);

        failView.setOnClickListener(new PreviewRetryClickListener(this));
    }

    /**
     * Exactly one of the three views is visible for each state. listener must be set before this
     * runs, or the onStateChanged call throws.
     */
    final void setState(PreviewLoadState state) {
        this.state = state;

        loadingView.setVisibility(state == PreviewLoadState.LOADING ? View.VISIBLE : View.GONE);
        imageView.setVisibility(state == PreviewLoadState.COMPLETE ? View.VISIBLE : View.GONE);
        failView.setVisibility(state == PreviewLoadState.FAIL ? View.VISIBLE : View.GONE);

        listener.onStateChanged();
    }

    /**
     * imageLoader and imageUrl must already be set; the pager assigns both before calling this.
     */
    final void loadImage() {
        imageLoader.displayImage(imageView, imageUrl, callback);
    }
}
