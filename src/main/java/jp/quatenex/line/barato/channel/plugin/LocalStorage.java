/*
 * Runs storage actions for the channel page through LocalStorageTask. The storage key is the host
 * of the page's current URL, or the whole URL when it has no host or cannot be parsed. openStorage
 * creates the DatabaseHelper on first use, maps the key to a table name and creates that table if
 * it is missing. onDestroy closes the helper.
 */
package jp.quatenex.line.barato.channel.plugin;

import java.net.URI;
import java.net.URISyntaxException;

import jp.quatenex.line.barato.activity.channel.webcomponent.BaseChannelActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;

public class LocalStorage extends LineCordovaPlugin {
	private DatabaseHelper dbHelper;

	@Override
	public final PluginResult runAction(String action, JSONArray args, CallbackContext callbackContext) {
		return runLocalStorageAction(action, args, callbackContext);
	}

	private PluginResult runLocalStorageAction(String action, JSONArray args, CallbackContext callbackContext) {
		String pageUrl = ((BaseChannelActivity) this.cordova.getActivity()).getCurrentUrl();
		String domain = null;
		try {
			URI uri = new URI(pageUrl);
			// A URL with no host, such as "about:blank", leaves domain null, and the full URL
			// string becomes the key.
			domain = uri.getHost() != null ? uri.getHost() : null;
		} catch (URISyntaxException e) {
		}

		return new LocalStorageTask(this, action, args, domain != null ? domain : pageUrl, callbackContext).run();
	}

	@Override
	public void onDestroy() {
		if (dbHelper != null) {
			dbHelper.close();
		}
	}

	final StorageTable openStorage(String domain) {
		// The helper is created on the first storage call and reused after that, and onDestroy
		// closes it.
		if (dbHelper == null) {
			dbHelper = new DatabaseHelper(this.cordova.getActivity());
		}

		String table = dbHelper.getTableName(domain);
		StorageTable dao = new StorageTable(dbHelper, table);

		if (!dbHelper.hasTable(table)) {
			dao.create(dbHelper.getWritableDatabase());
		}
		return dao;
	}
}
