/*
 * Read-only lookup of an action's string params, keyed by ActionParam constants; get returns null
 * for a param the JSON did not supply.
 */
package jp.quatenex.line.barato.model;

import java.util.Map;

public final class ActionParams {
    private final Map<ActionParam, String> values;

    public final String get(ActionParam param) {
        return values.get(param);
    }

    public ActionParams(Map<ActionParam, String> values) {
        this.values = values;
    }
}
