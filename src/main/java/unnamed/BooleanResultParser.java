package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the boolean "result" of an API reply envelope.
 */
public final class BooleanResultParser implements ResponseParser {

    private String json;
    private Boolean result;

    @Override
    public void setJson(String json) {
        this.json = json;
    }

    @Override
    public void parse() {
        try {
            JSONObject root = new JSONObject(json);
            if (root.isNull("result")) {
                throw new AlbumApiException(root.optInt("code"), root.optString("message"));
            }
            result = Boolean.valueOf(root.getBoolean("result"));
        } catch (JSONException e) {
            throw new ApiRuntimeException(e);
        }
    }

    @Override
    public Object getResult() {
        return result;
    }
}
