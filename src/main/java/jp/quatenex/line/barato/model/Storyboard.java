/*
 * Parses storyboard JSON text into a canvas spec and three name-keyed maps: scenes, actions and
 * images. fromJson works through the sections in a fixed order (canvas, scenes, actions, images),
 * validates numbers as it goes, and stops at the first bad value. Scene parsing is left to
 * ViewSpec.parse and action parsing to Action.parse. Every JSONException, whether raised here or
 * by those parsers, leaves fromJson unchecked through sneakyThrow, so callers can receive a
 * JSONException even though the signature declares none.
 */
package jp.quatenex.line.barato.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringUtils;

public final class Storyboard {

    
    public final CanvasSpec canvas;


    public final Map<String, ViewSpec> scenes;


    public final Map<String, Action> actions;


    public final Map<String, Image> images;


    /**
     * The maps start empty and are filled only by fromJson. They are public HashMaps, so changes
     * made later by any caller are visible to every holder of this Storyboard.
     */
    private Storyboard(CanvasSpec canvas) {
        this.canvas = canvas;
        this.scenes = new HashMap<String, ViewSpec>();
        this.actions = new HashMap<String, Action>();
        this.images = new HashMap<String, Image>();
    }

    public static Storyboard fromJson(String rawJson) {
        try {
            final JSONObject jsonObj;
            // A null input becomes a JSONException, so it takes the same error path as malformed
            // text.
            if (rawJson != null) {
                jsonObj = new JSONObject(rawJson);
            } else {
                throw new JSONException("json is null");
            }

            //canvas部分をparse
            final JSONObject canvasObj = jsonObj.getJSONObject("canvas");

            // Width and height must be positive, so 0 is rejected and 1 is accepted. initialScene
            // is rejected when StringUtils.isEmpty reports it empty.
            final int width = canvasObj.getInt("width");
            if (width <= 0) {
                throw new JSONException("illegal width param. width=" + width);
            }

            final int height = canvasObj.getInt("height");
            if (height <= 0) {
                throw new JSONException("illegal height param. height=" + height);
            }

            final String initialScene = canvasObj.getString("initialScene");
            if (StringUtils.isEmpty(initialScene)) {
                throw new JSONException("initialSchene is empty");
            }

            // initialScene is stored as given; nothing here requires it to name one of the scenes
            // parsed below.
            final CanvasSpec canvas = new CanvasSpec(width, height, initialScene);

            final Storyboard storyboard = new Storyboard(canvas);

            //scenes部分をparse
            final JSONObject scenesObj = jsonObj.getJSONObject("scenes");
            // Every entry under "scenes" must be an object, or getJSONObject throws.
            // ViewSpec.parse receives both the name and the object.
            JSONArray sceneNames = scenesObj.names();
            int count = sceneNames.length();
            for (int i = 0; i < count; ++i) {
                String sceneName = sceneNames.getString(i);
                final JSONObject sceneObj = scenesObj.getJSONObject(sceneName);
                final ViewSpec spec = ViewSpec.parse(sceneName, sceneObj);
                storyboard.scenes.put(sceneName, spec);
            }

            //actions部分をparse
            if (jsonObj.has("actions")) {
                final JSONObject actionsObj = jsonObj.getJSONObject("actions");
                JSONArray actionNames = actionsObj.names();
                count = actionNames == null ? 0 : actionNames.length();
                for (int i = 0; i < count; ++i) {
                    String actionName = actionNames.getString(i);
                    final JSONObject actionObj = actionsObj.getJSONObject(actionName);
                    final Action action = Action.parse(actionName, actionObj);
                    if (action != null) {
                        storyboard.actions.put(actionName, action);
                    }
                }
            }

            //images部分をparse
            final JSONObject imagesObj = jsonObj.getJSONObject("images");
            JSONArray imageNames = imagesObj.names();
            count = imageNames.length();
            for (int i = 0; i < count; ++i) {
                String imageId = imageNames.getString(i);
                final JSONObject imageObj = imagesObj.getJSONObject(imageId);
                int x = imageObj.getInt("x");
                if (x < 0) {
                    throw new JSONException("x is less than zero.");
                }
                int y = imageObj.getInt("y");
                if (y < 0) {
                    throw new JSONException("y is less than zero.");
                }
                int w = imageObj.getInt("w");
                if (w <= 0) {
                    throw new JSONException("w is less than or equal to zero.");
                }
                int h = imageObj.getInt("h");
                if (h <= 0) {
                    throw new JSONException("h is less than or equal to zero.");
                }
                final Image image = new Image(imageId, x, y, w, h);
                storyboard.images.put(imageId, image);
            }

            return storyboard;
        } catch (JSONException e) {
            // The throw keyword tells the compiler that the method ends here. sneakyThrow itself
            // always throws, so its RuntimeException return value is never produced.
            throw Storyboard.<RuntimeException>sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // With T bound to RuntimeException at the call site, the compiler demands no throws
        // clause, and erasure turns the cast into a no-op.
        throw (T) thrown;
    }
}
