/*
 * Reads sharing flags from a sync response with optBoolean, so a missing key yields false rather
 * than an error. noteCmtLike is the only field not marked deprecated.
 */
package unnamed;

import org.json.JSONObject;

public class ShareFlagsResponse extends BaseSyncResponse {
    @Deprecated
    public boolean whole;
    @Deprecated
    public boolean notePost;
    public boolean noteCmtLike;
    @Deprecated
    public boolean album;
    @Deprecated
    public boolean albumPhoto;

    public ShareFlagsResponse() {
        super();
    }

    @Override
    public final void parseJson(JSONObject json) {
        this.whole = json.optBoolean("whole");
        this.notePost = json.optBoolean("notePost");
        this.noteCmtLike = json.optBoolean("noteCmtLike");
        this.album = json.optBoolean("album");
        this.albumPhoto = json.optBoolean("albumPhoto");
    }
}
