package jp.quatenex.line.barato.activity.moremenu;

import android.widget.ImageView;

import jp.quatenex.line.barato.model.BadgeInfo;
import jp.quatenex.toybox.drawablefactory.DrawableLoadListener;
import jp.quatenex.toybox.drawablefactory.DrawableSource;
import jp.quatenex.toybox.drawablefactory.FactoryDrawable;

/**
 * Image load listener for a category banner that keeps the banner unclickable until its image has
 * loaded.
 */
final class BannerImageCallback
  implements DrawableLoadListener
{
  final MoreCategoryListActivity activity;
  final ImageView bannerView;
  final BadgeInfo item;

  public BannerImageCallback(MoreCategoryListActivity paramMoreCategoryListActivity, ImageView paramImageView, BadgeInfo paramBadgeInfo)
  {
    this.activity = paramMoreCategoryListActivity;
    this.bannerView = paramImageView;
    this.item = paramBadgeInfo;
  }

  @Override
  public final void onLoadStart(DrawableSource paramSource, FactoryDrawable paramDrawable)
  {
    // Clearing the listener stops taps on a banner whose image is still loading.
    this.bannerView.setOnClickListener(null);
  }

  @Override
  public final void onLoadComplete(DrawableSource paramSource, FactoryDrawable paramDrawable, boolean paramBoolean)
  {
    this.activity.adjustBannerHeight(this.bannerView, paramDrawable);
    // Clicks are enabled only after a successful load; after a failure the fallback image is shown
    // but no click listener is set.
    this.bannerView.setOnClickListener(new BannerClickListener(this));
  }

  @Override
  public final void onLoadCancel(DrawableSource paramSource, FactoryDrawable paramDrawable)
  {
  }

  @Override
  public final void onLoadFail(DrawableSource paramSource, FactoryDrawable paramDrawable, Exception paramException)
  {
    // show the fallback banner image when loading fails
    paramDrawable.setDrawable(this.activity.getResources().getDrawable(2130837562));
    this.activity.adjustBannerHeight(this.bannerView, paramDrawable);
  }
}
