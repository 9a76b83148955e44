package jp.quatenex.line.barato.channel.plugin;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.apache.cordova.PluginResult.Status;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * One call of the page's localStorage, kept per page domain, with the actions of the web storage
 * interface: getItem(key), setItem(key, value), removeItem(key), clear(), key(index) and length().
 * An unknown action answers null, which the plugin reports as an invalid action.
 */
final class LocalStorageTask {

    final LocalStorage plugin;
    final String action;
    final JSONArray args;
    final String domain;
    final CallbackContext callbackContext;

    LocalStorageTask(LocalStorage plugin, String action, JSONArray args, String domain, CallbackContext callbackContext) {
        this.plugin = plugin;
        this.action = action;
        this.args = args;
        this.domain = domain;
        this.callbackContext = callbackContext;
    }

    final PluginResult run() {
        try {
            if ("getItem".equals(action)) {
                return new PluginResult(Status.OK, plugin.openStorage(domain).get(args.getString(0)));
            } else if ("setItem".equals(action)) {
                plugin.openStorage(domain).put(args.getString(0), args.isNull(1) ? null : args.getString(1));
                return new PluginResult(Status.OK);
            } else if ("removeItem".equals(action)) {
                plugin.openStorage(domain).remove(args.getString(0));
                return new PluginResult(Status.OK);
            } else if ("clear".equals(action)) {
                plugin.openStorage(domain).clear();
                return new PluginResult(Status.OK);
            } else if ("key".equals(action)) {
                return new PluginResult(Status.OK, plugin.openStorage(domain).key(args.getInt(0)));
            } else if ("length".equals(action)) {
                return new PluginResult(Status.OK, plugin.openStorage(domain).count());
            }
            return null;
        } catch (JSONException e) {
            return new PluginResult(Status.JSON_EXCEPTION, e.getMessage());
        }
    }
}
