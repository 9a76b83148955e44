/*
 * Applies one theme-list result to the main activity on the UI thread, and does nothing once the
 * activity is finishing. A maintenance error shows the expiry dialog. Other errors show the full
 * error view on the first page or a failed footer on later pages. A success sets up or removes the
 * banner on the first page, appends the products, advances pageIndex and sets the footer by
 * whether the page was full.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;

import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.shop.sticker.StickerLoadState;
import jp.quatenex.line.barato.util.DialogHelper;
import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.Banner;
import unnamed.ProductDetail;
import unnamed.Product;
import unnamed.ShopException;
import unnamed.ErrorCode;
import unnamed.ShopUrls;
import unnamed.Showcase;

final class ThemeLoadResultRunnable implements Runnable
{
    final MainLoadCallback owner;

    final Throwable error;

    final Showcase result;

    ThemeLoadResultRunnable(MainLoadCallback themelistloadcallback, Throwable throwable, Showcase showcase)
    {
        owner = themelistloadcallback;
        error = throwable;
        result = showcase;
    }

    @Override
    public final void run()
    {
        // A result arriving after finish is dropped, so no views of a closing activity are
        // touched.
        if (!owner.activity.isFinishing())
        {
            if (error != null)
            {
                if (error instanceof ShopException)
                {
                    ShopException shopException = (ShopException) error;
                    ErrorCode errorCode = shopException.code;
                    switch (errorCode)
                    {
                        case SERVICE_IN_MAINTENANCE_MODE:
                            DialogHelper.showExpiryDialog(owner.activity, shopException);
                            // Returning here skips the error view and the footer, leaving the
                            // dialog as the only response.
                            return;
                        default:
                            break;
                    }
                }

                // pageIndex grows only after a successful non-empty page, so 0 means nothing has
                // been listed yet and the whole screen becomes the error view.
                if (owner.activity.pageIndex == 0)
                {
                    owner.activity.loadingView.setVisibility(View.GONE);// ロード中の表示を消す。
                    owner.activity.showErrorView(true);
                }
                else
                {
                    owner.activity.updateFooter(true, StickerLoadState.FAIL);
                }
            }
            else if (result != null)
            {
                owner.activity.loadingView.setVisibility(View.GONE);
                // A success hides any error view left over from an earlier failure.
                owner.activity.showErrorView(false);
                Banner banner = result.banner;
                List list = result.productList;
                // バナー表示
                if (owner.activity.pageIndex == 0)
                {
                    // Removing the header view when there is no banner leaves no empty banner slot
                    // at the top of the list.
                    if (banner == null)
                    {
                        // バナーがない場合には、バナーの枠を削除する。
                        owner.activity.themeList.removeHeaderView(owner.activity.headerView);
                    }
                    else
                    {
                        DImageView bannerView = (DImageView) owner.activity.headerView.findViewById(R.id.shop_theme_sale_image);
                        if (bannerView != null && owner.activity.imageLoader != null)
                        {
                            String uri = ShopUrls.getBannerImageUrl(banner);
                            owner.activity.imageLoader.loadImage(bannerView, uri, new ThemeBannerImageListener(this, bannerView));

                            // Unknown and URL link types make the banner clickable only when a
                            // link URL is present. NONE clears any click listener, and other types
                            // leave the header's listener as it was.
                            switch (banner.linkType)
                            {
                                case BANNER_LINK_UNKNOWN:
                                case BANNER_LINK_URL:
                                    if (banner.linkUrl != null)
                                    {
                                        owner.activity.headerView.setOnClickListener(banner.linkUrl == null ? null : new BannerLinkClickListener(this, banner));
                                    }
                                    break;
                                case BANNER_LINK_NONE:
                                    owner.activity.headerView.setOnClickListener(null);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                // 各テーマコンテンツ表示
                if (list == null || list.size() <= 0)
                {
                    // コンテンツが存在しない場合
                    if (owner.activity.pageIndex == 0)
                    {
                        // An empty first page shows the error view. An empty result on any page
                        // passes false, so the footer is removed.
                        owner.activity.showErrorView(true);
                    }
                    owner.activity.setLoadingState(false);
                }
                else
                {
                    // pageIndex advances before the items are added, so the next request starts 30
                    // entries further on.
                    owner.activity.pageIndex += 1;
                    ThemeListAdapter adapter = owner.activity.themeAdapter;
                    for (ProductDetail product : (List<ProductDetail>) list)
                    {
                        adapter.items.add(Product.from(product));
                    }
                    adapter.notifyDataSetChanged();
                    owner.activity.contentView.setVisibility(View.VISIBLE);
                    // A page of exactly 30 items means more may follow, e.g. 30 keeps the
                    // load-more footer while 29 removes it.
                    owner.activity.setLoadingState(list.size() == 30);
                }
            }
        }
    }
}
