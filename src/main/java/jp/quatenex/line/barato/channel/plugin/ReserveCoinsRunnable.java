package jp.quatenex.line.barato.channel.plugin;

import jp.quatenex.line.barato.activity.coin.ItemPurchaseActivity;

import org.apache.cordova.CallbackContext;

/**
 * Opens the coin purchase screen for the channel's item; the purchase comes back to
 * LineCoin.onActivityResult (request code 10) with the page's callback id.
 */
final class ReserveCoinsRunnable implements Runnable
{
	static final int REQUEST_CODE_RESERVE_COINS = 10;

	final LineCoin lineCoin;
	final LineCordovaPlugin plugin;
	final String channelId;
	final String itemId;
	final String itemName;
	final int coins;
	final String itemImageUrl;
	final CallbackContext callbackContext;

	ReserveCoinsRunnable(LineCoin lineCoin, LineCordovaPlugin plugin, String channelId, String itemId, String itemName,
			int coins, String itemImageUrl, CallbackContext callbackContext)
	{
		this.lineCoin = lineCoin;
		this.plugin = plugin;
		this.channelId = channelId;
		this.itemId = itemId;
		this.itemName = itemName;
		this.coins = coins;
		this.itemImageUrl = itemImageUrl;
		this.callbackContext = callbackContext;
	}

	@Override
	public final void run()
	{
		lineCoin.startPluginActivity(plugin, ItemPurchaseActivity.createIntent(plugin.cordova.getActivity(), channelId, itemId,
				itemName, coins, itemImageUrl, callbackContext.getCallbackId()), REQUEST_CODE_RESERVE_COINS);
	}
}
