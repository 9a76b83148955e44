/*
 * Builds an Action from one JSON entry: it reads the "type" string, maps it to an ActionType, then
 * copies only the params keys that belong to that type's param enum into a map keyed by enum
 * constant. The map is wrapped in ActionParams, so callers look values up by constant rather than
 * by raw string. Keys in the JSON that the enum does not name are ignored.
 */
package jp.quatenex.line.barato.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class Action {

    public final String name;


    public final ActionType type;


    public final ActionParams params;

    private Action(String name, ActionType type, ActionParams params) {
        this.name = name;
        this.type = type;
        this.params = params;
    }

    /**
     * Throws JSONException when "type" or "params" is missing, or when a listed param is present
     * but not readable as a string. Returns null for an unknown type string, so callers must check
     * the result.
     */
    public static Action parse(String name, JSONObject json) throws JSONException {
        final ActionType type = ActionType.fromValue(json.getString("type"));
        if (type == null) {
            return null;
        }
        final JSONObject paramsObj = json.getJSONObject("params");
        final Map<ActionParam, String> paramsMap = new HashMap<ActionParam, String>();
        if (type != null) {
            switch (type) {
                case APP:
                    // Keys absent from params are left out of the map, so ActionParams.get returns
                    // null for them.
                    for (AppParam targetParam : AppParam.values()) {
                        if (paramsObj.has(targetParam.toString())) {
                            paramsMap.put(targetParam, paramsObj.getString(targetParam.toString()));
                        }
                    }
                    break;
                case TRANSITION:
                    for (TransitionParam targetParam : TransitionParam.values()) {
                        if (paramsObj.has(targetParam.toString())) {
                            paramsMap.put(targetParam, paramsObj.getString(targetParam.toString()));
                        }
                    }
                    break;
                // Because of the fall-through, a WEB action collects its linkUri and also any text
                // value. For example, {"linkUri":"u","text":"t"} yields two entries, while a
                // SEND_MESSAGE action gets only text.
                case WEB:
                    for (WebParam targetParam : WebParam.values()) {
                        if (paramsObj.has(targetParam.toString())) {
                            paramsMap.put(targetParam, paramsObj.getString(targetParam.toString()));
                        }
                    }
                    // falls through to SEND_MESSAGE
                case SEND_MESSAGE:
                    for (SendMessageParam targetParam : SendMessageParam.values()) {
                        if (paramsObj.has(targetParam.toString())) {
                            paramsMap.put(targetParam, paramsObj.getString(targetParam.toString()));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // ActionParams keeps this map as given; its constructor assigns the reference without
        // copying.
        final ActionParams actionParams = new ActionParams(paramsMap);
        final Action action = new Action(name, type, actionParams);
        return action;
    }
}
