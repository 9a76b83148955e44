/*
 * Applies the outcome of one present box page load to the host activity's views, and does nothing
 * once the activity is finishing. A maintenance-mode error opens the expiry dialog. Any other
 * error shows the retry view when no page has loaded yet, or marks the footer failed otherwise. A
 * successful page is appended to the adapter and advances offset by one, so offset counts loaded
 * pages, not items.
 */
package jp.quatenex.line.barato.activity.shop;

import java.util.List;

import jp.quatenex.line.barato.activity.shop.sticker.StickerLoadState;
import jp.quatenex.line.barato.util.DialogHelper;

import unnamed.PurchaseRecordList;
import unnamed.ShopException;
import android.view.View;

final class LoadResultRunnable implements Runnable
{
	final PresentBoxLoader host;
	final Throwable error;
	final PurchaseRecordList response;

	LoadResultRunnable(PresentBoxLoader presentboxloader, Throwable throwable, PurchaseRecordList presentboxresponse)
	{
		host = presentboxloader;
		error = throwable;
		response = presentboxresponse;
	}

	@Override
	public final void run()
	{
		if (!host.activity.isFinishing())
		{
			if (error != null)
			{
				if (error instanceof ShopException)
				{
					ShopException shopexception = (ShopException)error;
					switch (shopexception.code) {
						case SERVICE_IN_MAINTENANCE_MODE:
							DialogHelper.showExpiryDialog(host.activity, shopexception);
							return;
						default:
							break;
					}
				}
				// A failure on the first page hides both the list and the empty view in favour of
				// the retry view, which is inflated on demand and may still be null afterwards.
				if (host.activity.offset == 0)
				{
					host.activity.emptyView.setVisibility(View.GONE);
					host.activity.listView.setVisibility(View.GONE);
					ShopPresentBoxActivity.inflateRetryErrorView(host.activity);
					if (host.activity.retryErrorView != null)
					{
						host.activity.retryErrorView.setVisibility(View.VISIBLE);
						return;
					}
				} else
				{
					host.activity.updateFooter(true, StickerLoadState.FAIL);
					return;
				}
			} else
			if (response != null)
			{
				List records = response.purchaseRecords;
				host.activity.emptyView.setVisibility(View.GONE);
				if (records != null && records.size() > 0)
				{
					host.activity.offset = host.activity.offset + 1;
					host.activity.adapter.addItems(records);
					host.activity.listView.setVisibility(View.VISIBLE);
					host.activity.emptyText.setVisibility(View.GONE);
					// Passes true only when exactly 20 records arrived: 20 records give true, 7
					// give false.
					host.activity.setLoading(records.size() == 20);
					return;
				}
				// An empty result shows the empty message only on the first page; on later pages
				// the rows already in the list are left as they are.
				if (host.activity.offset == 0)
				{
					host.activity.listView.setVisibility(View.GONE);
					if (host.activity.currentType == PresentBoxState.PRESENT_BOX_RECEIVED)
					{
						host.activity.emptyText.setText(2131167974);
					} else
					{
						host.activity.emptyText.setText(2131167975);
					}
					host.activity.emptyText.setVisibility(View.VISIBLE);
				}
				host.activity.setLoading(false);
				return;
			}
		}
	}
}
