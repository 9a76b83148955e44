/*
 * Starts an in-app coin reservation and later reports the purchase outcome to the page. runAction
 * reads the item parameters and posts a ReserveCoinsRunnable to the UI thread. It returns
 * NO_RESULT with keepCallback, so the CallbackContext stays in the base class's callbacks map.
 * onActivityResult reads a PurchaseResult from the returned Intent and uses the callback id it
 * carries to find that stored context.
 */
package jp.quatenex.line.barato.channel.plugin;

import android.app.Activity;
import android.content.Intent;

import jp.quatenex.line.barato.activity.coin.ItemPurchaseActivity;
import jp.quatenex.line.barato.activity.coin.PurchaseResult;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.apache.cordova.PluginResult.Status;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringUtils;

public class LineCoin extends LineCordovaPlugin {
	@Override
	public final PluginResult runAction(String action, JSONArray args, CallbackContext callbackContext) {
		PluginResult pluginResult = null;
		if ("reserveCoins".equals(action)) {
			// optJSONObject gives null when the first argument is missing or not an object. The
			// next line then throws, and the base class turns that into an ERROR result.
			JSONObject params = args.optJSONObject(0);
			String channelId = params.optString("channelId");
			String itemName = params.optString("itemName");
			String itemId = params.optString("itemId");
			int coins = params.optInt("amount");
			String itemImageUrl = params.optString("itemImageUrl");

			cordova.getActivity().runOnUiThread(new ReserveCoinsRunnable(this, this, channelId, itemId, itemName, coins, itemImageUrl, callbackContext));

			pluginResult = new PluginResult(Status.NO_RESULT);
			pluginResult.setKeepCallback(true);
		}
		return pluginResult;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 10 is handled. A cancelled activity sends nothing, which leaves the
		// stored callback pending.
		if (requestCode != 10 || resultCode == Activity.RESULT_CANCELED) {
			return;
		}

		PurchaseResult purchaseResult = ItemPurchaseActivity.getPurchaseResult(data);

		String callbackId = purchaseResult.getCallbackId();

		// A successful purchase answers the stored context with the result data. Otherwise, when
		// the result carries a callback id, that context receives NO_RESULT.
		if (purchaseResult.isSuccess()) {
			if(StringUtils.isNotEmpty(callbackId)){
				CallbackContext callbackContext = (CallbackContext)callbacks.get(callbackId);
				if (callbackContext != null) {
					callbackContext.success(purchaseResult.getData());
				}
			} else {
				try {
					if(StringUtils.isNotEmpty(callbackId)){
						CallbackContext callbackContext = (CallbackContext)callbacks.get(callbackId);
						if (callbackContext != null) {
							callbackContext.error(new JSONObject().put("errorCode", purchaseResult.getErrorCode()).put("message", purchaseResult.getErrorMessage()));
						}
					}
				} catch (JSONException e) {
				}
			}
		} else if(StringUtils.isNotEmpty(callbackId)){
			CallbackContext callbackContext = (CallbackContext)callbacks.get(callbackId);
			if (callbackContext != null) {
				callbackContext.sendPluginResult(new PluginResult(Status.NO_RESULT));
			}
		}
	}
}
