/*
 * Writes host overrides typed into a test dialog into the server configuration JSON, then saves
 * and applies that configuration. Each element of pairs couples a row layout, whose first child
 * TextView holds a server type, with an EditText holding a host. Only rows whose host differs from
 * the default in defaultValues become overrides. Every entry in the "list" of each matching
 * "servers" item then gets its "host" replaced. The result is saved with logTag and the current
 * time, applied, and the dialog dismissed.
 */
package jp.quatenex.line.barato.activity.test;

import android.app.Dialog;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServerManagerHolder;

final class ApplyHostOverrideListener implements View.OnClickListener
{
    final List pairs;
    final Map defaultValues;
    final JSONObject serverConfig;
    final String logTag;
    final Dialog dialog;
    final TestMenuActivity activity;

    ApplyHostOverrideListener(TestMenuActivity activity, List pairs, Map defaultValues,
            JSONObject serverConfig, String logTag, Dialog dialog)
    {
        this.activity = activity;
        this.pairs = pairs;
        this.defaultValues = defaultValues;
        this.serverConfig = serverConfig;
        this.logTag = logTag;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        // Collect the server types whose host was changed from its default value
        Map hashmap = new HashMap();
        for (Iterator iterator = pairs.iterator(); iterator.hasNext();)
        {
            Object obj = (Pair)iterator.next();
            String serverType = ((TextView)((LinearLayout) ((Pair) (obj)).first).getChildAt(0)).getText().toString();
            String host = ((EditText) ((Pair) (obj)).second).getText().toString();
            // A server type with no default is skipped, so only types present in defaultValues can
            // be overridden. If the default is "x" and the field reads "y", the type maps to "y";
            // an unchanged field records nothing.
            obj = (String)defaultValues.get(serverType);
            if (obj != null && !((String) (obj)).equals(host))
            {
                hashmap.put(serverType, host);
            }
        }

        JSONArray servers = serverConfig.optJSONArray("servers");
        // Items are matched by their "server_type" string, and items whose type has no recorded
        // override are left untouched.
        for (int i = 0; i < servers.length(); i++)
        {
            try
            {
                JSONObject jsonobject = servers.getJSONObject(i);
                String host = (String)hashmap.get(jsonobject.optString("server_type"));
                if (host != null)
                {
                    JSONArray jsonarray = jsonobject.optJSONArray("list");
                    for (int j = 0; j < jsonarray.length(); j++)
                    {
                        JSONObject entry = jsonarray.optJSONObject(j);
                        // put changes serverConfig in place, which is why the later toString call
                        // serializes the new hosts.
                        entry.put("host", host);
                    }

                }
            }
            catch (JSONException jsonexception) { }
        }
        // Save is called before apply, and the dialog closes only after both calls return.
        ServerManagerHolder.getServerManager().saveServerConfig(serverConfig.toString(), logTag, System.currentTimeMillis());
        ServerManagerHolder.getServerManager().applyServerConfig();
        dialog.dismiss();
    }
}
