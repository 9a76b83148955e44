/*
 * Serves the single "curl" action by building RequestOptions from the call arguments and returning
 * HttpHelper.request's result as an OK plugin result; any other action name gets INVALID_ACTION.
 */
package jp.quatenex.line.barato.channel.plugin;

import java.io.IOException;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.apache.cordova.PluginResult.Status;
import org.json.JSONArray;
import org.json.JSONException;

public class HttpRequest extends LineCordovaPlugin {
	private HttpHelper curlHelper = new HttpHelper();

	@Override
	public final PluginResult runAction(String action, JSONArray args, CallbackContext callbackContext) throws IOException, JSONException {
		if (action.equals("curl")) {
			return new PluginResult(Status.OK, HttpHelper.request(new RequestOptions(args)));
		}
		return new PluginResult(Status.INVALID_ACTION);
	}

}
