/*
 * Parses one drawing instruction from a JSON object into an image name plus a pixel rectangle.
 * RichMenuConfig calls fromJson for each entry of a "draws" array or for a single "draw" object,
 * and keeps only the non-null results.
 */
package jp.quatenex.line.barato.activity.chathistory.richmenu;

import android.graphics.Rect;

import org.json.JSONException;
import org.json.JSONObject;

public final class DrawCommand {
    public final Rect area;
    public final String imageName;

    /**
     * Converts origin plus size into Rect's left, top, right, bottom form, so x=10, y=20, w=30,
     * h=40 gives Rect(10, 20, 40, 60).
     */
    private DrawCommand(String s, int i, int j, int k, int l) {
        imageName = s;
        area = new Rect(i, j, i + k, j + l);
    }

    /**
     * Returns null rather than failing when there is no "image" key; otherwise x and y must be at
     * least zero and w and h above zero, and a missing or out-of-range value throws JSONException.
     */
    public static DrawCommand fromJson(JSONObject jsonobject) throws JSONException {
        DrawCommand drawcommand;
        if (jsonobject.has("image")) {
            String s;
            int i;
            int j;
            int k;
            int l;
            s = jsonobject.getString("image");
            if (s == null) {
                throw new JSONException("image is null");
            }
            i = jsonobject.getInt("x");
            if (i < 0) {
                throw new JSONException("x is less than zero.");
            }
            j = jsonobject.getInt("y");
            if (j < 0) {
                throw new JSONException("y is less than zero.");
            }
            k = jsonobject.getInt("w");
            if (k <= 0) {
                throw new JSONException("w is less than or equal to zero.");
            }
            l = jsonobject.getInt("h");
            if (l <= 0) {
                throw new JSONException("h is less than or equal to zero.");
            }
            drawcommand = new DrawCommand(s, i, j, k, l);
        } else {
            drawcommand = null;
        }

        return drawcommand;
    }

}
