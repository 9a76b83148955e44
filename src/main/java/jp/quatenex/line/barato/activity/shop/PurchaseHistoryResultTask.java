/*
 * Applies one page of purchase-history results, or a load error, to the owning activity's views;
 * nothing happens once the activity is finishing. A maintenance-mode shop error shows a dialog.
 * Other errors replace the list with the retry view on the first page, or mark the footer failed
 * on later pages. A result appends its records, advances the page offset and decides whether more
 * pages may be loaded.
 */
package jp.quatenex.line.barato.activity.shop;

import java.util.List;

import jp.quatenex.line.barato.activity.shop.sticker.StickerLoadState;
import jp.quatenex.line.barato.util.DialogHelper;

import unnamed.PurchaseRecordList;
import unnamed.ShopException;
import android.view.View;

final class PurchaseHistoryResultTask
	implements Runnable
{
	final PurchaseHistoryLoader listener;
	final Throwable error;
	final PurchaseRecordList result;

	PurchaseHistoryResultTask(PurchaseHistoryLoader paramLoader, Throwable paramThrowable, PurchaseRecordList paramResult)
	{
		this.listener = paramLoader;
		this.error = paramThrowable;
		this.result = paramResult;
	}

	@Override
	public final void run()
	{
		if (this.listener.activity.isFinishing())
			return;
		if (this.error != null)
		{
			if ((this.error instanceof ShopException))
			{
				ShopException localShopException = (ShopException)this.error;
				switch (localShopException.code)
				{
				case SERVICE_IN_MAINTENANCE_MODE:
					DialogHelper.showExpiryDialog(this.listener.activity, localShopException);
					return;
				default:
					break;
				}
			}
			// Offset 0 means no page has loaded yet, so the whole list gives way to the retry
			// view; on later pages the loaded rows stay.
			if (this.listener.activity.offset == 0)
			{
				this.listener.activity.footerPlaceholder.setVisibility(View.GONE);
				this.listener.activity.listView.setVisibility(View.GONE);
				ShopPurchaseHistoryAcitivty.inflateRetryErrorView(this.listener.activity);
				if (this.listener.activity.retryErrorView != null)
					this.listener.activity.retryErrorView.setVisibility(View.VISIBLE);
			}
			else
			{
				this.listener.activity.updateFooter(true, StickerLoadState.FAIL);
			}
		}
		else if (this.result != null)
		{
			List localList = this.result.purchaseRecords;
			this.listener.activity.footerPlaceholder.setVisibility(View.GONE);
			if ((localList != null) && (localList.size() > 0))
			{
				// Offset counts pages, not items: loadItems multiplies it by 20, so after the
				// first page the next request starts at item 20.
				this.listener.activity.offset = (1 + this.listener.activity.offset);
				this.listener.activity.adapter.addItems(localList);
				this.listener.activity.listView.setVisibility(View.VISIBLE);
				this.listener.activity.emptyText.setVisibility(View.GONE);
				// a full page of 20 means more items may follow
				this.listener.activity.setLoading(localList.size() == 20);
			}
			else
			{
				// An empty first page shows the empty text; an empty later page just stops paging.
				if (this.listener.activity.offset == 0)
				{
					this.listener.activity.listView.setVisibility(View.GONE);
					this.listener.activity.emptyText.setVisibility(View.VISIBLE);
				}
				this.listener.activity.setLoading(false);
			}
		}
	}
}
