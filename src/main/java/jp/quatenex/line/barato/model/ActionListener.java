/*
 * Builds an immutable listener from one JSON object: "type" is mapped through
 * ListenerType.fromString, "params" is copied into an int array, and "action" must be non-empty.
 * ViewSpec.parse calls parse for each entry of its "listeners" array.
 */
package jp.quatenex.line.barato.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringUtils;

public final class ActionListener {
    public final ListenerType type;
    public final int[] params;
    public final String action;

    private ActionListener(ListenerType type, int[] params, String action)
    {
        this.type = type;
        this.params = params;
        this.action = action;
    }

    public static ActionListener parse(JSONObject json)
        throws JSONException
    {
        ListenerType type;
        int[] params;
        String action;

        // The org.json getters throw JSONException when a key is missing, so type, params and
        // action are all required. A type string with no matching ListenerType is rejected just
        // below.
        String typeString = json.getString("type");
        type = ListenerType.fromString(typeString);
        if (type == null)
        {
            throw new JSONException("illegal type param. type=" + typeString);
        }
        JSONArray paramsArray = json.getJSONArray("params");
        int paramsLength = paramsArray.length();
        params = new int[paramsLength];
        for (int i = 0; i < paramsLength; i++)
        {
            params[i] = paramsArray.getInt(i);
        }
        action = json.getString("action");
        if (StringUtils.isEmpty(action))
        {
            throw new JSONException("action is empty");
        }
        return new ActionListener(type, params, action);
    }
}
