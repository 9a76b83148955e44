package unnamed;

import org.json.JSONObject;

/** For calls whose answer carries nothing but its code: errors throw, success gives null. */
public final class VoidResponseHandler extends JsonResponseHandler {

    @Override
    public final Object parseResult(final JSONObject json) {
        return null;
    }
}
