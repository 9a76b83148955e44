/*
 * Shows a paged list of theme presents and switches between a received box and a sent box with two
 * buttons. showType resets the list and offset, toggles the buttons and calls loadItems. loadItems
 * asks the shop executor for the page at offset times 20 and hands the reply to a
 * PresentBoxLoader. loadingFlag records whether more pages may follow, and updateFooter shows the
 * list footer as ready, loading or failed. The retry view is inflated from a stub the first time
 * it is needed.
 */
package jp.quatenex.line.barato.activity.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.shop.sticker.StickerLoadState;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.RetryErrorView;

import unnamed.AnalyticsTracker;
import unnamed.ImageManager;
import unnamed.ReceivedPresentRequest;
import unnamed.SentPresentRequest;
import unnamed.ShopRequestExecutor;
import unnamed.ShopType;

public class ShopPresentBoxActivity extends BaseActivity
{
	ListView listView;
	View emptyView;
	TextView emptyText;
	ShopItemListAdapter adapter;
	RetryErrorView retryErrorView;
	/**
	 * Set by showType only for a known state; loadItems and the item click listener branch on it.
	 */
	PresentBoxState currentType;
	View footerView;
	private Button receivedButton;
	private Button sentButton;
	private ImageManager cache;
	private ArrayList items = new ArrayList();
	/**
	 * Page index, not an item count; each page holds 20 items.
	 */
	int offset = 0;
	/**
	 * Null until the first setLoading call; true means another page may be requested.
	 */
	AtomicBoolean loadingFlag = null;
	private AdapterView.OnItemClickListener itemClickListener = new ShopPresentBoxItemClickListener(this);

	// inflates the retry view from its stub on first use
	static void inflateRetryErrorView(ShopPresentBoxActivity paramActivity)
	{
		// Only the first call inflates; later calls find the field set and do nothing, and a
		// missing stub leaves it null, so callers check it.
		if (paramActivity.retryErrorView == null)
		{
			ViewStub localViewStub = (ViewStub)paramActivity.findViewById(2131626552);
			if (localViewStub != null)
			{
				paramActivity.retryErrorView = ((RetryErrorView)localViewStub.inflate());
				if (paramActivity.retryErrorView != null)
					paramActivity.retryErrorView.setOnClickListener(new PresentBoxRetryClickListener(paramActivity));
			}
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		setContentView(2130903695);
		this.cache = new ImageManager(this.context);
		findViewById(2131626611).setBackgroundColor(getResources().getColor(2131558682));
		((Header)findViewById(2131623953)).setTitle(getString(2131167978));
		this.receivedButton = ((Button)findViewById(2131626613));
		this.receivedButton.setOnClickListener(new ReceivedButtonClickListener(this));
		this.sentButton = ((Button)findViewById(2131626614));
		this.sentButton.setOnClickListener(new SentButtonClickListener(this));
		this.listView = ((ListView)findViewById(2131626498));
		// Inflated without a parent and added once; this class never removes it, only hides or
		// shows it.
		this.footerView = LayoutInflater.from(this).inflate(2130903648, null);
		this.listView.addFooterView(this.footerView);
		this.footerView.setVisibility(View.GONE);
		this.adapter = new ShopItemListAdapter(this, PresentBoxState.PRESENT_BOX_RECEIVED, this.cache, new PresentBoxAdapterListener(this));
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(this.itemClickListener);
		this.emptyView = findViewById(2131626550);
		this.emptyText = ((TextView)findViewById(2131626551));
		ThemeManager.applyToActivity(this, ThemeKey.MAIN_TAB_BAR);
		// The intent may ask to open on the sent box; otherwise the received box comes first.
		boolean startSent = getIntent().getBooleanExtra("startSentType", false);
		showType(startSent ? PresentBoxState.PRESENT_BOX_SENT : PresentBoxState.PRESENT_BOX_RECEIVED);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		AnalyticsTracker.getInstance().trackScreen("theme_settings_giftbox");
	}

	final void showType(PresentBoxState paramPresentBoxState)
	{
		// Every switch starts from an empty list at page 0, with the list hidden until results
		// arrive.
		this.listView.setVisibility(View.GONE);
		this.emptyText.setVisibility(View.GONE);
		if (this.retryErrorView != null)
			this.retryErrorView.setVisibility(View.GONE);
		this.emptyView.setVisibility(View.VISIBLE);
		this.offset = 0;
		if (this.adapter != null)
			this.adapter.clear();
		switch (paramPresentBoxState)
		{
		case PRESENT_BOX_RECEIVED:
			this.items.clear();
			this.receivedButton.setEnabled(false);
			this.sentButton.setEnabled(true);
			break;
		case PRESENT_BOX_SENT:
			this.receivedButton.setEnabled(true);
			this.sentButton.setEnabled(false);
			break;
		// Any other state loads nothing and leaves the adapter type and currentType unchanged.
		default:
			return;
		}
		this.adapter.setType(paramPresentBoxState);
		this.currentType = paramPresentBoxState;
		loadItems();
	}

	final void loadItems()
	{
		PresentBoxLoader localPresentBoxLoader = new PresentBoxLoader(this);
		switch (this.currentType)
		{
		case PRESENT_BOX_RECEIVED:
			// Example: offset 2 requests items starting at 40.
			ShopRequestExecutor.getInstance().execute(new ReceivedPresentRequest(ShopType.THEME, this.offset * 20), localPresentBoxLoader);
			break;
		case PRESENT_BOX_SENT:
			ShopRequestExecutor.getInstance().execute(new SentPresentRequest(ShopType.THEME, this.offset * 20), localPresentBoxLoader);
			break;
		default:
			break;
		}
	}

	final void retryLoad()
	{
		// With the flag null or false, nothing is reloaded and the footer is left as it is.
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
			// compareAndSet succeeds only when the value actually flips, so repeated calls with
			// the same value leave the footer alone; the first call always updates it.
			i = this.loadingFlag.compareAndSet(!paramBoolean, paramBoolean) ? 1 : 0;
		}
		if (i != 0)
		{
			// True shows the footer in its ready state; false hides it.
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
			// Needs a non-null state whenever the footer is being shown, since the switch reads
			// it.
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
			// The item click listener reads this tag to tell whether a footer tap should retry.
			this.footerView.setTag(paramStickerLoadState);
			this.footerView.setVisibility(View.VISIBLE);
		}
		else if (this.footerView != null)
		{
			this.footerView.setVisibility(View.GONE);
		}
	}
}
