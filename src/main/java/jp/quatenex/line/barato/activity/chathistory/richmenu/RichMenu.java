/*
 * Parses a rich menu JSON document and turns it into the values a RichMenuData carries. parse
 * requires canvas, scenes and images objects, validates sizes and positions, and keeps only the
 * actions that parse. applyTo then reads the canvas's initial scene. With draw commands, it takes
 * the first drawn image's URL and size; with icons, it builds one MenuLink per icon. In both cases
 * it adds a MenuArea for each listener with four params. Problems are reported by throwing, except
 * that parse returns null when it runs out of memory.
 */
package jp.quatenex.line.barato.activity.chathistory.richmenu;

import android.graphics.Rect;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.model.Action;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringUtils;

public final class RichMenu {
	public final RichMenuCanvas canvas;
	/**
	 * Keyed by scene name; canvas.initialScene selects the entry that applyTo reads.
	 */
	public final Map scenes; // Map<String, RichMenuConfig>
	/**
	 * Actions whose JSON lacks required fields are absent, so a listener naming one gets a null
	 * action.
	 */
	public final Map actions; // Map<String, Action>
	public final Map images; // Map<String, RichMenuImage>

	private RichMenu(final RichMenuCanvas canvas) {
		this.canvas = canvas;
		scenes = new HashMap();
		actions = new HashMap();
		images = new HashMap();
	}

	/**
	 * A null string throws JSONException. An OutOfMemoryError while building the JSONObject
	 * returns null instead, so callers must handle both outcomes.
	 */
	public static RichMenu parse(final String jsonString) throws JSONException {
		RichMenu menu = null;
		if (jsonString == null)
			throw new JSONException("json is null");

		JSONObject json;
		try {
			json = new JSONObject(jsonString);
		} catch (final OutOfMemoryError e) {
			return menu;
		}

		// canvas
		JSONObject canvasJson = json.getJSONObject("canvas");
		// width
		int width = canvasJson.getInt("width");
		// Width and height must be positive because applyTo divides by them.
		if (width <= 0)
			throw new JSONException("illegal width param. width=" + width);
		// height
		int height = canvasJson.getInt("height");
		if (height <= 0)
			throw new JSONException("illegal height param. height="
					+ height);
		// initialScene
		String initialSchene = canvasJson.getString("initialScene");
		if (StringUtils.isEmpty(initialSchene))
			throw new JSONException("initialSchene is empty");

		RichMenuCanvas canvas = new RichMenuCanvas(width, height,
				initialSchene);
		menu = new RichMenu(canvas);

		// scenes
		JSONObject scenesJson = json.getJSONObject("scenes");
		JSONArray keyArray = scenesJson.names();
		int length = keyArray.length();
		for (int i = 0; i < length; i++) {
			String key = keyArray.getString(i);
			JSONObject sceneData = scenesJson.getJSONObject(key);
			RichMenuConfig scene = RichMenuConfig.fromJson(key, sceneData);
			menu.scenes.put(key, scene);
		}

		// actions
		if (json.has("actions")) {
			JSONObject actionsJson = json.getJSONObject("actions");
			JSONArray actionKeyArray = actionsJson.names();
			int actionLen = actionKeyArray == null ? 0 : actionKeyArray.length();
			for (int i = 0; i < actionLen; i++) {
				String actionKey = actionKeyArray.getString(i);
				Action action = null;
				try {
					JSONObject actionData = actionsJson
							.getJSONObject(actionKey);
					action = Action.parse(actionKey, actionData);
				} catch (JSONException e) {
					// パラメータ不足のアクションは無視し登録しません
				}
				if (action != null) {
					menu.actions.put(actionKey, action);
				}
			}
		}

		// images
		JSONObject imagesJson = json.getJSONObject("images");
		// Each image needs non-negative x and y and positive w and h; a single bad image fails the
		// whole parse.
		JSONArray imageKeyArray = imagesJson.names();
		int imageLen = imageKeyArray.length();
		for (int i = 0; i < imageLen; i++) {
			String imageKey = imageKeyArray.getString(i);
			JSONObject imageObj = imagesJson.getJSONObject(imageKey);

			int x = imageObj.getInt("x");
			if (x < 0)
				throw new JSONException("x is less than zero.");
			int y = imageObj.getInt("y");
			if (y < 0)
				throw new JSONException("y is less than zero.");
			int w = imageObj.getInt("w");
			if (w <= 0)
				throw new JSONException("w is less than or equal to zero.");
			int h = imageObj.getInt("h");
			if (h <= 0)
				throw new JSONException("h is less than or equal to zero.");
			String imageUrl = imageObj.getString("imageUrl");
			if (imageUrl == null)
				throw new JSONException("imageUrl is null");

			RichMenuImage image = new RichMenuImage(imageKey, x, y, w, h,
					imageUrl);
			menu.images.put(imageKey, image);
		}

		return menu;
	}

	private static boolean isMapEmpty(final Map map) {
		return map == null || map.size() == 0;
	}

	private static boolean isListEmpty(final List list) {
		return list == null || list.size() == 0;
	}

	@SneakyThrows
	public final void applyTo(final RichMenuData data, final int columns,
			final int rows) {
		if (data == null)
			return;

		if (this.canvas == null)
			throw new Exception("canvas is null");

		// The scale factors map canvas coordinates to the given size: columns 540 over a canvas
		// width of 1080 gives scaleX 0.5.
		data.columns = columns;
		data.rows = rows;
		data.scaleX = (float) columns / (float) this.canvas.width;
		data.scaleY = (float) rows / (float) this.canvas.height;

		if (isMapEmpty(this.scenes))
			throw new Exception("scenes is empty");

		RichMenuConfig firstScene = (RichMenuConfig) this.scenes
				.get(this.canvas.initialScene);
		if (firstScene == null)
			throw new Exception("scene is null");
		// A scene with draw commands uses only its first draw; a scene without them must have
		// icons.
		if (!isListEmpty(firstScene.draws)){
			DrawCommand firstDraw = (DrawCommand) firstScene.draws.get(0);
			if (firstDraw == null)
				throw new Exception("draw is null");

			if (firstDraw.imageName == null)
				throw new Exception("draw.imgSrc is null");

			if (isMapEmpty(this.images))
				throw new Exception("images is empty");
			RichMenuImage rmImage = (RichMenuImage) this.images
					.get(firstDraw.imageName);
			data.imageUrl = rmImage.imageUrl;

			Rect rect = rmImage.bounds;
			data.imageWidth = rect.width();
			data.imageHeight = rect.height();
		} else {
			if(firstScene.icons == null)
				throw new Exception("scene.draws and scene.icons is empty");
			
			data.initialIndex = firstScene.icons.columnCount;
			// Each icon adds a MenuLink with url set to the icon's text and label set to its
			// image's URL. An unknown image name leaves label null.
			for( IconItem item : (List<IconItem>) firstScene.icons.icons){
				MenuLink link = new MenuLink();
				data.addTextItem(link);
				link.url = item.text;
				RichMenuImage rmImage = (RichMenuImage) this.images
						.get(item.image); 

				if (rmImage != null)
					link.label = rmImage.imageUrl;
			}
		}

		// A scene without listeners throws after data has already been filled above.
		List listeners = firstScene.listeners;
		if (isListEmpty(listeners))
			throw new Exception("listeners is empty");
		for (ListenerConfig listener : (List<ListenerConfig>) listeners) {
			MenuArea menuArea = new MenuArea();
			// [10, 20, 100, 50] becomes Rect(10, 20, 110, 70). Entries with fewer than four values
			// are skipped.
			int[] area = listener.params; // x, y, w ,h
			if (area == null || area.length < 4)
				continue;
			menuArea.bounds = new Rect(area[0], area[1], area[0] + area[2],
					area[1] + area[3]);
			// With no actions at all, or with a name missing from the map, the area's action is
			// null.
			menuArea.action = (this.actions.size() > 0) ? (Action) this.actions
					.get(listener.action) : null;
			data.addArea(menuArea);
		}

	}

}
