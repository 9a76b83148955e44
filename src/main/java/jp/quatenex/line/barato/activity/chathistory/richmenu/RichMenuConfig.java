/*
 * Parses one named rich menu configuration from JSON into draw commands, an optional icon grid and
 * listener entries. fromJson fills the fixed lists of a new instance and sets icons. The layout
 * comes from one source, tried in order: a "draws" array, then a single "draw" object, then an
 * "icons" block. A malformed child throws JSONException from the nested parsers, so no partial
 * config is returned.
 */
package jp.quatenex.line.barato.activity.chathistory.richmenu;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RichMenuConfig {
    public IconGrid icons;
    public final List draws;
    public final String name;
    public final List listeners;

    /**
     * Both lists start empty, so callers can iterate them even when the JSON lacks the matching
     * keys.
     */
    private RichMenuConfig(String s) {
        name = s;
        draws = new ArrayList();
        listeners = new ArrayList();
    }

    public static RichMenuConfig fromJson(String s, JSONObject jsonobject)
            throws JSONException {
        IconGrid icongrid;
        RichMenuConfig richmenuconfig;
        int i;
        JSONArray jsonarray;
        DrawCommand drawcommand;
        ListenerConfig listenerconfig;
        JSONObject iconsobject;
        JSONObject iconobject;
        String s1;
        List iconItems;
        int j;
        int k;
        richmenuconfig = new RichMenuConfig(s);
        icongrid = null;
        // If "draws" is present but is not an array or is empty, nothing is drawn, and "draw" and
        // "icons" are not consulted.
        if (jsonobject.has("draws")) {
            // draw
            jsonarray = jsonobject.optJSONArray("draws");
            if (jsonarray != null && jsonarray.length() > 0) {
                j = jsonarray.length();
                k = 0;
                while (k < j) {
                    drawcommand = DrawCommand.fromJson(jsonarray.getJSONObject(k));
                    if (drawcommand != null) {
                        richmenuconfig.draws.add(drawcommand);
                    }
                    k++;
                }
            }
        } else {
            if (jsonobject.has("draw")) {
                // draw
                drawcommand = DrawCommand.fromJson(jsonobject.getJSONObject("draw"));
                if (drawcommand != null) {
                    richmenuconfig.draws.add(drawcommand);
                }
            } else {
                // icons
                if (jsonobject.has("icons")) {
                    iconsobject = jsonobject.getJSONObject("icons");
                    if (iconsobject.has("columnCount")) {
                        // columnCount is passed to IconGrid as read, with no range check.
                        i = iconsobject.getInt("columnCount");
                        if (iconsobject.has("drawIcons")) {
                            iconItems = new ArrayList();
                            jsonarray = iconsobject.getJSONArray("drawIcons");
                            // The grid is built only when "drawIcons" has at least one entry, so a
                            // missing or empty list leaves icons null; each entry must carry both
                            // "image" and "text" or the parse throws.
                            if (jsonarray != null && jsonarray.length() != 0) {
                                j = jsonarray.length();
                                k = 0;
                                while (k < j) {
                                    iconobject = jsonarray.getJSONObject(k);
                                    s = iconobject.getString("image");
                                    s1 = iconobject.getString("text");
                                    iconItems.add(new IconItem(s, s1));
                                    k++;
                                }
                                icongrid = new IconGrid(i, iconItems);
                            }
                        }
                    }
                    richmenuconfig.icons = icongrid;
                }
            }
        }

        // Listeners are parsed whatever layout branch was taken, and every entry is kept because
        // ListenerConfig.fromJson returns an object or throws.
        if (jsonobject.has("listeners")) {
            // listeners
            jsonarray = jsonobject.optJSONArray("listeners");
            if (jsonarray != null && jsonarray.length() > 0) {
                i = jsonarray.length();
                for (k = 0; k < i; k++) {
                    listenerconfig = ListenerConfig.fromJson(jsonarray.getJSONObject(k));
                    richmenuconfig.listeners.add(listenerconfig);
                }
            }
        }

        return richmenuconfig;
    }
}
