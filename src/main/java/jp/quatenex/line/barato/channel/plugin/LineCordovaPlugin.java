/*
 * Base class for the channel plugins. execute records each CallbackContext under its id, checks
 * PluginPermissions for the action, calls the subclass's runAction and sends the result back. The
 * callbacks map lets subclasses reply later, as LineCoin does from onActivityResult. An entry
 * stays in the map only while the sent result has keepCallback set.
 */
package jp.quatenex.line.barato.channel.plugin;

import android.content.Intent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.apache.cordova.PluginResult.Status;
import org.json.JSONArray;
import org.json.JSONException;

public abstract class LineCordovaPlugin extends CordovaPlugin {
	protected Map<String, CallbackContext> callbacks = new HashMap<>();

	@Override
	public boolean execute(String action, JSONArray data, CallbackContext callbackContext) {
		PluginResult pluginResult;
		callbacks.put(callbackContext.getCallbackId(), callbackContext);
		try {
			if (PluginPermissions.isAllowed(this, action)) {
				pluginResult = runAction(action, data, callbackContext);
				// A subclass returns null for an action it does not handle, and the caller sees
				// INVALID_ACTION.
				if (pluginResult == null) {
					pluginResult = new PluginResult(Status.INVALID_ACTION);
				}
			} else {
				pluginResult = PermissionGate.deniedResult;
			}
		} catch (IOException e) {
			pluginResult = new PluginResult(Status.IO_EXCEPTION, e.getMessage());
		} catch (JSONException e) {
			pluginResult = new PluginResult(Status.JSON_EXCEPTION, e.getMessage());
		} catch (Throwable e) {
			pluginResult = new PluginResult(Status.ERROR, e.getMessage());
		}

		boolean noticed = false;
		if (pluginResult != null) {
			callbackContext.sendPluginResult(pluginResult);
			// One-shot results remove their entry, so the map holds only callbacks still waiting
			// for a later reply.
			if (!pluginResult.getKeepCallback()) {
				callbacks.remove(callbackContext.getCallbackId());
			}
			noticed = true;
		}
		return noticed;
	}

	protected abstract PluginResult runAction(String action, JSONArray data, CallbackContext callbackContext) throws IOException, JSONException;

	protected final void startPluginActivity(CordovaPlugin plugin, Intent intent, int requestCode) {
		this.cordova.setActivityResultCallback(plugin);
		this.cordova.getActivity().startActivityForResult(intent, requestCode);
	}
}
