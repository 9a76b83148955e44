/*
 * Lets the channel page drive the title bar of ChannelBrowserActivity. The page can change or
 * update the header, show or hide it, read and edit the header page stack, check the app version
 * and set the screen orientation. Each call first registers this plugin as the activity's title
 * bar. View changes are posted to the UI thread as runnables, while the JSON reply is built on the
 * calling thread. registerTitleBarCallback stores a long-lived callback that onClick later uses to
 * report title-bar taps.
 */
package jp.quatenex.line.barato.channel.plugin;

import android.content.pm.ActivityInfo;
import android.os.Build;

import java.util.List;

import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.activity.channel.ChannelBrowserActivity;
import jp.quatenex.line.barato.activity.channel.navigationbar.HeaderPage;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.apache.cordova.PluginResult.Status;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NumberParser;
import unnamed.StringUtils;

public class LineTitleBar extends LineCordovaPlugin {
	private CallbackContext titleBarCallback = null;

	// weights of the dot-separated parts of a version string
	private final long[] versionWeights = { 1000000, 10000, 100, 1 };

	@Override
	public final PluginResult runAction(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		PluginResult pluginResult = null;
		// A finishing activity gets a null result, which the base class reports as INVALID_ACTION.
		if (((ChannelBrowserActivity) this.cordova.getActivity()).isFinishing()) {
			return null;
		}

		((ChannelBrowserActivity) this.cordova.getActivity()).setTitleBar(this);
		if ("changeTitleBar".equals(action)) {
			pluginResult = new PluginResult(Status.OK, new JSONObject().put("result", true));
		} else if ("updateTitleBar".equals(action)) {
			JSONObject jsonObject = args.optJSONObject(0);
			((ChannelBrowserActivity) this.cordova.getActivity()).saveHeaderType(jsonObject);
			// The header JSON is saved on the activity synchronously, before the posted UI update
			// runs.
			this.cordova.getActivity().runOnUiThread(new UpdateTitleBarRunnable(this, jsonObject));
			pluginResult = new PluginResult(Status.NO_RESULT);
		} else if ("showTitleBar".equals(action)) {
			this.cordova.getActivity().runOnUiThread(new ShowTitleBarRunnable(this));
			pluginResult = new PluginResult(Status.NO_RESULT);
		} else if ("hideTitleBar".equals(action)) {
			this.cordova.getActivity().runOnUiThread(new BrowserGoBackRunnable(this));
			pluginResult = new PluginResult(Status.NO_RESULT);
		} else if ("registerTitleBarCallback".equals(action)) {
			// Only the latest registration is kept, and an earlier callback receives no further
			// onClick events.
			this.titleBarCallback = callbackContext;
			pluginResult = new PluginResult(Status.NO_RESULT);
			pluginResult.setKeepCallback(true);
		} else if ("checkAppEnv".equals(action)) {
			// NO_RESULT is the default, so an empty or unknown type, and every ROTATION_MODE
			// request, get no result.
			pluginResult = new PluginResult(Status.NO_RESULT);

			JSONObject json = args.optJSONObject(0);
			String type = json.optString("type");

			if (StringUtils.isNotEmpty(type)) {
				if (type.equals("VERSION_CHECK")) {
					JSONObject value = json.optJSONObject("value");
					if (value != null) {
						String reqVersion = value.optString("reqVersion");
						String cVersion = LineApplication.getVersionName();

						// The versions are compared as numbers from versionToNumber. A required
						// "2.1" (2010000) is greater than a current "2.0.5" (2000500), so the
						// reply says false and an update dialog is shown.
						if (versionToNumber(reqVersion) > versionToNumber(cVersion)) {
							pluginResult = new PluginResult(Status.OK, buildVersionCheck(false, cVersion));
							cordova.getActivity().runOnUiThread(new UpdateDialogRunnable(this));
						} else {
							pluginResult = new PluginResult(Status.OK, buildVersionCheck(true, cVersion));
						}
					} else {
						// With no value object the check passes and reports the current version.
						pluginResult = new PluginResult(Status.OK, buildVersionCheck(true, LineApplication.getVersionName()));
					}
				} else if (type.equals("ROTATION_MODE")) {
					JSONObject value = json.optJSONObject("value");
					if (value != null) {
						// A missing mode becomes -1, which matches no case, so the orientation is
						// left as it is. Modes 0 to 3 map to sensor, portrait, reverse landscape
						// (plain landscape below Gingerbread) and landscape.
						int mode = value.optInt("mode", -1);
						int orientation = -1;

						switch (mode) {
						case 0:
							orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
							break;
						case 1:
							orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
							break;
						case 2:
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
								orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
							} else {
								orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
							}
							break;
						case 3:
							orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
							break;
						}

						if (orientation != -1) {
							this.cordova.getActivity().runOnUiThread(new OrientationRunnable(this, orientation));
						}
					}
				}
			}

		} else if ("getTitleBarStack".equals(action)) {
			JSONObject parameters = args.optJSONObject(0);
			String pageKey = parameters.optString("pageKey");
			int index = parameters.optInt("backIndex");
			// With no matching entry the reply is still OK. org.json's put removes a key given
			// null, so pageURL and titleBarInfo are then left out.
			HeaderPage entry = ((ChannelBrowserActivity) this.cordova.getActivity()).getPageByKey(pageKey, index);
			String url = null;
			JSONObject ret = null;
			if (entry != null) {
				url = entry.getPageUrl();
				ret = entry.toJson();
			}

			pluginResult = new PluginResult(Status.OK, new JSONObject().put("pageKey", pageKey).put("pageURL", url).put("titleBarInfo", ret));
		} else if ("displayTitleBar".equals(action)) {
			JSONObject parameters = args.optJSONObject(0);
			boolean visible = parameters.optBoolean("visible");

			this.cordova.getActivity().runOnUiThread(new BrowserToggleRunnable(this, visible));

			pluginResult = new PluginResult(Status.NO_RESULT);
		} else if ("controlTitleBarStack".equals(action)) {
			JSONObject params = args.optJSONObject(0);
			String ctrlAction = params.optString("action");

			// A ctrlAction that matches no branch leaves the result null, which is reported as
			// INVALID_ACTION.
			if ("GET_STACK_INFO".equals(ctrlAction)) {
				String pageKey = params.optString("pageKey");
				int index = params.optInt("backIndex");
				HeaderPage entry = ((ChannelBrowserActivity) this.cordova.getActivity()).getPageByKey(pageKey, index);

				// result reports whether an entry was found. When none was, resultData is left out
				// because its value is null.
				JSONObject json = new JSONObject().put("action", "GET_STACK_INFO").put("result", entry != null).put("resultData", entry != null ? entry.toJson() : null);
				pluginResult = new PluginResult(Status.OK, json);
			} else if ("GET_STACK_LIST".equals(ctrlAction)) {
				pluginResult = buildStackList();
			} else if ("UPDATE_STACK_LIST".equals(ctrlAction)) {
				JSONArray stackList = params.optJSONArray("updateStackList");

				if (stackList != null) {
					this.cordova.getActivity().runOnUiThread(new BrowserArgsRunnable(this, stackList));
					// A true result here only means the stack update was posted to the UI thread.
					pluginResult = new PluginResult(Status.OK, new JSONObject().put("action", "UPDATE_STACK_LIST").put("result", true));
				} else {
					pluginResult = new PluginResult(Status.OK, new JSONObject().put("action", "UPDATE_STACK_LIST").put("result", false));
				}
			} else if ("OPTIMIZE_STACK_LIST".equals(ctrlAction)) {
				this.cordova.getActivity().runOnUiThread(new BrowserRefreshRunnable(this));
				pluginResult = new PluginResult(Status.OK, new JSONObject().put("action", "OPTIMIZE_STACK_LIST").put("result", true));
			}
		}
		return pluginResult;
	}

	/**
	 * Returns whether a title-bar callback is registered. Each tap is sent with keepCallback so
	 * the same callback can receive further taps. A JSON failure is only printed, and true is
	 * still returned.
	 */
	public boolean onClick(String target) {
		boolean goodToCall = false;
		if (this.titleBarCallback != null) {
			goodToCall = true;
			try {
				PluginResult pluginResult = new PluginResult(Status.OK, new JSONObject().put("target", target));
				pluginResult.setKeepCallback(true);
				this.titleBarCallback.sendPluginResult(pluginResult);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return goodToCall;
	}

	private static JSONObject buildVersionCheck(boolean result, String currentVersion) throws JSONException {
		return new JSONObject().put("result", result).put("type", "VERSION_CHECK").put("value", new JSONObject().put("appVersion", currentVersion));
	}

	/**
	 * Sums each dot-separated part times its weight. "1.2.3" gives 1000000 + 20000 + 300 =
	 * 1020300, and an empty or null version gives 0.
	 */
	private long versionToNumber(String version) {
		if (StringUtils.isNotEmpty(version)) {
			String[] tokens = version.split("\\.");
			long ret = 0;
			int x = 0;
			for(String token : tokens){
				ret += NumberParser.parse(token, 0L) * versionWeights[x++];
			}
			return ret;
		}
		return 0;
	}

	private PluginResult buildStackList() throws JSONException {
		// Converts the activity's header stack to JSON in list order for the GET_STACK_LIST reply.
		List<HeaderPage> stackList = ((ChannelBrowserActivity) this.cordova.getActivity()).getHeaderStack();
		JSONArray listJson = new JSONArray();
		for (HeaderPage entry : stackList) {
			listJson.put(entry.toJson());
		}
		return new PluginResult(Status.OK, new JSONObject().put("action", "GET_STACK_LIST").put("result", true).put("resultData", listJson));
	}
}
