/*
 * Writes the values typed into a server settings dialog back into JSON, then stores and reloads
 * the server settings. Each pair holds a row layout whose first child is the key label and an
 * EditText with the value. The settings are saved first and reloaded after; then the dialog is
 * closed and the menu list redrawn.
 */
package jp.quatenex.line.barato.activity.test;

import android.app.Dialog;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServerManagerHolder;

final class JsonSaveClickListener implements View.OnClickListener {
    final Dialog dialog;
    final JSONArray jsonArray;
    final TestMenuActivity activity;
    final JSONObject json;
    final List pairs;
    final String tag;

    /**
     * pairs holds Pair objects of (LinearLayout row, EditText value); jsonarray is where edited
     * values are written, jsonobject is what gets saved, and s is passed to saveServerSettings as
     * its tag.
     */
    JsonSaveClickListener(final TestMenuActivity activity, final List pairs, final JSONArray jsonarray,
                          final JSONObject jsonobject,
                          final String s, final Dialog dialog) {
        this.activity = activity;
        this.pairs = pairs;
        this.jsonArray = jsonarray;
        this.json = jsonobject;
        this.tag = s;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        final Iterator iter = this.pairs.iterator();
        while (iter.hasNext()) {
            final Pair pair = (Pair)iter.next();
            // The key is the text of the first child of the row layout, so each row must start
            // with a TextView.
            final String key = ((TextView)((LinearLayout)pair.first).getChildAt(0)).getText().toString();
            final JSONObject serverjson = this.jsonArray.optJSONObject(0);
            try {
                // Every value is stored as a string, even if it looks numeric; a JSONException
                // leaves that key unchanged and the loop moves on to the next pair.
                serverjson.put(key, ((EditText)pair.second).getText().toString());
            } catch (JSONException e) {
            }
        }

        // The whole jsonobject is serialized and saved with the tag and the current time in
        // milliseconds.
        ServerManagerHolder.getServerManager().saveServerSettings(this.json.toString(), this.tag, System.currentTimeMillis());
        ServerManagerHolder.getServerManager().reloadServerSettings();
        this.dialog.dismiss();
        activity.menuAdapter.notifyDataSetChanged();
    }
}
