package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A model that fills itself from the JSON object of an API reply.
 */
public interface JsonModel {

    void parseJson(JSONObject json) throws JSONException;
}
