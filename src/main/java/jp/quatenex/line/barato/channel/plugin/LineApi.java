/*
 * Handles channel-page actions for sending text messages, saving images, reading the advertising
 * ID, creating home-screen shortcuts, reporting analytics events and comparing phone-number
 * endings. Quick actions answer at once with OK or ERROR. Slow ones are handed to
 * ThreadPoolManager or MessageSender and return NO_RESULT with keepCallback set, so the base class
 * keeps the CallbackContext registered for the later reply. Message replies are JSON objects that
 * echo the caller's transId, with result 0 or -1 from the two static builders. An unmatched action
 * falls through to a null return, which the base class reports as INVALID_ACTION.
 */
package jp.quatenex.line.barato.channel.plugin;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.model.UserProfile;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.apache.cordova.PluginResult.Status;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.AccountManager;
import unnamed.MessageSender;
import unnamed.StringUtils;

public class LineApi extends LineCordovaPlugin {

	@Override
	public final PluginResult runAction(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		PluginResult pluginResult = null;
		if ("sendTextMessage".equals(action)) {
			JSONObject params = args.optJSONObject(0);
			int transactionId = params.optInt("transId");
			JSONArray mids = params.optJSONArray("mids");
			String body = params.optString("text");
			params.optBoolean("group", false);

			// Missing text or a missing recipient array is answered synchronously with the -1
			// error object, still under Status.OK, so the caller must read the failure from the
			// payload.
			if (StringUtils.isEmpty(body) || mids == null) {
				pluginResult = new PluginResult(Status.OK, buildErrorResult(transactionId));
				return pluginResult;
			}

			int size = mids.length();
			List<String> sendList = new ArrayList<String>();
			// Blank entries are dropped, so ["a","","b"] sends only to "a" and "b".
			for (int i=0; i < size; i++) {
				String to = mids.optString(i);
				if (StringUtils.isNotEmpty(to)) {
					sendList.add(to);
				}
			}
			// The non-empty check is needed because sendTextToMembers calls next() on the iterator
			// at once, and next() throws on an empty one.
			if (sendList.size() > 0) {
				sendTextToMembers(callbackContext.getCallbackId(), transactionId, body, sendList.iterator(), callbackContext);
			}
			pluginResult = new PluginResult(Status.NO_RESULT);
			pluginResult.setKeepCallback(true);
		} else if ("saveImageToAlbum".equals(action)) {
			final String imageUrl = args.getJSONObject(0).optString("downloadUrl");
			if (StringUtils.isEmpty(imageUrl)) {
				// An empty downloadUrl is answered at once with a status object, and no download
				// is started.
				pluginResult = new PluginResult(Status.OK, new JSONObject().put("status", 3));
			} else {
				ThreadPoolManager.execute(new SaveImageRunnable(this, callbackContext, imageUrl, this));
				pluginResult = new PluginResult(Status.NO_RESULT);
				pluginResult.setKeepCallback(true);
			}
		} else if ("getAdvertisingId".equals(action)) {
			ThreadPoolManager.execute(new AdvertisingIdRunnable(this, callbackContext));
			pluginResult = new PluginResult(Status.NO_RESULT);
			pluginResult.setKeepCallback(true);
		} else if ("createHomeShortcutIcon".equals(action)) {
			final JSONObject params = args.getJSONObject(0);
			final String iconUrl = params.optString("iconUrl");
			final String linkPath = params.optString("linkPath");
			final String label = params.optString("label");

			ThreadPoolManager.execute(new LoadImageRunnable(this, this, iconUrl, linkPath, label, callbackContext));
			pluginResult = new PluginResult(Status.NO_RESULT);
			pluginResult.setKeepCallback(true);
		} else if ("sendGAScreenName".equals(action)) {
			String screenName = args.getString(0);
			if (!TextUtils.isEmpty(screenName)) {
				// Screen names get the same "ch." prefix that handleGaEvent adds to category,
				// action and label.
				AnalyticsTracker.getInstance().trackScreen("ch." + screenName);
				pluginResult = new PluginResult(Status.OK);
			} else {
				pluginResult = new PluginResult(Status.ERROR);
			}
		} else if ("sendGAEvent".equals(action)) {
			pluginResult = handleGaEvent(args);
		} else if ("checkTelNumber".equals(action)) {
			String testTelNumber = args.getString(0);
			int digit = args.getInt(1);
			boolean check = false;
			if (!TextUtils.isEmpty(testTelNumber)) {
				// A non-positive or too-large digit count makes the whole test number the compared
				// suffix; "1234" with digit 0 or 9 compares all four characters.
				if (digit <= 0 || testTelNumber.length() < digit) {
					digit = testTelNumber.length();
				}
				UserProfile currentUser = AccountManager.getCurrentUser();
				if (currentUser == null) {
					return new PluginResult(Status.OK, false);
				}
				String phoneNumber = currentUser.getPhone();
				if (TextUtils.isEmpty(phoneNumber)) {
					return new PluginResult(Status.OK, false);
				}
				// Dashes are removed from the stored number first, so a stored "12-34-56" becomes
				// "123456", and a test of "456" with digit 3 matches.
				String plainNumber = phoneNumber.replace("-", "");
				// A stored number shorter than the suffix gives false instead of a comparison of
				// fewer characters.
				if (plainNumber.length() < digit) {
					return new PluginResult(Status.OK, false);
				}
				// compare only the last "digit" characters of both numbers
				if (!TextUtils.isEmpty(plainNumber) && !TextUtils.isEmpty(testTelNumber)) {
					int beginIndex = testTelNumber.length() - digit;
					String testLastDigit = testTelNumber.substring(beginIndex < 0 ? testTelNumber.length() : beginIndex);
					beginIndex = plainNumber.length() - digit;
					String lastDigit = plainNumber.substring(beginIndex < 0 ? plainNumber.length() : beginIndex);
					check = testLastDigit.equals(lastDigit);
				}
			}
			pluginResult = new PluginResult(Status.OK, check);
		}
		return pluginResult;
	}

	/**
	 * Sends to the next recipient only. The same iterator, the body, the transaction id and the
	 * callback id and context are passed to SendTextCallback together with this plugin. The
	 * iterator must have an element left.
	 */
	final void sendTextToMembers(String callbackId, int transactionId, String body, Iterator<String> to, CallbackContext callbackContext) {
		MessageSender sender = MessageSender.getInstance();
		String toId = to.next();

		sender.sendText(body, toId, new SendTextCallback(this, callbackContext, transactionId, to, callbackId, body));
	}

	/**
	 * The error payload echoes the caller's transId with result -1. buildSuccessResult below
	 * builds the same shape with 0.
	 */
	static JSONObject buildErrorResult(int transactionId) throws JSONException {
		JSONObject resJson = new JSONObject();
		resJson.put("transId", transactionId);
		resJson.put("result", -1);
		return resJson;
	}


	static JSONObject buildSuccessResult(int transactionId) throws JSONException {
		JSONObject resJson = new JSONObject();
		resJson.put("transId", transactionId);
		resJson.put("result", 0);
		return resJson;
	}

	private static PluginResult handleGaEvent(JSONArray args) throws JSONException {
		PluginResult pluginResult;
		String category = args.getString(0);
		String action = args.getString(1);

		String label;
		try {
			// Label and value are optional trailing arguments. A missing or unconvertible entry
			// leaves label null and value -1 instead of failing the whole call.
			label = args.getString(2);
		} catch (JSONException e) {
			label = null;
		}

		long value;
		try {
			value = args.getLong(3);
		} catch (JSONException e) {
			value = -1;
		}

		if (TextUtils.isEmpty(category) || TextUtils.isEmpty(action)) {
			pluginResult = new PluginResult(Status.ERROR);
		} else {
			if (!TextUtils.isEmpty(label)) {
				label = "ch." + label;
			} else {
				label = null;
			}

			// Only non-negative values are tracked. The -1 default, or any negative number, is
			// passed as null.
			if (value > -1) {
				AnalyticsTracker.getInstance().trackEvent("ch." + category, "ch." + action, label, Long.valueOf(value));
			} else {
				AnalyticsTracker.getInstance().trackEvent("ch." + category, "ch." + action, label, null);
			}
			pluginResult = new PluginResult(Status.OK);
		}
		return pluginResult;
	}
}
