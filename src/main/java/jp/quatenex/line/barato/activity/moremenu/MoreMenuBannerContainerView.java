/*
 * A `LinearLayout` that holds a pool of ad views for the "more" tab. Each constructor builds two
 * ad views with auto refresh turned off, gives only the first the custom `MoreMenuBannerView`
 * layout, and hands both to an `AdRotator`. `MoreMenuActivity` reads and writes the package fields
 * directly: on each front resume, unless an ad is loading, it takes the next ad from the pool,
 * records its index and loads it.
 */
package jp.quatenex.line.barato.activity.moremenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.linecorp.advertise.delivery.client.view.LineADView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.util.ad.AdManager;

import unnamed.AdRotator;

/**
 * もっと見る画面のバナー広告
 */
public class MoreMenuBannerContainerView extends LinearLayout
{
    /**
     * Null until the first front resume picks an ad from the pool.
     */
    LineADView currentAd;
    AdRotator adPool;
    /**
     * Pool position of `currentAd`, copied from `adPool.getIndex()` right after `next()`.
     */
    int adIndex;
    boolean isAdLoaded;

    public MoreMenuBannerContainerView(final Context context) {
        super(context);
        this.initAds();
    }

    public MoreMenuBannerContainerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.initAds();
    }

    public MoreMenuBannerContainerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.initAds();
    }

    private void initAds() {
        final List<LineADView> adList = new ArrayList<LineADView>();
        adList.add(this.createAdView("YOUR_AD_UNIT_ID_1", "YOUR_AD_GROUP_ID", true));
        adList.add(this.createAdView("YOUR_AD_UNIT_ID_2", "YOUR_AD_GROUP_ID", false));
        this.adPool = new AdRotator(adList);
    }

    private LineADView createAdView(final String recommendType, final String publicGroupId, final boolean useCustomView) {
        final LineADView view = AdManager.createAdView(this.getContext(), recommendType, publicGroupId);
        // With auto refresh off, a new ad loads only when `MoreMenuActivity.resumeTab` calls
        // `load()`.
        view.setEnableAutoRefresh(false);
        if (useCustomView) {
            view.setUseCustomView(new MoreMenuBannerView(this.getContext()));
        }
        // Each ad view gets its own listener bound to this container.
        view.setOnAdvertiseEventListener(new FriendViewGestureListener(this));
        ThemeManager.applyViewTheme(view, ThemeKey.MOREMENU_TOPBANNER_ITEM);
        return view;
    }
}
