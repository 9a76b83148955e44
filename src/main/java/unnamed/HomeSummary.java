/*
 * Immutable news summary for one home, read from homeId, note, album, createdTime and expiredTime;
 * a missing or mistyped key makes the constructor throw JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class HomeSummary {
    public final boolean hasNote;
    public final boolean hasAlbum;
    public final long createdTime;
    public final long expiredTime;
    public final String homeId;

    public HomeSummary(JSONObject json) throws JSONException {
        super();
        this.homeId = json.getString("homeId");
        this.hasNote = json.getBoolean("note");
        this.hasAlbum = json.getBoolean("album");
        this.createdTime = json.getLong("createdTime");
        this.expiredTime = json.getLong("expiredTime");
    }
}
