package unnamed;

import org.json.JSONObject;

/**
 * Reads the answer to a notification-settings update. JsonResponseHandler calls it only for an
 * answer with code 0, that is a saved update, and calls it even when the answer has no result.
 */
final class NotificationSettingsWriter extends JsonResponseHandler {

    @Override
    public final Object parseResult(final JSONObject result) {
        return Boolean.TRUE;
    }
}
