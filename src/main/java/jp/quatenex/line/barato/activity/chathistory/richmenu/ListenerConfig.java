/*
 * Parses one listener entry from JSON into a type string, an int parameter array and an action
 * string. RichMenuConfig builds one for each element of its "listeners" array, so any
 * JSONException here aborts the whole config parse.
 */
package jp.quatenex.line.barato.activity.chathistory.richmenu;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringUtils;

public final class ListenerConfig {
    public final String action;
    public final int[] params;
    public final String type;

    private ListenerConfig(String s, int ai[], String s1) {
        type = s;
        params = ai;
        action = s1;
    }

    public static ListenerConfig fromJson(JSONObject jsonobject)
            throws JSONException {
        int i;
        JSONArray jsonarray;
        String s;
        String s1;

        //type
        s1 = jsonobject.getString("type");
        if (s1 == null) {
            throw new JSONException((new StringBuilder(
                    "illegal type param. type=")).append(s1).toString());
        }

        //params
        jsonarray = jsonobject.getJSONArray("params");
        // Each element is read with getInt, so an empty array gives a zero-length params and a
        // non-numeric element throws.
        i = jsonarray.length();

        int ai[] = new int[i];
        for (int j = 0; j < i; j++) {
            ai[j] = jsonarray.getInt(j);
        }

        //action
        s = jsonobject.getString("action");
        // The action must be non-empty, while type only has to be present.
        if (StringUtils.isEmpty(s)) {
            throw new JSONException("action is empty");
        }
        return new ListenerConfig(s1, ai, s);

    }
}
