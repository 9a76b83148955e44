/*
 * Screen for buying one channel item or sticker package from the user's balance. onCreate reads
 * the mode and its extras from the intent, and the first onResume starts loadItemData, whose
 * callbacks fill the view through showItemInfo and start a purchase check. startPurchase either
 * fetches the balance on a thread through ItemFetchTask or, after a confirmed result from request
 * code 1, requests charges. updateBalanceView then shows the purchase button or the charge button,
 * depending on whether item.balance covers itemPrice. handleError sends message 4 with a
 * maintenance end time, or empty message 3 otherwise.
 */
package jp.quatenex.line.barato.activity.coin;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.shop.sticker.ItemUpdater;
import jp.quatenex.line.barato.activity.shop.sticker.StickerDownloadCallback;
import jp.quatenex.line.barato.activity.shop.sticker.ListItem;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.util.ActivityHelper;
import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.PurchaseManager;
import unnamed.ChannelService;
import unnamed.StringCallback2;
import unnamed.ImageManager;
import unnamed.IconImageRequest;
import unnamed.ImageType;
import unnamed.StickerResource;
import unnamed.ErrorCode;
import unnamed.ServiceException;
import unnamed.StringUtils;

public class ItemPurchaseActivity extends BaseActivity
{
	final Handler handler = new ItemPurchaseHandler(this);
	ListItem stickerItem;
	String channelId;
	String itemId;
	String itemName;
	int itemPrice;
	String iconId;
	private String iconUrl;
	String title;
	String callbackId;
	private ImageManager imageLoader;
	private View.OnClickListener purchaseListener;
	/**
	 * True until the first onResume starts loading, so later resumes do not reload.
	 */
	private boolean needsLoad;
	private ItemUpdater stickerManager;
	private StickerDownloadCallback stickerListener;
	private View.OnClickListener chargeListener;
	private ImageView channelIconView;
	ItemType purchaseMode;
	StringCallback2 dataCallback;
	/**
	 * Latest fetched balance; null means none is loaded, which lets StickerPurchaseListener start
	 * a fetch, and onActivityResult clears it to force a refresh.
	 */
	jp.quatenex.line.barato.model.PaymentInfo item;
	private DImageView stickerIconView;
	private TextView titleView;
	private TextView nameView;
	private TextView priceView;
	private long stickerId;
	/**
	 * Set when request code 1 returns RESULT_OK; it makes the next startPurchase request charges
	 * instead of fetching the balance.
	 */
	private boolean pendingResult;
	/** Shown while a purchase is reserved; PurchaseResultCallback hides it. */
	ProgressDialog loadingView;

	public ItemPurchaseActivity()
	{
		needsLoad = true;
		stickerListener = new StickerPurchaseListener(this);
		chargeListener = new ChargeClickListener(this);
		purchaseListener = new PurchaseClickListener(this);
		dataCallback = new PurchaseResultCallback(this);
		pendingResult = false;
	}

	/**
	 * Reads the PurchaseResult stored under "result" in a returned intent; a different
	 * Serializable stored there makes the cast throw ClassCastException.
	 */
	public static final PurchaseResult getPurchaseResult(Intent i)
	{
		PurchaseResult result = (PurchaseResult)i.getSerializableExtra("result");
		return result;
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		boolean isVaildParam = true;
		super.onCreate(savedInstanceState);
		setContentView(0x7f0300de);
		ActivityHelper.initialize(this);
		imageLoader = new ImageManager(context);
		Intent i = getIntent();
		// Each mode needs its own extras: a sticker id of -1, the default when the extra is
		// absent, or an empty channel id marks the launch as invalid.
		purchaseMode = ItemType.fromName(i.getStringExtra("purchaseItemMode"));
		switch (purchaseMode)
		{
		default:
			break;

		case STICKER_ITEM:
			stickerId = i.getLongExtra("stickerId", -1L);
			if (stickerId == -1L)
				isVaildParam = false;
			break;

		case CHANNEL_ITEM:
			channelId = i.getStringExtra("channelId");
			if (StringUtils.isEmpty(channelId))
				isVaildParam = false;
			else
			{
				itemId = i.getStringExtra("item_id");
				itemName = i.getStringExtra("item_name");
				itemPrice = i.getIntExtra("item_price", -1);
				iconUrl = i.getStringExtra("item_icon");
				callbackId = i.getStringExtra("EXTRA_CALLBACK_ID");
			}
			break;
		}
		// finish only schedules closing, so the view setup below still runs.
		if (!isVaildParam)
			finish();
		Header header = (Header)findViewById(0x7f0e0011);
		header.setTitle(getString(0x7f0705ab));
		titleView = (TextView)findViewById(0x7f0e041e);
		titleView.setText("");
		nameView = (TextView)findViewById(0x7f0e041f);
		nameView.setText("");
		priceView = (TextView)findViewById(0x7f0e0421);
		priceView.setText("");
		channelIconView = (ImageView)findViewById(0x7f0e041c);
		channelIconView.setVisibility(View.INVISIBLE);
		stickerIconView = (DImageView)findViewById(0x7f0e041d);
		stickerIconView.setVisibility(View.GONE);
	}

	protected void onResume()
	{
		super.onResume();
		if (needsLoad)
		{
			needsLoad = false;
			loadItemData();
		}
	}

	protected void onPause()
	{
		super.onPause();
		// Pending image requests are cancelled whenever the screen leaves the foreground.
		imageLoader.cancelAll();
	}

	protected void onDestroy()
	{
		super.onDestroy();
		// A null mode makes late sticker callbacks return early in StickerPurchaseListener.
		purchaseMode = null;
		stickerManager = null;
		stickerItem = null;
		imageLoader.pauseAll();
		imageLoader.flushAll();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request code 1 with RESULT_OK (-1) shows the view that updateBalanceView later hides,
		// hides the three other panels and clears item. It then sets pendingResult before calling
		// startPurchase, so that call requests charges.
		switch (requestCode)
		{
		case 1: // '\001'
			if (resultCode == -1)
			{
				pendingResult = true;
				findViewById(0x7f0e0425).setVisibility(View.VISIBLE);
				findViewById(0x7f0e0422).setVisibility(View.GONE);
				findViewById(0x7f0e0423).setVisibility(View.GONE);
				findViewById(0x7f0e0424).setVisibility(View.GONE);
				item = null;
				startPurchase();
			}
			break;
		}
	}

	final void showItemInfo()
	{
		switch (purchaseMode)
		{
		case CHANNEL_ITEM:
		{
			titleView.setText(title);
			nameView.setText(itemName);
			// %1$,3d groups thousands with a minimum width of 3; for example, 1200 becomes "1,200"
			// and 5 becomes "  5".
			priceView.setText(String.format("%1$,3d", Integer.valueOf(itemPrice)));
			// The icon URL from the intent takes precedence; iconId is used only when it is null.
			IconImageRequest request = iconUrl != null ? new IconImageRequest(iconUrl, ImageManager.defaultSize, ImageType.APP2APP_ICON_DETAIL)
					: new IconImageRequest(iconId, ImageManager.defaultSize, ImageType.APP2APP_ICON_DETAIL);
			imageLoader.loadSticker(channelIconView, request, null);
			channelIconView.setVisibility(View.VISIBLE);
			break;
		}
		case STICKER_ITEM:
			// stickerItem stays null until StickerPurchaseListener stores a loaded package, so
			// nothing is drawn before that.
			if (stickerItem != null)
			{
				StickerResource request = StickerResource.create(stickerItem.getPackageId(), stickerItem.getVersion(), null);
				imageLoader.loadSticker(stickerIconView, request, null);
				stickerIconView.setVisibility(View.VISIBLE);
				titleView.setText(stickerItem.getProviderName());
				nameView.setText(stickerItem.getName());
				priceView.setText(String.format("%1$,3d", Integer.valueOf(stickerItem.getPrice())));
			}
			break;
		default:
			break;
		}
	}

	final void loadItemData()
	{
		switch (purchaseMode)
		{
		case CHANNEL_ITEM:
			ChannelService.getInstance();
			// Channel mode loads through ChannelService with ItemPurchaseCallback; sticker mode
			// looks up one ItemUpdater, keeps it until onDestroy, and reports to stickerListener.
			ChannelService.getChannelInfo(channelId, new ItemPurchaseCallback(this));
			break;
		case STICKER_ITEM:
			if (stickerManager == null)
				stickerManager = ItemUpdater.getInstance();
			stickerManager.loadPackage(stickerId, stickerListener);
			break;
		default:
			break;
		}
	}

	final void handleError(Exception e)
	{
		// Only maintenance errors carry the endTime sent with message 4.
		if (e instanceof ServiceException && ((ServiceException)e).code == ErrorCode.MAINTENANCE_ERROR)
		{
			String endTime = (String)((ServiceException)e).parameterMap.get("endTime");
			handler.sendMessage(Message.obtain(handler, 4, endTime));
		} else
		{
			handler.sendEmptyMessage(3);
		}
	}

	final void showLoadError()
	{
		// Hides the content, shows the error view, and gives both views to the retry button's
		// listener.
		View contentView = findViewById(0x7f0e041b);
		contentView.setVisibility(View.GONE);
		View errorView = findViewById(0x7f0e0426);
		errorView.setVisibility(View.VISIBLE);
		((Button)findViewById(0x7f0e0442)).setOnClickListener(new PurchaseButtonClickListener(this, contentView, errorView));
	}

	// Shows either the purchase button or the charge button, depending on whether the balance covers the price
	final void updateBalanceView()
	{
		// item must be set before this runs, because item.balance is read without a null check.
		findViewById(0x7f0e0425).setVisibility(View.GONE);
		View purchaseView = findViewById(0x7f0e0422);
		View chargeView = findViewById(0x7f0e0423);
		// A balance equal to the price counts as enough; for example, a balance of 500 against a
		// price of 500 shows the purchase button.
		if (item.balance >= itemPrice)
		{
			purchaseView.setVisibility(View.VISIBLE);
			chargeView.setVisibility(View.GONE);
			// Both branches build the same label; for example, a balance of 12345 gives the label
			// string followed by " 12,345".
			String balanceText = String.format("%1$s %2$,3d", getString(0x7f0705a9), Integer.valueOf(item.balance));
			((TextView)findViewById(0x7f0e0427)).setText(balanceText);
			((Button)findViewById(0x7f0e0428)).setOnClickListener(purchaseListener);
		} else
		{
			purchaseView.setVisibility(View.GONE);
			chargeView.setVisibility(View.VISIBLE);
			String balanceText = String.format("%1$s %2$,3d", getString(0x7f0705a9), Integer.valueOf(item.balance));
			((TextView)findViewById(0x7f0e0429)).setText(balanceText);
			((Button)findViewById(0x7f0e042a)).setOnClickListener(chargeListener);
		}
	}

	final void startPurchase()
	{
		// After a confirmed result, the charge request is made once and the flag is cleared, so
		// any later call falls back to a balance fetch on a new thread.
		if (pendingResult)
		{
			ItemLoadCallback callback = new ItemLoadCallback(this);
			PurchaseManager.getInstance().requestCharges(1, System.currentTimeMillis(), 3, callback);
			pendingResult = false;
		} else
		{
			ItemFetchTask task = new ItemFetchTask(this);
			new Thread(task).start();
		}
	}

	/**
	 * Builds a channel-item launch intent; its keys must match those read in onCreate.
	 */
	public static final Intent createIntent(Context context, String channelId, String itemId, String itemName, int itemPrice, String iconUrl, String callbackId)
	{
		Intent intent = new Intent(context, jp.quatenex.line.barato.activity.coin.ItemPurchaseActivity.class);
		intent.putExtra("purchaseItemMode", ItemType.CHANNEL_ITEM.name());
		intent.putExtra("channelId", channelId);
		intent.putExtra("item_id", itemId);
		intent.putExtra("item_name", itemName);
		intent.putExtra("item_price", itemPrice);
		intent.putExtra("item_icon", iconUrl);
		intent.putExtra("EXTRA_CALLBACK_ID", callbackId);
		return intent;
	}
}
