/*
 * Custom ad layout that reuses the top banner item layout, so an ad looks like the tab's own top
 * banner. Each constructor inflates that layout, shows its background and adds it as the only
 * child. The `CustomAdView` getters look up the title, description and icon views inside it.
 * `formatTitle` prefixes the ad title with a badge icon chosen from the ad's badge type, spaced
 * and aligned the same way as `MoreMenuActivity.bindTopBanner`.
 */
package jp.quatenex.line.barato.activity.moremenu;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.linecorp.advertise.delivery.client.view.CustomAdView;

import jp.quatenex.line.barato.R;
import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.AdInfo;
import unnamed.BadgeTypes;

public class MoreMenuBannerView extends LinearLayout implements CustomAdView
{
    private View contentView;

    public MoreMenuBannerView(final Context context) {
        super(context);
        this.initView();
    }

    public MoreMenuBannerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public MoreMenuBannerView(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView();
    }

    private void initView() {
        this.contentView = LayoutInflater.from(this.getContext()).inflate(R.layout.more_menu_topbanner_item, null);
        // The background is hidden by default in the shared layout, so it is turned on here.
        this.contentView.findViewById(R.id.moremenu_topbanner_bg).setVisibility(View.VISIBLE);
        final View icon = this.contentView.findViewById(R.id.moremenu_topbanner_icon);
        // The cancel-on-recycle option is turned off only when the icon view is a `DImageView`.
        if (icon instanceof DImageView) {
            ((DImageView)icon).setEnableCancelRequestOnRecycleView(false);
        }
        this.addView(this.contentView);
    }

    /**
     * Each getter searches the content view on every call and returns null if the id is missing.
     */
    @Override
    public final TextView getTitleView() {
        return (TextView)this.contentView.findViewById(R.id.more_menu_topbanner_title);
    }

    @Override
    public final TextView getDescriptionView() {
        return (TextView)this.contentView.findViewById(R.id.more_menu_topbanner_description);
    }

    @Override
    public final ImageView getIconView() {
        return (ImageView)this.contentView.findViewById(R.id.moremenu_topbanner_icon);
    }

    @Override
    public final CharSequence formatTitle(final AdInfo adInfo) {
        // -1 means no badge; a type other than `New`, `Update` or `Event` keeps -1, and the title
        // is returned unchanged.
        int badgeResource = -1;
        switch (BadgeTypes.parse(adInfo.getBadge())) {
            case New: {
                badgeResource = R.drawable.linead_balloon_new;
                break;
            }
            case Update: {
                badgeResource = R.drawable.linead_balloon_update;
                break;
            }
            case Event: {
                badgeResource = R.drawable.linead_balloon_event;
                break;
            }
        }
        CharSequence title;
        // Drawable resource ids are positive, so this test separates a chosen badge from -1.
        if (badgeResource > 0) {
            final SpannableStringBuilder ssb = new SpannableStringBuilder(adInfo.getTitle());
            final ImageSpan span = new ImageSpan(this.getContext(), badgeResource, 1);
            // Same span layout as the top banner. For example, a `New` badge turns "Title" into "
            // Title", with the first space drawn as the balloon at baseline alignment.
            ssb.insert(0, "  ").setSpan(span, 0, 1, 18);
            title = ssb;
        }
        else {
            title = adInfo.getTitle();
        }
        return title;
    }
}
