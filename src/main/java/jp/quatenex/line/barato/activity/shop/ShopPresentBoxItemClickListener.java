/*
 * Handles taps on the present box list. A tap on the footer row retries loading if the footer is
 * tagged as failed. A tap on a product opens its theme detail screen for a result with request
 * code 77. For received presents the detail screen gets the product's gift flag; for sent presents
 * it always gets false.
 */
package jp.quatenex.line.barato.activity.shop;

import android.view.View;
import android.widget.AdapterView;

import jp.quatenex.line.barato.activity.shop.sticker.StickerLoadState;
import jp.quatenex.line.barato.activity.shop.theme.ShopThemeDetailActivity;

import unnamed.PurchaseRecordWrapper;

final class ShopPresentBoxItemClickListener
	implements AdapterView.OnItemClickListener
{
	final ShopPresentBoxActivity activity;

	ShopPresentBoxItemClickListener(ShopPresentBoxActivity paramShopPresentBoxActivity)
	{
		this.activity = paramShopPresentBoxActivity;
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
			if (localProduct != null)
			{
				if (this.activity.currentType == PresentBoxState.PRESENT_BOX_RECEIVED)
					this.activity.startActivityForResult(ShopThemeDetailActivity.createIntent(this.activity.context, localProduct.getProductId(), localProduct.isGift(), false), 77);
				else
					this.activity.startActivityForResult(ShopThemeDetailActivity.createIntent(this.activity.context, localProduct.getProductId(), false, false), 77);
			}
		}
	}
}
