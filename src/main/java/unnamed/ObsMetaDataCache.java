/*
 * Keeps upload metadata for four thumbnail kinds (photoThumb, videoThumb, multiPhotoThumb and
 * snapThumb) in a lazily built in-memory map backed by a SharedPreferences file. The first call to
 * getMetaCache reads each kind's JSON from that file and parses it with ObsMetaDataParser. If the
 * entry is empty or can't be parsed, it uses built-in defaults instead, and it publishes the map
 * only once all four are loaded. putMetaData writes a valid MediaUpload to the file as JSON and
 * into the same map, so later reads see it without a reload. getMetaData returns whatever the map
 * holds for a key, or null for a key it has never held.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import jp.quatenex.myhome.android.model.MediaUpload;
import jp.quatenex.myhome.android.model.ObsType;

import org.json.JSONException;
import org.json.JSONObject;

public final class ObsMetaDataCache {
    /**
     * Null until first use; volatile, so a thread that sees the non-null reference also sees the
     * map fully filled under the lock.
     */
    private static volatile Map metaCache;

    
    /**
     * Looks up by the given type string; the preloaded entries are keyed by their name field, such
     * as "photoThumb".
     */
    public static MediaUpload getMetaData(String type) {
        return (MediaUpload) getMetaCache().get(type);
    }

    
    public static void putMetaData(String type, MediaUpload metaData) {
        // Null or invalid metadata is dropped without a trace, leaving both the file and the map
        // unchanged.
        if (metaData == null || !metaData.isValid()) {
            return;
        }

        SharedPreferences.Editor editor = PrefsRegistry.openSharedPreferences(PrefFile.MYHOME_OBS_METADATA).edit();
        // The preference key is the metadata's own name, while the map key is the type argument.
        // On a cold start getMetaCache reads only the four fixed preference keys, so only entries
        // saved under one of those names are found again.
        String key = metaData.name;
        editor.putString(key, metaData.toJson());
        // commit writes synchronously, so the value is stored before the map is updated.
        editor.commit();

        Map cache = getMetaCache();
        cache.put(type, metaData);
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the map exists, and the
     * inner test stops two threads that both saw null from building it twice.
     */
    private static Map getMetaCache() {
        if (metaCache == null) {
            synchronized (ObsMetaDataCache.class) {
                if (metaCache == null) {
                    // The synchronized wrapper lets putMetaData add entries from any thread after
                    // the map is published.
                    Map map = Collections.synchronizedMap(new HashMap());
                    ObsMetaDataParser parser = new ObsMetaDataParser();

                    String photoThumb = "photoThumb";

                    MediaUpload photoThumbData = null;

                    String photoUploadJson = PrefsRegistry.openSharedPreferences(PrefFile.MYHOME_OBS_METADATA).getString(photoThumb, "");
                    // A key that was never stored yields "" from getString, which takes the else
                    // branch and only logs.
                    if (StringUtils.isNotEmpty(photoUploadJson)) {
                        JSONObject json;

                        try {
                            json = new JSONObject(photoUploadJson);
                            photoThumbData = parser.parseMetaData(json);

                        } catch (JSONException e) {
                            // Malformed JSON is logged and leaves photoThumbData null, so the
                            // default below is used.
                            LogHolder.obsLogger.warn(e, "[OBSMetaDataDAO] {0}", photoThumb);
                        }

                    } else {
                        LogHolder.obsLogger.infoFormatted("[OBSMetaDataDAO] empty : {0}", photoThumb);
                    }

                    // Default for when nothing usable was stored; this kind falls back to 400 by
                    // 320.
                    if (photoThumbData == null) {
                        photoThumbData = new MediaUpload();
                        photoThumbData.name = photoThumb;
                        photoThumbData.channel = "myhome";
                        photoThumbData.folder = "h";
                        photoThumbData.tid = "list_swh";
                        photoThumbData.width = 400;
                        photoThumbData.height = 320;
                        photoThumbData.type = ObsType.AC;
                    }

                    // The map key comes from the object's name field, whether it was parsed or set
                    // by the default.
                    map.put(photoThumbData.name, photoThumbData);
                    
                   
                    // Same load, parse and default sequence as photoThumb; only the key, default
                    // size and type differ.
                    String videoThumb = "videoThumb";

                    MediaUpload videoThumbData = null;

                    String videoUploadJson = PrefsRegistry.openSharedPreferences(PrefFile.MYHOME_OBS_METADATA).getString(videoThumb, "");
                    if (StringUtils.isNotEmpty(videoUploadJson)) {
                        JSONObject json;

                        try {
                            json = new JSONObject(videoUploadJson);

                            videoThumbData = parser.parseMetaData(json);

                        } catch (JSONException e) {
                            LogHolder.obsLogger.warn(e, "[OBSMetaDataDAO] {0}", videoThumb);
                        }

                    } else {
                        LogHolder.obsLogger.infoFormatted("[OBSMetaDataDAO] empty : {0}", videoThumb);
                    }

                    if (videoThumbData == null) {
                        videoThumbData = new MediaUpload();
                        videoThumbData.name = videoThumb;
                        videoThumbData.channel = "myhome";
                        videoThumbData.folder = "h";
                        videoThumbData.tid = "list_swh";
                        videoThumbData.width = 400;
                        // The video default is 400 by 236.
                        videoThumbData.height = 236;
                        videoThumbData.type = ObsType.F;
                        
                    }

                    map.put(videoThumbData.name, videoThumbData);

                    
                    String multiPhotoThumb = "multiPhotoThumb";

                    MediaUpload multiPhotoThumbData = null;

                    String multiUploadJson = PrefsRegistry.openSharedPreferences(PrefFile.MYHOME_OBS_METADATA).getString(multiPhotoThumb, "");
                    if (StringUtils.isNotEmpty(multiUploadJson)) {
                        JSONObject json;

                        try {
                            json = new JSONObject(multiUploadJson);
                            multiPhotoThumbData = parser.parseMetaData(json);

                        } catch (JSONException e) {
                            LogHolder.obsLogger.warn(e, "[OBSMetaDataDAO] {0}", multiPhotoThumb);
                        }

                    } else {
                        LogHolder.obsLogger.infoFormatted("[OBSMetaDataDAO] empty : {0}", multiPhotoThumb);
                    }

                    if (multiPhotoThumbData == null) {
                        multiPhotoThumbData = new MediaUpload();
                        multiPhotoThumbData.name = multiPhotoThumb;
                        multiPhotoThumbData.channel = "myhome";
                        multiPhotoThumbData.folder = "h";
                        // multiPhotoThumb has its own tid and a square 125 by 125 default.
                        multiPhotoThumbData.tid = "mlist_s";
                        multiPhotoThumbData.height = 125;
                        multiPhotoThumbData.width = 125;
                        multiPhotoThumbData.type = ObsType.AC;
                        
                    }

                    map.put(multiPhotoThumbData.name, multiPhotoThumbData);

                    // Same sequence again; its default values match videoThumb's.
                    String snapThumb = "snapThumb";

                    MediaUpload snapUploadData = null;

                    String snapUploadJson = PrefsRegistry.openSharedPreferences(PrefFile.MYHOME_OBS_METADATA).getString(snapThumb, "");
                    if (StringUtils.isNotEmpty(snapUploadJson)) {
                        JSONObject json;

                        try {
                            json = new JSONObject(snapUploadJson);

                            snapUploadData = parser.parseMetaData(json);

                        } catch (JSONException e) {
                            LogHolder.obsLogger.warn(e, "[OBSMetaDataDAO] {0}", snapThumb);
                        }

                    } else {
                        LogHolder.obsLogger.infoFormatted("[OBSMetaDataDAO] empty : {0}", snapThumb);
                    }

                    if (snapUploadData == null) {
                        snapUploadData = new MediaUpload();
                        snapUploadData.name = snapThumb;
                        snapUploadData.channel = "myhome";
                        snapUploadData.folder = "h";
                        snapUploadData.tid = "list_swh";
                        snapUploadData.width = 400;
                        snapUploadData.height = 236;
                        snapUploadData.type = ObsType.F;
                    }

                    map.put(snapUploadData.name, snapUploadData);
                    // Assigned only after all four entries are in, so no thread can reach a partly
                    // filled map through the volatile field.
                    metaCache = map;
                }
            }
        }

        return metaCache;
    }
}
