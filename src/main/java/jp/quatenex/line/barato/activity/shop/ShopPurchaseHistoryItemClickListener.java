/*
 * Handles taps on the purchase history list. A footer row tagged as failed triggers retryLoad. Any
 * other row opens that product's theme detail screen for a result with request code 77, which the
 * activity answers by reloading. The gift flag passed to the detail screen is always false here.
 */
package jp.quatenex.line.barato.activity.shop;

import android.view.View;
import android.widget.AdapterView;

import jp.quatenex.line.barato.activity.shop.sticker.StickerLoadState;
import jp.quatenex.line.barato.activity.shop.theme.ShopThemeDetailActivity;

import unnamed.PurchaseRecordWrapper;

final class ShopPurchaseHistoryItemClickListener
	implements AdapterView.OnItemClickListener
{
	final ShopPurchaseHistoryAcitivty activity;

	ShopPurchaseHistoryItemClickListener(ShopPurchaseHistoryAcitivty paramShopPurchaseHistoryAcitivty)
	{
		this.activity = paramShopPurchaseHistoryAcitivty;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		// a click on the footer retries a failed load
		if (this.activity.listView.getCount() - this.activity.listView.getFooterViewsCount() <= paramInt)
		{
			if ((paramView.getTag() != null) && ((paramView.getTag() instanceof StickerLoadState)))
			{
				StickerLoadState localStickerLoadState = (StickerLoadState)paramView.getTag();
				if (localStickerLoadState == StickerLoadState.FAIL)
					this.activity.retryLoad();
			}
		}
		else if (this.activity.adapter != null)
		{
			PurchaseRecordWrapper localProduct = this.activity.adapter.getProduct(paramInt);
			this.activity.startActivityForResult(ShopThemeDetailActivity.createIntent(this.activity.context, localProduct.getProductId(), false, false), 77);
		}
	}
}
