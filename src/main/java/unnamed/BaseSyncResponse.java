/*
 * Common base for the group sync responses: each subclass fills its fields from a JSONObject in
 * parseJson, and every one counts as valid.
 */
package unnamed;

import org.json.JSONObject;

import jp.quatenex.myhome.android.model.BaseModel;

public abstract class BaseSyncResponse extends BaseModel {
    public BaseSyncResponse() {
        super();
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    public abstract void parseJson(JSONObject json);
}
