package unnamed;

import jp.quatenex.myhome.android.model.TalkRoom;

import org.json.JSONObject;

/**
 * Reads a chat room's home status: whether it has posts the user has not seen, and until when.
 */
public final class TalkRoomParser extends JsonResponseHandler {

    @Override
    public final Object parseResult(final JSONObject json) {
        final TalkRoom room = new TalkRoom();
        room.hasNewPost = json.optBoolean("hasNewPost");
        room.expireTime = json.optLong("expireTime");
        return room;
    }
}
