/*
 * Ties a category-list banner's clickability to the outcome of its image load. The click listener
 * is removed when a load is prepared and installed only on success, so a banner whose image is
 * loading or has failed ignores taps. On both success and failure, the activity's
 * adjustBannerHeight sizes the view to the drawable; on failure a fallback drawable is put in
 * first. A cancelled load changes nothing.
 */
package jp.quatenex.line.barato.activity.moremenu;

import android.widget.ImageView;

import jp.quatenex.line.barato.model.BadgeInfo;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

final class BannerImageCallback
  implements LoadCallback
{
  /**
   * The activity and item are read later by BannerClickListener through its parent reference, so
   * they must stay the ones this load was started for.
   */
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
  public final void onLoadPrepared(ImageLoader paramSource, ManagedDrawable paramDrawable)
  {
    // Clears any listener left by an earlier load on this view, so a tap during loading cannot act
    // on stale content.
    this.bannerView.setOnClickListener(null);
  }

  @Override
  public final void onLoadSuccess(ImageLoader paramSource, ManagedDrawable paramDrawable, boolean paramBoolean)
  {
    this.activity.adjustBannerHeight(this.bannerView, paramDrawable);
    this.bannerView.setOnClickListener(new BannerClickListener(this));
  }

  @Override
  public final void onLoadCancelled(ImageLoader paramSource, ManagedDrawable paramDrawable)
  {
  }

  @Override
  public final void onLoadFailed(ImageLoader paramSource, ManagedDrawable paramDrawable, Exception paramException)
  {
    // show the fallback banner image when loading fails
    paramDrawable.setDrawable(this.activity.getResources().getDrawable(2130837562));
    // No click listener is set here, so after a failed load the banner shows the fallback image
    // but stays inert.
    this.activity.adjustBannerHeight(this.bannerView, paramDrawable);
  }
}
