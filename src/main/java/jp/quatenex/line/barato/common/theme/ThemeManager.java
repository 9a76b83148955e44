/*
 * Keeps one app-wide theme state and applies it to views. A theme package is unpacked into the
 * internal load directory, either from a zip file or from bundled assets. Its name is saved in
 * preferences, and applyPackage rebuilds the meta-info map and a drawable cache from the unpacked
 * theme.json, then broadcasts the change. The apply and refresh helpers get a ThemeMetaInfo per
 * ThemeKey through findMetaInfo and set backgrounds, images, text colors and tints on views found
 * by id. They all go through getInstance, so applyPackage must have run first (via loadSavedTheme
 * or a load method); until then metaInfoMap is null and most helpers do nothing.
 */
package jp.quatenex.line.barato.common.theme;

import unnamed.IoUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Environment;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.common.theme.ThemeItemInfo.ResourceInfo;
import jp.quatenex.line.barato.common.theme.ThemeMetaLoader.ColorInfo;
import jp.quatenex.line.barato.common.theme.ThemeMetaLoader.ImageInfo;
import jp.quatenex.line.barato.common.theme.ThemeMetaLoader.ThemeMetaInfo;
import jp.quatenex.line.barato.common.view.TintImageView;

import unnamed.BroadcastHelper;
import unnamed.DisplayUtils;
import unnamed.ThemeLayoutResolver;
import unnamed.ThemeZipInputStream;
import unnamed.PrefFile;
import unnamed.PrefsRegistry;
import unnamed.SdkCompatPrefs;
import unnamed.ViewIds;
import unnamed.StringUtils;

/**
 * Theme state sits behind a lazily created singleton, so every static helper below reads and
 * changes the same instance.
 */
public final class ThemeManager {

	private static ThemeManager instance;

	/**
	 * Preference store for the saved package name, the update flag, the TLVT value and the
	 * per-package "Ver." entries.
	 */
	private SdkCompatPrefs preferences;

	/**
	 * Drawable cache for the current custom package. Non-null means a non-default theme loaded
	 * successfully, which is what isLoaded reports. It stays null for the default package, so
	 * theme colors and drawables then resolve to null.
	 */
	private ThemeDrawableCache themeLoader;

	/**
	 * Maps ThemeKey.getKey() to meta info. It is replaced with an empty map on every applyPackage
	 * and filled by registerMetaInfo and lazily through findMetaInfo. It is null until
	 * applyPackage first runs.
	 */
	private ThemeMetaInfoMap metaInfoMap;

	/**
	 * Starts as the default package name. The same literal is used throughout to mean no custom
	 * theme, which skips unpacking and cache loading.
	 */
	private String packageName = "3e261192-3a69-4849-b35d-35aeddd5a368";

	public static ThemeManager getInstance() {
		if (null == instance) {
			instance = new ThemeManager();
		}
		return instance;
	}

	private ThemeManager() {
		// Bound once to the THEME_MANAGER preference file; all flag, name and version reads and
		// writes go through it.
		preferences = PrefsRegistry.getPrefs(PrefFile.THEME_MANAGER);
	}

	public final boolean isThemeExistUpdate() {
		// Defaults to false when the flag was never written.
		return preferences.getBoolean("ThemeExistUpdate", false);
	}

	public final void setThemeExistUpdate(boolean value) {
		preferences.put("ThemeExistUpdate", value);
	}

	public final long getTlvt() {
		// Returns 0 when no TLVT value has been stored yet.
		return preferences.getLong("TLVT", 0L);
	}

	public final void setTlvt(long tlvt) {
		preferences.put("TLVT", tlvt);
	}

	public final void removeVersion(String packageName) {
		// Key is "Ver." followed by the package name, e.g. "Ver.abc" for package "abc".
		preferences.remove("Ver." + packageName);
	}

	// -------------------------------------------------------------------------------------------
	//
	// Theme apply/delete/load/refresh methods
	//
	// -------------------------------------------------------------------------------------------

	public final boolean loadThemePackage(String packageName, File file) throws IOException {
		// Clear theme directory of application data directory
		clearLoadDirectory();

		// check is defaultPackage
		if (StringUtils.isEmpty(packageName) || file == null) {
			// An empty name or a missing file falls back to the default package, so the unzip
			// block below is skipped and the default is applied.
			packageName = "3e261192-3a69-4849-b35d-35aeddd5a368";
		}

		// default. no copy tasks
		if (!"3e261192-3a69-4849-b35d-35aeddd5a368".equals(packageName) && file != null) {
			// Each mkdir creates only one level, so the directories are made in order: load, then
			// images, then its timeline and groupboard subfolders.
			File dirTheme = getExternalThemeDir();
			if (!dirTheme.exists()) {
				dirTheme.mkdir();
			}

			File dirLoad = getLoadDir();
			if (!dirLoad.exists()) {
				dirLoad.mkdir();
			}

			File dirLoadImages = new File(dirLoad, "images");
			if (!dirLoadImages.exists()) {
				dirLoadImages.mkdir();
			}

			// Created after images because mkdir will not create a missing parent; reversing the
			// order would leave this folder uncreated.
			File dirLoadTimelineImages = new File(dirLoad, "images/timeline");
			if (!dirLoadTimelineImages.exists()) {
				dirLoadTimelineImages.mkdir();
			}

			File dirLoadPublicGroupboardImages = new File(dirLoad, "images/groupboard");
			if (!dirLoadPublicGroupboardImages.exists()) {
				dirLoadPublicGroupboardImages.mkdir();
			}

			// unzip package file
			ZipInputStream in = null;
			ZipEntry entry = null;
			try {
				in = new ThemeZipInputStream(new BufferedInputStream(new FileInputStream(file)));

				// Each non-directory entry is routed by its path; entries that match no rule are
				// skipped. A failure on one entry is swallowed, so the rest still unpack.
				while ((entry = in.getNextEntry()) != null) {
					if (entry.isDirectory()) {
						continue;
					}
					File oFile = null;
					File eFile = new File(entry.getName());
					try {
						String oFileName = eFile.getAbsolutePath();
						// Any .json entry becomes theme.json whatever its name or folder. If
						// several exist, each overwrites the last.
						if (oFileName.endsWith(".json")) {
							oFile = new File(dirLoad, "theme.json");
							copyStreamToFile(oFile, in);
							continue;
						}

						// Example: entry "images/timeline/bg.png" gives an absolute path ending
						// "/images/timeline/bg.png", so dirName ends with "timeline" and the file
						// goes to the timeline folder as "bg.png". Only the file name is kept, so
						// deeper paths are flattened.
						String dirName = oFileName.substring(0, oFileName.lastIndexOf("/"));
						// The images test cannot catch timeline or groupboard files, because their
						// dirName ends with those folder names instead.
						if (dirName.endsWith("images")) {
							oFile = new File(dirLoadImages, eFile.getName());
						} else if (dirName.endsWith("timeline")) {
							oFile = new File(dirLoadTimelineImages, eFile.getName());
						} else if (dirName.endsWith("groupboard")) {
							oFile = new File(dirLoadPublicGroupboardImages, eFile.getName());
						}

						if (oFile != null) {
							copyStreamToFile(oFile, in);
						}
					} catch (Exception e) {
					}
				}
			} catch (Exception e) {
				// ignore
			} finally {
				// Closing the zip stream also closes the underlying file stream.
				if (in != null) {
					in.close();
				}
			}
		}

		boolean result = false;
		// applyPackage has already set this.packageName; the name is persisted only when applying
		// succeeds, so loadSavedTheme keeps the previous choice after a failure.
		if (applyPackage(packageName)) {
			preferences.put("ThemePackageName", packageName);
			this.packageName = packageName;
			result = true;
		}
		return result;
	}

	public final boolean installAssetTheme(String packageName) throws IOException {
		// clear before load
		clearLoadDirectory();

		// A null argument falls back to the default package name for the apply and save steps
		// below.
		String themePackageName = packageName != null ? packageName : "3e261192-3a69-4849-b35d-35aeddd5a368";
		// Asset files are read from "theme/<packageName>/", e.g. "theme/foo/theme.json" and
		// "theme/foo/images/...".
		String assetRoot = "theme/" + packageName;

		// files and folders
		File dirTheme = getExternalThemeDir();
		if (!dirTheme.exists()) {
			dirTheme.mkdir();
		}

		File dirLoad = getLoadDir();
		if (!dirLoad.exists()) {
			dirLoad.mkdir();
		}

		File dirLoadImages = new File(dirLoad, "images");
		if (!dirLoadImages.exists()) {
			dirLoadImages.mkdir();
		}

		File dirLoadTimelineImages = new File(dirLoad, "images/timeline");
		if (!dirLoadTimelineImages.exists()) {
			dirLoadTimelineImages.mkdir();
		}
		File dirLoadPublicGroupboardImages = new File(dirLoad, "images/groupboard");
		if (!dirLoadPublicGroupboardImages.exists()) {
			dirLoadPublicGroupboardImages.mkdir();
		}

		// theme.json
		AssetManager assets = ApplicationHolder.getContext().getAssets();
		InputStream in = null;
		FileOutputStream out = null;
		// A missing or unreadable theme.json asset is swallowed here; applyPackage then loads
		// whatever the freshly cleared load directory holds.
		try {
			in = assets.open(assetRoot + "/theme.json");
			out = new FileOutputStream(new File(dirLoad, "theme.json"));
			IoUtils.copy(in, out, true);
		} catch (Exception e) {
			// ignored
		} finally {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
		}

		// Each call copies only the files directly under its folder. Entries that cannot be opened
		// as files, such as subfolder names listed under images, fail inside copyAssetDirectory
		// and are skipped.
		copyAssetDirectory(assetRoot + "/images", dirLoadImages);
		copyAssetDirectory(assetRoot + "/images/timeline", dirLoadTimelineImages);
		copyAssetDirectory(assetRoot + "/images/groupboard", dirLoadPublicGroupboardImages);

		boolean result = false;
		if (applyPackage(themePackageName)) {
			preferences.put("ThemePackageName", themePackageName);
			this.packageName = themePackageName;
			result = true;
		}
		return result;
	}

		/** Writes the rest of in (a zip entry) to file; in stays open for the next entry. */
	private static void copyStreamToFile(File file, InputStream in) throws IOException {
		// Opening the output truncates any existing file, so a later entry with the same target
		// name replaces an earlier one.
		FileOutputStream out = new FileOutputStream(file);
		try {
			IoUtils.copy(in, out, true);
		} finally {
			out.close();
		}
	}

	/**
	 * Copies each name listed directly under assetPath into toDir under the same name, with no
	 * recursion. Per-file failures are swallowed, but an IOException from list or close
	 * propagates.
	 */
	private static void copyAssetDirectory(String assetPath, File toDir) throws IOException {
		AssetManager assets = ApplicationHolder.getContext().getAssets();
		String[] files = assets.list(assetPath);
		InputStream in = null;
		FileOutputStream out = null;
		for (String fileName : files) {
			try {
				in = assets.open(assetPath + "/" + fileName);
				out = new FileOutputStream(new File(toDir, fileName));
				IoUtils.copy(in, out, true);
			} catch (Exception e) {
				// ignored
			} finally {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			}
		}
	}

	/**
	 * Reapplies the saved name, or the default if none was saved. Nothing is unpacked, so a custom
	 * theme relies on the load directory still holding the files from the earlier load.
	 */
	public final boolean loadSavedTheme() {
		packageName = preferences.getString("ThemePackageName", "3e261192-3a69-4849-b35d-35aeddd5a368");
		return applyPackage(packageName);
	}

	/**
	 * Removes the load directory itself along with its contents; the next getLoadDir call
	 * recreates it empty.
	 */
	private static void clearLoadDirectory() {
		// theme directory of application data directory
		File dirLoad = getLoadDir();
		if (dirLoad.exists()) {
			deleteRecursive(dirLoad);
		}
	}

	/**
	 * Resolves to <external storage>/Android/data/<app package>/theme.
	 */
	private static File getExternalThemeDir() {
		Context context = ApplicationHolder.getContext();
		return new File(Environment.getExternalStorageDirectory(), "Android/data/" + context.getPackageName() + "/theme");
	}

	public static File getLoadDir() {
		Context context = ApplicationHolder.getContext();
		// Resolves to <data dir>/data/<app package>/theme/load. Unlike the mkdir calls elsewhere,
		// mkdirs also creates missing parents.
		File dirTheme = new File(Environment.getDataDirectory(), "data/" + context.getPackageName() + "/theme/load");
		if (!dirTheme.exists()) {
			dirTheme.mkdirs();
		}
		return dirTheme;
	}

	/**
	 * Rebuilds all theme state for packageName and returns whether it is usable. It clears the old
	 * cache, installs an empty meta map, lets the access service or the local fallback repopulate
	 * entries, and then, for a custom package only, loads theme.json into a new cache. The default
	 * package returns true with no cache, so isLoaded is false; a null name returns false.
	 */
	final boolean applyPackage(String packageName) {

		boolean result = true;

		// Becomes true only when a previous map existed, so the very first apply never broadcasts.
		boolean wasLoaded = false;
		this.packageName = packageName;

		if (isLoaded()) {
			// Cached drawables of the old package are dropped before the cache reference is
			// replaced below.
			themeLoader.clear();
		}

		if (metaInfoMap != null) {
			metaInfoMap.clear();
			wasLoaded = true;
		}
		// The empty map is installed before the service refresh, so entries registered during it
		// land in the new map.
		metaInfoMap = new ThemeMetaInfoMap();

		boolean isPackageApplied = false;
		if (packageName != null && !packageName.equals("3e261192-3a69-4849-b35d-35aeddd5a368")) {
			isPackageApplied = true;
		}

		boolean isServiceAlive = true;

		try {
			isServiceAlive = AccessManager.getService() != null;
		} catch (Exception e) {
			isServiceAlive = false;
		}

		// Refresh the access service; if that fails, preload the common entries here
		if (isPackageApplied || !isServiceAlive) {
			// Runs for a custom package, or when the service lookup threw or returned null. In
			// that case the call throws again, since a null service gives a NullPointerException,
			// and the catch resolves the common keys locally. For the default package with a live
			// service nothing is re-applied here, and keys are fetched lazily by findMetaInfo.
			try {
				AccessManager.getService().applyAllThemes();
			} catch (Exception e) {
				ThemeLayoutResolver.applyLayoutTheme(ThemeKey.VIEW_COMMON);
				ThemeLayoutResolver.applyLayoutTheme(ThemeKey.MAIN_VIEW_COMMON);
				ThemeLayoutResolver.applyLayoutTheme(ThemeKey.NAVIGATION_BAR);
				ThemeLayoutResolver.applyLayoutTheme(ThemeKey.NAVIGATION_BAR_ICON);
				ThemeLayoutResolver.applyLayoutTheme(ThemeKey.NAVIGATION_BAR_WHITE);
				ThemeLayoutResolver.applyLayoutTheme(ThemeKey.NAVIGATION_BAR_WHITE_ICON);
				ThemeLayoutResolver.applyLayoutTheme(ThemeKey.PASSCOCE);
			}
		}

		// Refresh
		themeLoader = null;

		// themeLoader has just been set to null, so a default or failed load leaves isLoaded
		// false. result is still true here, so the & simply takes the load outcome; a failed load
		// also discards the new cache.
		if (this.packageName != null) {
			if (isPackageApplied) {
				themeLoader = new ThemeDrawableCache();
				// The cache is built from the unpacked theme.json together with the meta infos
				// registered so far in the new map.
				result = result & themeLoader.load(new File(getLoadDir(), "theme.json"), metaInfoMap.getMetaInfos());
				if (!result) {
					themeLoader = null;
				}
			}
		} else {
			result = false;
		}

		// Notify other components of the theme change
		if (result && wasLoaded && ApplicationHolder.isInitialized()) {
			// Sent only after a successful re-apply, never on the first apply or before the
			// application holder is initialized. Receivers must hold the named permission.
			ApplicationHolder.getContext().sendBroadcast(new Intent("LINE.Application.Changed.Theme").putExtra("themePackageName", this.packageName),
					"jp.quatenex.line.barato.permission.LINE_ACCESS");
		}
		return result;
	}

	/**
	 * Listens for the same action that applyPackage broadcasts, so the receiver built from this
	 * manager hears every later theme change.
	 */
	public final void registerReceiver(Context context) {
		IntentFilter filter = new IntentFilter();
		filter.addAction("LINE.Application.Changed.Theme");

		BroadcastHelper.registerGlobalReceiver(context, new SearchBoxProvider(this), filter);
	}

	/**
	 * The first registration for a key wins and later duplicates are ignored. It needs
	 * metaInfoMap, so it only works after applyPackage.
	 */
	public static void registerMetaInfo(ThemeKey key, int viewId) {
		if (getInstance().metaInfoMap.get(key.getKey()) == null) {
			getInstance().metaInfoMap.put(key.getKey(), new ThemeMetaInfo(key, viewId));
		}
	}

	/**
	 * Returns the drawable of the item's first IMAGE_DRAWABLE or BG_DRAWABLE entry. It returns
	 * null when the key or item is unknown, the item has no such entry, or no cache is loaded.
	 */
	public static Drawable getThemeDrawable(ThemeKey key, int viewId) {
		Drawable dw = null;
		ThemeManager instance = getInstance();
		if (instance.metaInfoMap != null && key != null) {
			ThemeMetaInfo metaInfo = findMetaInfo(key);
			if (metaInfo == null) {
				return dw;
			}
			ThemeItemInfo itemInfo = metaInfo.getItemInfo(viewId);
			if (itemInfo == null) {
				return dw;
			}
			List<ResourceInfo> resInfos = itemInfo.resInfos;
			// The first matching entry returns at once, so later image entries of the same item
			// are never used.
			for (ResourceInfo resInfo : resInfos) {
				switch (resInfo.type) {
				case IMAGE_DRAWABLE:
				case BG_DRAWABLE:
					return instance.loadDrawable(resInfo.imageInfo);
				}
			}
		}
		return dw;
	}

	// Supporting get drawable methods

	private Drawable loadDrawable(ImageInfo imageInfo) {
		// On any Throwable, including an OutOfMemoryError while decoding, the cache is cleared and
		// the load is retried once; a second failure yields null. It always returns null when no
		// cache is loaded.
		Drawable dw = null;
		if (isLoaded()) {
			try {
				dw = themeLoader.getDrawable(imageInfo);
			} catch (Throwable t) {
				themeLoader.clear();
				try {
					dw = themeLoader.getDrawable(imageInfo);
				} catch (Throwable e) {
				}
			}
		}
		return dw;
	}

	private Integer resolveColor(ColorInfo colorInfo) {
		// Returns null when no cache is loaded, so under the default theme no color is applied by
		// applyItemInfo.
		return isLoaded() ? colorInfo.getColor() : null;
	}

	private ColorStateList resolveColorStateList(ColorInfo colorInfo) {
		return isLoaded() ? colorInfo.getColorStateList() : null;
	}

	// Accessor methods

	public final String getPackageName() {
		return packageName;
	}

	public final boolean isLoaded() {
		return themeLoader != null;
	}

	/**
	 * Drops only the cached drawables so later lookups reload them; the package and meta map stay
	 * as they are.
	 */
	public static void refresh() {
		ThemeManager instance = getInstance();
		if (instance.isLoaded() && instance.metaInfoMap != null) {
			instance.themeLoader.clear();
		}
	}

	/**
	 * Keys are applied in order, so a later key can overwrite what an earlier one set on the same
	 * view.
	 */
	public static boolean applyThemeToActivity(Activity activity, ThemeKey... keys) {
		boolean isApply = false;
		for (ThemeKey key : keys) {
			isApply = applyToActivity(activity, key);
		}
		return isApply;
	}

	/**
	 * For each registered view id found in the activity, the theme item is tried first; if nothing
	 * from it applies, the stock resource pair is used. It returns true only when some theme item
	 * applied, since pair fallbacks do not count.
	 */
	public static boolean applyToActivity(Activity activity, ThemeKey key) {

		boolean isApplied = false;
		ThemeManager instance = getInstance();
		if (instance.metaInfoMap != null) {
			// Common keys theme the first child of the content view under ViewIds.view_common
			// instead of walking view ids.
			if (key == ThemeKey.VIEW_COMMON || key == ThemeKey.MAIN_VIEW_COMMON) {
				// The first child of the content frame is the root of the layout set with
				// setContentView.
				ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
				View mainView = viewGroup.getChildAt(0);
				return applyItem(mainView, key, ViewIds.view_common);
			}
			ThemeMetaInfo metaInfo = findMetaInfo(key);
			if (metaInfo == null) {
				return isApplied;
			}
			int[] viewIds = metaInfo.getViewIds();
			for (int viewId : viewIds) {
				View view = activity.findViewById(viewId);
				if (view == null) {
					continue;
				}
				boolean itemApplied = false;
				ThemeItemInfo itemInfo = metaInfo.getItemInfo(viewId);
				if (itemInfo != null && view != null) {
					if (applyItemInfo(view, itemInfo)) {
						itemApplied = true;
						isApplied = true;
					}
				}
				if (!itemApplied) {
					// The pair holds a ViewIds.thk_* type first and a resource id second, as
					// applyResource expects.
					Pair<Integer, Integer> pair = metaInfo.getPair(viewId);
					if (pair != null) {
						applyResource(view, pair.first, pair.second);
					}
				}
			}
		}
		return isApplied;
	}

	public static boolean applyThemeToView(View view, ThemeKey... keys) {
		boolean isApply = false;
		for (ThemeKey key : keys) {
			isApply = applyViewTheme(view, key);
		}
		return isApply;
	}

	/**
	 * Only VIEW_COMMON is special-cased here; MAIN_VIEW_COMMON walks its registered view ids like
	 * any other key, unlike in applyToActivity.
	 */
	public static boolean applyViewTheme(View rootView, ThemeKey key) {
		boolean isApplied = false;
		ThemeManager instance = getInstance();
		if (instance.metaInfoMap != null) {
			ThemeMetaInfo metaInfo = null;

			// ViewIds.view_common key is ThemeKey.VIEW_COMMON Only.
			if (key == ThemeKey.VIEW_COMMON) {
				return applyItem(rootView, key, ViewIds.view_common);
			} else {
				metaInfo = findMetaInfo(key);
			}
			if (rootView == null || metaInfo == null) {
				return isApplied;
			}

			int[] viewIds = metaInfo.getViewIds();
			for (int viewId : viewIds) {
				// View.findViewById also matches rootView itself when its id equals viewId.
				View view = rootView.findViewById(viewId);
				if (view == null) {
					continue;
				}
				boolean itemApplied = false;
				ThemeItemInfo itemInfo = metaInfo.getItemInfo(viewId);
				if (itemInfo != null) {
					// An item tagged with the root's id or ViewIds.root_view_id is applied to
					// rootView itself rather than the looked-up view.
					if (itemInfo.viewId == rootView.getId() || itemInfo.viewId == ViewIds.root_view_id) {
						view = rootView;
					}
					if (applyItemInfo(view, itemInfo)) {
						itemApplied = true;
						isApplied = true;
					}
				}
				if (!itemApplied) {
					Pair<Integer, Integer> pair = metaInfo.getPair(viewId);
					if (pair != null) {
						applyResource(view, pair.first, pair.second);
					}
				}
			}
		}
		return isApplied;
	}

	/**
	 * Re-applies only stock resource pairs for each key, via refreshView.
	 */
	public static void refreshViews(View view, ThemeKey... keys) {
		for (ThemeKey key : keys) {
			refreshView(view, key);
		}
	}

	/**
	 * Uses the first child of the content frame as the root for every key, as applyToActivity does
	 * for common keys.
	 */
	public static void refreshActivity(Activity activity, ThemeKey... keys) {
		ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
		View mainView = viewGroup.getChildAt(0);
		for (ThemeKey key : keys) {
			refreshView(mainView, key);
		}
	}

	/**
	 * Applies only the stock resource pair registered for viewId and ignores any theme item.
	 */
	public static void applyPair(View view, ThemeKey key, int viewId) {
		ThemeManager instance = getInstance();
		if (instance.metaInfoMap != null && key != null) {
			ThemeMetaInfo metaInfo = findMetaInfo(key);
			if (metaInfo == null) {
				return;
			}
			Pair<Integer, Integer> pair = metaInfo.getPair(viewId);
			if (pair != null) {
				applyResource(view, pair.first, pair.second);
			}
		}
	}

	/**
	 * Restores stock resources only and never applies theme items. For the common keys, the pair
	 * registered under ViewIds.view_common is applied to rootView itself instead of walking view
	 * ids.
	 */
	public static void refreshView(View rootView, ThemeKey key) {
		ThemeManager instance = getInstance();
		if (instance.metaInfoMap != null) {
			ThemeMetaInfo metaInfo = findMetaInfo(key);
			if (rootView == null || metaInfo == null) {
				return;
			}
			if (key != ThemeKey.VIEW_COMMON && key != ThemeKey.MAIN_VIEW_COMMON) {
				int[] viewIds = metaInfo.getViewIds();
				for (int viewId : viewIds) {
					View view = rootView.findViewById(viewId);
					if (view == null) {
						continue;
					}
					Pair<Integer, Integer> pair = metaInfo.getPair(viewId);
					if (pair != null) {
						applyResource(view, pair.first, pair.second);
					}
				}
			} else {
				Pair<Integer, Integer> pair = metaInfo.getPair(ViewIds.view_common);
				if (pair != null) {
					applyResource(rootView, pair.first, pair.second);
				}
			}
		}
	}

	/**
	 * Tries the theme item for viewId and falls back to its stock resource pair when the item is
	 * missing or nothing from it applied.
	 */
	public static boolean applyItem(View view, ThemeKey key, int viewId) {

		boolean isApplied = false;
		ThemeManager instance = getInstance();
		if (instance.metaInfoMap != null && key != null) {
			ThemeMetaInfo metaInfo = findMetaInfo(key);
			if (metaInfo != null) {
				// A missing item makes applyItemInfo return false, which triggers the pair
				// fallback below.
				isApplied = applyItemInfo(view, metaInfo.getItemInfo(viewId));
			}

			if (!isApplied && metaInfo != null) {
				Pair<Integer, Integer> pair = metaInfo.getPair(viewId);
				if (pair != null) {
					applyResource(view, pair.first, pair.second);
				}
			}
		}
		return isApplied;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Map getResourceMap(ThemeKey key, int viewId) {

		Map map = null;
		ThemeManager instance = getInstance();
		if (instance.metaInfoMap != null && key != null) {
			ThemeMetaInfo metaInfo = findMetaInfo(key);
			if (metaInfo == null) {
				return map;
			}
			ThemeItemInfo itemInfo = metaInfo.getItemInfo(viewId);
			if (itemInfo == null || itemInfo.resInfos == null) {
				return map;
			}
			Iterator<ResourceInfo> iter = itemInfo.resInfos.iterator();
			map = new HashMap();
			while (iter.hasNext()) {
				ResourceInfo resInfo = iter.next();
				switch (resInfo.type) {
				case BG_COLOR:
				case TEXT_HINT_COLOR:
				case TEXT_SHADOW_COLOR:
					map.put(resInfo.type, resInfo.colorInfo.getColor());
					break;
				case TEXT_COLOR:
					// Example: a text color given as a state list maps to that list's default
					// color; a plain color is used only when there is no list.
					ColorStateList cs = resInfo.colorInfo.getColorStateList();
					if (cs != null) {
						map.put(resInfo.type, resInfo.colorInfo.getColorStateList().getDefaultColor());
					} else {
						map.put(resInfo.type, resInfo.colorInfo.getColor());
					}
					break;
				}
			}
		}
		return map;
	}

	/**
	 * type is one of the ViewIds.thk_* kinds and resId a resource of matching kind.
	 */
	private static void applyResource(View view, int type, int resId) {
		// setBackgroundDrawable can replace the view's padding with the drawable's, so the
		// original padding is captured first. It is restored only when some side is non-zero; e.g.
		// a view padded (0,0,0,0) keeps whatever padding the drawable brings.
		if (type == ViewIds.thk_background_drawable) {
			Rect padding = new Rect(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());

			Drawable dw = ApplicationHolder.getContext().getResources().getDrawable(resId);
			if (dw == null) {
				return;
			}
			view.setBackgroundDrawable(dw);
			if (padding.left != 0 || padding.top != 0 || padding.right != 0 || padding.bottom != 0) {
				view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
			}
		} else if (type == ViewIds.thk_background_color) {
			try {
				// A missing color resource is swallowed and the background is left unchanged.
				view.setBackgroundColor(ApplicationHolder.getContext().getResources().getColor(resId));
			} catch (Resources.NotFoundException e) {
			}
		} else if (type == ViewIds.thk_image_drawable) {

			Drawable dw = ApplicationHolder.getContext().getResources().getDrawable(resId);
			if (dw == null) {
				return;
			}
			if (view instanceof ImageView) {
				((ImageView) view).setImageDrawable(dw);
			}
		}
		// Text color is handled outside the chain above and reaches only TextView and its
		// subclasses; other views are left alone.
		if (type == ViewIds.thk_text_color && view instanceof TextView) {
			try {
				ColorStateList colorState = ApplicationHolder.getContext().getResources().getColorStateList(resId);
				((TextView) view).setTextColor(colorState);
			} catch (Resources.NotFoundException e) {
			}
		}
	}

	/**
	 * Applies every resource entry of the item in order and returns true if any entry counted as
	 * applied. Some entries count even when the view type cannot take them, e.g. TEXT_COLOR on a
	 * plain View, which still suppresses the caller's pair fallback.
	 */
	private static boolean applyItemInfo(View view, ThemeItemInfo itemInfo) {
		if (itemInfo == null) {
			return false;
		} else {
			boolean result = false;
			boolean applied = false;
			List<ResourceInfo> resInfos = itemInfo.resInfos;
			for (ResourceInfo resInfo : resInfos) {
				applied = false;
				switch (resInfo.type) {
				case BG_DRAWABLE:
				case BG_COLOR:
					// The view's current padding is the fallback if neither the theme nor the
					// drawable supplies one.
					Rect padding = new Rect(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
					Drawable dw = null;
					boolean clearPadding = false;
					if (resInfo.type == ThemeAttribute.BG_DRAWABLE) {
						// Read before the drawable loads; it matters only if loading succeeds,
						// because a null drawable breaks out before padding is touched.
						clearPadding = resInfo.imageInfo.shouldClearPadding();

						dw = getInstance().loadDrawable(resInfo.imageInfo);
						if (dw == null) {
							break;
						}
						// For a CheckBox the themed image replaces the check button, and the
						// background stays unchanged.
						if (view instanceof CheckBox) {
							((CheckBox) view).setButtonDrawable(dw);
						} else {
							view.setBackgroundDrawable(dw);
						}
						applied = true;
						// Padding precedence is explicit theme padding, then the drawable's own
						// padding per axis, then the view's old padding. Example: view (8,4,8,4)
						// with drawable padding (0,6,0,6) ends as (8,6,8,6), because only the
						// vertical pair is non-zero.
						Rect imagePadding = resInfo.imageInfo.getPadding();
						if (imagePadding != null) {
							padding = imagePadding;
						} else {
							Rect checkPadding = new Rect();
							if (dw.getPadding(checkPadding)) {
								if (checkPadding.top != 0 || checkPadding.bottom != 0) {
									padding.top = checkPadding.top;
									padding.bottom = checkPadding.bottom;
								}
								if (checkPadding.left != 0 || checkPadding.right != 0) {
									padding.left = checkPadding.left;
									padding.right = checkPadding.right;
								}
							}
						}
					} else if (resInfo.type == ThemeAttribute.BG_COLOR) {
						Integer color = getInstance().resolveColor(resInfo.colorInfo);
						ColorStateList colorStateList = getInstance().resolveColorStateList(resInfo.colorInfo);
						if (color == null && colorStateList == null) {
							break;
						}
						if (colorStateList != null) {
							// Example: a list with pressed red and default white yields only a
							// pressed state and a default state; selected and disabled equal the
							// default, so they are not added.
							int defaultColor = colorStateList.getDefaultColor();
							int[] pressedStateSet = new int[] { android.R.attr.state_pressed };
							int pressColor = colorStateList.getColorForState(pressedStateSet, defaultColor);
							int[] selectedStateSet = new int[] { android.R.attr.state_selected };
							int selColor = colorStateList.getColorForState(selectedStateSet, defaultColor);
							int[] disabledStateSet = new int[] { -android.R.attr.state_enabled };
							int disabledColor = colorStateList.getColorForState(disabledStateSet, defaultColor);

							StateListDrawable stateList = new StateListDrawable();
							if (defaultColor != pressColor) {
								ColorDrawable pressColorDrawable = new ColorDrawable(pressColor);
								stateList.addState(pressedStateSet, pressColorDrawable);
							}
							if (defaultColor != selColor) {
								ColorDrawable selColorDrawable = new ColorDrawable(selColor);
								stateList.addState(selectedStateSet, selColorDrawable);
							}
							if (defaultColor != disabledColor) {
								ColorDrawable disabledColorDrawable = new ColorDrawable(disabledColor);
								stateList.addState(disabledStateSet, disabledColorDrawable);
							}

							ColorDrawable defaultColorDrawable = new ColorDrawable(defaultColor);
							// The empty state set matches everything, and StateListDrawable takes
							// the first match, so it must be added last or it would hide the
							// pressed, selected and disabled states.
							stateList.addState(new int[] {}, defaultColorDrawable);
							view.setBackgroundDrawable(stateList);
							applied = true;

						} else if (color != null) {
							Drawable bgDrawable = new ColorDrawable(color);
							view.setBackgroundDrawable(bgDrawable);
							applied = true;
						}
					}
					// Reached for both background kinds. For a color background, padding is still
					// the captured view padding, so the view keeps its original padding.
					if (clearPadding) {
						view.setPadding(0, 0, 0, 0);
					} else if (padding != null) {
						view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
					}
					break;
				case IMAGE_DRAWABLE:
					// Reuses dw and padding declared in the background case, as all cases share
					// one switch scope. The entry counts as applied even if the view is not an
					// ImageView.
					dw = getInstance().loadDrawable(resInfo.imageInfo);
					if (dw == null) {
						break;
					}
					if (view instanceof ImageView) {
						padding = resInfo.imageInfo.getPadding();
						if (padding != null) {
							((ImageView) view).setPadding(padding.left, padding.top, padding.right, padding.bottom);
						}
						((ImageView) view).setImageDrawable(dw);
					}
					applied = true;
					break;
				// Fonts are not applied, and the entry never counts as applied.
				case TEXT_FONT:
					break;
				case TEXT_COLOR:
					// first, get a color state list.
					ColorStateList colorStateList = getInstance().resolveColorStateList(resInfo.colorInfo);
					// get a plain color if there is no color state list.
					Integer color = getInstance().resolveColor(resInfo.colorInfo);
					if (colorStateList == null && color == null) {
						break;
					}
					if (view instanceof TextView) {
						// apply color state list.
						if (colorStateList != null) {
							((TextView) view).setTextColor(colorStateList);
						} else if (color != null) {
							((TextView) view).setTextColor(color);
						}
					}
					applied = true;
					break;
				case TEXT_HINT_COLOR:
					color = getInstance().resolveColor(resInfo.colorInfo);
					
					if (color != null) {
						if (view instanceof TextView) {
							((TextView) view).setHintTextColor(color);
						}
						applied = true;
					}
					break;
				case TEXT_SHADOW_COLOR:
					color = getInstance().resolveColor(resInfo.colorInfo);
					
					if (color != null) {
						if (view instanceof TextView) {
							ApplicationHolder.getContext();
							((TextView) view).setShadowLayer(DisplayUtils.dpToPx(1.0F), 0, DisplayUtils.dpToPx(1.0F), color);
						}
						applied = true;
					}
					break;
				case TINT_COLOR:
					colorStateList = getInstance().resolveColorStateList(resInfo.colorInfo);
					color = getInstance().resolveColor(resInfo.colorInfo);
					
					if (colorStateList == null && color == null) {
						break;
					}
					
					// A TintImageView with a state list gets the list plus an immediate SRC_ATOP
					// filter, using the plain color if there is one and the list default
					// otherwise.
					if (view instanceof TintImageView) {
						if (colorStateList != null) {
							int colorInfo = color != null ? color : colorStateList.getDefaultColor();
							((TintImageView) view).setTintColorList(colorStateList);
							((ImageView) view).setColorFilter(colorInfo, PorterDuff.Mode.SRC_ATOP);
						} else if (color != null) {
							((TintImageView) view).setTintColor(color);
						}
					} else if (view instanceof ImageView) {
						// colorStateList cannot be null when color is null, because that case
						// broke out above.
						int colorInfo = color != null ? color : colorStateList.getDefaultColor();
						((ImageView) view).setColorFilter(colorInfo, PorterDuff.Mode.SRC_ATOP);
					}
					applied = true;
					break;
				}
				// Any single applied entry makes the whole item count as applied.
				result |= applied;
			}

			return result;
		}
	}

	/**
	 * Deletes depth-first because a non-empty directory cannot be deleted. Anything that fails to
	 * delete is scheduled with deleteOnExit; a null or missing path is a no-op.
	 */
	private static final void deleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory == null || !fileOrDirectory.exists()) {
			return;
		}

		if (fileOrDirectory.isFile()) {
			if (fileOrDirectory.exists() && !fileOrDirectory.delete()) {
				fileOrDirectory.deleteOnExit();
			}
		} else {
			File[] files = fileOrDirectory.listFiles();
			if (files != null) {
				int length = files.length;
				for (int i = 0; i < length; i++) {
					deleteRecursive(files[i]);
				}
			}
			if (fileOrDirectory.exists() && !fileOrDirectory.delete()) {
				fileOrDirectory.deleteOnExit();
			}
		}
	}

	/**
	 * On a miss, asks the access service to apply the key and then reads the map again. Service
	 * errors are swallowed, so the result can still be null. It needs a non-null metaInfoMap,
	 * which callers check first.
	 */
	private static ThemeMetaInfo findMetaInfo(ThemeKey key) {
		ThemeMetaInfo metaInfo = getInstance().metaInfoMap.get(key.getKey());
		if (null == metaInfo) {
			try {
				AccessManager.getService().applyTheme(key);
			} catch (Exception e) {
			}
			metaInfo = getInstance().metaInfoMap.get(key.getKey());
		}
		return metaInfo;
	}

}
