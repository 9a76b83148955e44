/*
 * Shows the paged history of theme purchases in a list whose footer reports the paging state.
 * onCreate builds the list and adapter and loads page 0. loadItems requests the page at offset
 * times 20 and hands the reply to a PurchaseHistoryLoader, which fills the list and calls
 * setLoading. A failed-footer tap calls retryLoad, and a detail screen returning with code 77 and
 * result -1 reloads from page 0. The image cache is paused on pause and cancelled and flushed on
 * destroy.
 */
package jp.quatenex.line.barato.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.shop.sticker.ItemUpdater;
import jp.quatenex.line.barato.activity.shop.sticker.StickerLoadState;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.RetryErrorView;
import jp.quatenex.line.barato.util.ActivityHelper;

import unnamed.AnalyticsTracker;
import unnamed.ImageManager;
import unnamed.ProductType;
import unnamed.PurchaseHistoryRequest;
import unnamed.ShopRequestExecutor;

public class ShopPurchaseHistoryAcitivty extends BaseActivity
{
	ListView listView;
	/**
	 * Visible while the first page loads; the result task hides it once a page or a first-page
	 * error arrives.
	 */
	View footerPlaceholder;
	TextView emptyText;
	ShopItemListAdapter adapter;
	RetryErrorView retryErrorView;
	View footerView;
	private ImageManager cache;
	final PresentBoxState listType = PresentBoxState.PURCHASE_HISTORY;
	/**
	 * Counts loaded pages; PurchaseHistoryResultTask advances it after each non-empty page.
	 */
	int offset = 0;
	/**
	 * Null until the first result; it stays true while the last page was full, and only then does
	 * retryLoad reload.
	 */
	AtomicBoolean loadingFlag = null;
	private AdapterView.OnItemClickListener itemClickListener = new ShopPurchaseHistoryItemClickListener(this);

	// inflates the retry view from its stub on first use
	static void inflateRetryErrorView(ShopPurchaseHistoryAcitivty paramActivity)
	{
		// Inflates at most once; a missing stub leaves the field null, so callers check it before
		// use.
		if (paramActivity.retryErrorView == null)
		{
			ViewStub localViewStub = (ViewStub)paramActivity.findViewById(2131626552);
			if (localViewStub != null)
			{
				paramActivity.retryErrorView = ((RetryErrorView)localViewStub.inflate());
				if (paramActivity.retryErrorView != null)
					paramActivity.retryErrorView.setOnClickListener(new PurchaseHistoryRetryClickListener(paramActivity));
			}
		}
	}

	public static Intent createIntent(Context paramContext)
	{
		// Returns null for a null context instead of building an intent.
		return paramContext != null ? new Intent(paramContext, ShopPurchaseHistoryAcitivty.class) : null;
	}

	@Override
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		this.cache = new ImageManager(this.context);
		setContentView(2130903687);
		ActivityHelper.init(this);
		findViewById(2131626499).setBackgroundColor(getResources().getColor(2131558682));
		((Header)findViewById(2131623953)).setTitle(getString(2131167995));
		this.listView = ((ListView)findViewById(2131626498));
		this.footerView = LayoutInflater.from(this).inflate(2130903648, null);
		this.listView.addFooterView(this.footerView);
		this.footerView.setVisibility(View.GONE);
		this.footerPlaceholder = findViewById(2131626550);
		// Made visible before the first request so the screen is not blank while page 0 loads.
		this.footerPlaceholder.setVisibility(View.VISIBLE);
		this.emptyText = ((TextView)findViewById(2131626551));
		this.emptyText.setText(2131167994);
		this.adapter = new ShopItemListAdapter(this, PresentBoxState.PURCHASE_HISTORY, this.cache, new PurchaseHistoryAdapterListener(this));
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(this.itemClickListener);
		ThemeManager.applyToActivity(this, ThemeKey.MAIN_TAB_BAR);
		loadItems();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		AnalyticsTracker.getInstance().trackScreen("theme_settings_purchasehistory");
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (this.cache != null)
			this.cache.pauseAll();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Clears and drops the adapter, then cancels and flushes the image cache.
		if (this.adapter != null)
		{
			this.adapter.clear();
			this.adapter = null;
		}
		releaseResources();
		if (this.cache != null)
		{
			this.cache.cancelAll();
			this.cache.flushAll();
		}
	}

	@Override
	protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
	{
		// Only request code 77, the one the item click listener uses for the detail screen,
		// together with result -1 restarts from page 0 with an emptied adapter.
		if ((paramInt1 == 77) && (paramInt2 == -1))
		{
			this.footerPlaceholder.setVisibility(View.VISIBLE);
			this.offset = 0;
			if (this.adapter != null)
				this.adapter.clear();
			loadItems();
		}
	}

	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
	{
		switch (paramInt)
		{
		// For key code 4, pending item updates are cancelled before the default key handling runs;
		// other keys go straight to the superclass.
		case 4:
			ItemUpdater.getInstance().cancelUpdates();
			break;
		default:
			break;
		}
		return super.onKeyDown(paramInt, paramKeyEvent);
	}

	final void loadItems()
	{
		PurchaseHistoryLoader localLoader = new PurchaseHistoryLoader(this);
		// Example: offset 1 requests items from 20.
		ShopRequestExecutor.getInstance().execute(new PurchaseHistoryRequest(ProductType.THEME, this.offset * 20), localLoader);
	}

	final void retryLoad()
	{
		if ((this.loadingFlag != null) && (this.loadingFlag.get()))
		{
			updateFooter(true, StickerLoadState.LOADING);
			loadItems();
		}
	}

	final void setLoading(boolean paramBoolean)
	{
		int i;
		if (this.loadingFlag == null)
		{
			this.loadingFlag = new AtomicBoolean(paramBoolean);
			i = 1;
		}
		else
		{
			// The footer changes only on the first call or when compareAndSet flips the value, so
			// repeated calls with the same value are ignored.
			i = this.loadingFlag.compareAndSet(!paramBoolean, paramBoolean) ? 1 : 0;
		}
		if (i != 0)
		{
			if (paramBoolean)
				updateFooter(true, StickerLoadState.READY);
			else
				updateFooter(false, null);
		}
	}

	final void updateFooter(boolean paramBoolean, StickerLoadState paramStickerLoadState)
	{
		if (paramBoolean)
		{
			ProgressBar localProgressBar = (ProgressBar)this.footerView.findViewById(2131626321);
			TextView localTextView = (TextView)this.footerView.findViewById(2131626322);
			switch (paramStickerLoadState)
			{
			case READY:
				localTextView.setText(2131167950);
				localProgressBar.setVisibility(View.GONE);
				break;
			case LOADING:
				localTextView.setText(2131167952);
				localProgressBar.setVisibility(View.VISIBLE);
				break;
			case FAIL:
				localTextView.setText(2131167967);
				localProgressBar.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			this.footerView.setTag(paramStickerLoadState);
			// This footer is removed from the list when hidden, so it has to be added again before
			// being shown.
			if (this.listView.getFooterViewsCount() == 0)
				this.listView.addFooterView(this.footerView);
			this.footerView.setVisibility(View.VISIBLE);
		}
		else if (this.footerView != null)
		{
			this.footerView.setVisibility(View.GONE);
			// Once removed, the footer no longer counts as a list row, so taps can only reach
			// product rows.
			this.listView.removeFooterView(this.footerView);
		}
	}
}
