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

/**
 * Pushes the hosts edited in the dialog into serverConfig, saves and applies that config, then
 * closes the dialog.
 */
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
            // Each pair holds a row layout, whose first child is the TextView naming the server
            // type, and the EditText with its host.
            Object obj = (Pair)iterator.next();
            String s = ((TextView)((LinearLayout) ((Pair) (obj)).first).getChildAt(0)).getText().toString();
            String s1 = ((EditText) ((Pair) (obj)).second).getText().toString();
            obj = (String)defaultValues.get(s);
            // Only types that have a default and whose host differs are kept, so unknown labels
            // and unchanged rows never touch the config.
            if (obj != null && !((String) (obj)).equals(s1))
            {
                hashmap.put(s, s1);
            }
        }

        JSONArray jsonarray1 = serverConfig.optJSONArray("servers");
        for (int i = 0; i < jsonarray1.length(); i++)
        {
            try
            {
                // A JSONException here skips only this server; the others are still processed.
                JSONObject jsonobject = jsonarray1.getJSONObject(i);
                String s2 = (String)hashmap.get(jsonobject.optString("server_type"));
                if (s2 != null)
                {
                    JSONArray jsonarray = jsonobject.optJSONArray("list");
                    for (int j = 0; j < jsonarray.length(); j++)
                    {
                        JSONObject jsonobject1 = jsonarray.optJSONObject(j);
                        // This changes serverConfig in place, so the saved string below includes
                        // every overridden host, the same host for each list entry.
                        jsonobject1.put("host", s2);
                    }

                }
            }
            catch (JSONException jsonexception) { }
        }
        // Saving and applying happen on every click, even when no host was changed.
        ServerManagerHolder.getServerManager().saveServerConfig(serverConfig.toString(), logTag, System.currentTimeMillis());
        ServerManagerHolder.getServerManager().applyServerConfig();
        dialog.dismiss();
    }
}
