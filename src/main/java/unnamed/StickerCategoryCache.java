/*
 * Keeps sticker shop categories in memory, keyed by id, along with the time and language of the
 * last update, and mirrors them to a preferences file as one JSON string. update merges a list
 * into the map and rewrites the stored string through toJson. loadFromCache rebuilds an instance
 * from that string, so the JSON field names in both methods must stay identical. The map keeps
 * insertion order, which is also the order in which categories are written and read back.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import jp.quatenex.line.barato.util.LocaleUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StickerCategoryCache
{

    /**
     * Adds the list to the existing map rather than replacing it, so ids missing from the new list
     * stay cached. A repeated id replaces the stored category but keeps its original position.
     */
    public final void update(List categories)
    {
        cacheTime = System.currentTimeMillis();
        language = LocaleUtils.getLanguageCode();
        for(Iterator iterator = categories.iterator(); iterator.hasNext();)
        {
            StickerCategory category = (StickerCategory)iterator.next();
            this.categories.put(Long.valueOf(category.id), category);
        }

        PrefsRegistry.getPrefs(PrefFile.STICKERSHOP_CATEGORY).put("cache", (Object) toJson());
    }

    /**
     * Returns null for an id that was never cached.
     */
    public final StickerCategory getCategory(long categoryId)
    {
        return (StickerCategory)categories.get(Long.valueOf(categoryId));
    }

    private String toJson()
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("requestedTime", cacheTime);
            json.put("requestedLang", language);
            JSONArray categoriesJson = new JSONArray();
            for(Iterator iterator = categories.values().iterator(); iterator.hasNext();)
            {
                StickerCategory category = (StickerCategory)iterator.next();
                JSONObject categoryJson = new JSONObject();
                categoryJson.put("id", category.id);
                categoryJson.put("title", category.title);
                categoryJson.put("count", category.count);
                categoryJson.put("isNew", category.isNew);
                categoriesJson.put(categoryJson);
            }

            json.put("categories", categoriesJson);
        }
        catch(JSONException e) { }
        return json.toString();
    }

    /**
     * Any exception while reading, such as a missing key or unparsable text, discards the partly
     * filled object. The result is then an empty cache whose time is 0 and whose language is null.
     */
    public static final StickerCategoryCache loadFromCache()
    {
        String cache = PrefsRegistry.getPrefs(PrefFile.STICKERSHOP_CATEGORY).getString("cache", "");
        StickerCategoryCache cacheObj;
        try
        {
            cacheObj = new StickerCategoryCache();
            JSONObject json = new JSONObject(cache);
            cacheObj.cacheTime = json.getLong("requestedTime");
            cacheObj.language = json.getString("requestedLang");
            JSONArray categoriesJson = json.getJSONArray("categories");
            int length = categoriesJson.length();
            for(int i = 0; i < length; i++)
            {
                JSONObject categoryJson = categoriesJson.getJSONObject(i);
                StickerCategory category = new StickerCategory();
                category.id = categoryJson.getLong("id");
                category.title = categoryJson.getString("title");
                category.count = categoryJson.getInt("count");
                category.isNew = categoryJson.getBoolean("isNew");
                cacheObj.categories.put(Long.valueOf(category.id), category);
            }

        }
        catch(Exception e)
        {
            cacheObj = new StickerCategoryCache();
        }
        return cacheObj;
    }

    private long cacheTime;
    private String language;
    private LinkedHashMap categories;

    public StickerCategoryCache()
    {
        categories = new LinkedHashMap();
    }
}
