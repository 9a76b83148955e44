/*
 * Parses a named view description from JSON into a list of DrawItem entries and a list of
 * ActionListener entries. parse starts from an empty spec, fills draws from the optional "draws"
 * array, and fills listeners from the optional "listeners" array through ActionListener.parse. Any
 * JSONException from a field or nested listener aborts the whole parse, so no partial spec is
 * returned.
 */
package jp.quatenex.line.barato.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ViewSpec {

    public final String name;
    public final List draws;
    public final List listeners;

    private ViewSpec(String name) {
        this.name = name;
        draws = new ArrayList();
        listeners = new ArrayList();
    }

    public static ViewSpec parse(String viewName, JSONObject json)
        throws JSONException
    {
        ViewSpec spec = new ViewSpec(viewName);
        // A missing "draws" or "listeners" key leaves that list empty rather than failing.
        if (json.has("draws"))
        {
            JSONArray drawsArray = json.getJSONArray("draws");
            int size = drawsArray.length();
            for (int i = 0; i < size; i++)
            {
                JSONObject drawObj = drawsArray.getJSONObject(i);
                DrawItem item;
                // Entries without an "image" key are skipped. Entries with one need x and y of at
                // least 0 and w and h above 0; for example, w of 0 throws.
                if (drawObj.has("image"))
                {
                    String image = drawObj.getString("image");
                    if (image == null)
                    {
                        throw new JSONException("image is null");
                    }
                    int x = drawObj.getInt("x");
                    if (x < 0)
                    {
                        throw new JSONException("x is less than zero.");
                    }
                    int y = drawObj.getInt("y");
                    if (y < 0)
                    {
                        throw new JSONException("y is less than zero.");
                    }
                    int w = drawObj.getInt("w");
                    if (w <= 0)
                    {
                        throw new JSONException("w is less than or equal to zero.");
                    }
                    int h = drawObj.getInt("h");
                    if (h <= 0)
                    {
                        throw new JSONException("h is less than or equal to zero.");
                    }
                    item = new DrawItem(image, x, y, w, h);
                }
                else
                {
                    item = null;
                }
                if (item != null)
                {
                    spec.draws.add(item);
                }
            }
        }
        if (json.has("listeners"))
        {
            JSONArray listenersArray = json.getJSONArray("listeners");
            int size = listenersArray.length();
            for (int i = 0; i < size; i++)
            {
                JSONObject listenerObj = listenersArray.getJSONObject(i);
                // Listeners keep their array order. One bad entry throws and discards the whole
                // spec.
                ActionListener listener = ActionListener.parse(listenerObj);
                spec.listeners.add(listener);
            }
        }
        return spec;
    }
}
