/*
 * Catalog of banners grouped by parent ID. It is created only by fromJson, because the constructor
 * is private, and it is written back out by toJson. Two LongSparseArray maps share the parent ID
 * as their key: one holds long[] child IDs and the other holds Banner2[] banners, and a parent can
 * have IDs without banners. fromJson fails as a whole on a malformed data entry but tolerates a
 * malformed banner list.
 */
package jp.quatenex.line.barato.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.util.LongSparseArray;

public final class BannerCatalog {
    private String spec;
    private long version;
    // 親ID -> 子IDの配列
    private final LongSparseArray idsByParent = new LongSparseArray();
    // 親ID -> バナーの配列
    private final LongSparseArray bannersByParent = new LongSparseArray();

    private BannerCatalog() {
    }

    public final long getSpecValue() {
        // The int 0 widens to a long fallback. After fromJson, spec is "1" when the key was
        // missing.
        return MainTabs.parseLongOrDefault(this.spec, 0);
    }

    /**
     * Returns the live map, so changes made by callers show up in later toJson output.
     */
    public final LongSparseArray getIdsByParent() {
        return this.idsByParent;
    }

    public final LongSparseArray getBannersByParent() {
        return this.bannersByParent;
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            JSONArray jsons = new JSONArray();
            // LongSparseArray keeps its keys sorted, so "data" comes out in ascending parentId
            // order whatever the input order was.
            for (int i = 0, n = this.idsByParent.size(); i < n; i++) {
                JSONObject j = new JSONObject();
                long parentId = this.idsByParent.keyAt(i);
                j.put("parentId", parentId);
                long[] ids = (long[])this.idsByParent.valueAt(i);
                JSONArray a = new JSONArray();
                for (long childId : ids) {
                    a.put(childId);
                }
                j.put("ids", a);
                Banner2[] data = (Banner2[])this.bannersByParent.get(parentId);
                // An empty banner array is skipped. A parent read with "banner": [] is therefore
                // written back without the key.
                if (data != null && data.length > 0) {
                    JSONArray arr = new JSONArray();
                    for (Banner2 b : data) {
                        arr.put(b.toJson());
                    }
                    j.put("banner", arr);
                }
                jsons.put(j);
            }
            json.put("version", this.version).put("spec", this.spec).put("data", jsons);
        } catch (JSONException e) {
        }
        return json;
    }

    @Override
    public final String toString() {
        return MainTabs.toJsonString(this.toJson());
    }

    public static BannerCatalog fromJson(JSONObject json) throws JSONException {
        BannerCatalog ret = new BannerCatalog();
        // version defaults to 1 and spec defaults to "1". data, parentId and ids are required, and
        // if any is missing a JSONException leaves this method.
        ret.version = json.optLong("version", 1);
        ret.spec = json.optString("spec", "1");
        JSONArray arr = json.getJSONArray("data");
        int sz = arr.length();
        for (int i = 0; i < sz; i++) {
            JSONObject j = arr.getJSONObject(i);
            long parentId = j.getLong("parentId");
            JSONArray ids = j.getJSONArray("ids");
            int idSz = ids.length();
            long[] longIds = new long[idSz];
            for (int n = 0; n < idSz; n++) {
                longIds[n] = ids.getLong(n);
            }
            // A repeated parentId overwrites the earlier entry, so the last occurrence wins.
            ret.idsByParent.put(parentId, longIds);

            if (j.has("banner")) {
                // Errors while parsing banners are caught here. The array is stored only after
                // every element has parsed, so one bad banner drops the whole banner list for that
                // parent while its IDs stay.
                try {
                    JSONArray bannerArr = j.getJSONArray("banner");
                    int bannerArrSz = bannerArr.length();
                    Banner2[] banner = new Banner2[bannerArrSz];
                    for (int a =0; a < bannerArrSz; a++) {
                        JSONObject bj = bannerArr.getJSONObject(a);
                        Banner2 bb = Banner2.fromJson(bj);
                        banner[a] = bb;
                    }
                    ret.bannersByParent.put(parentId, banner);
                } catch (JSONException e) {
                }
            }
        }
        return ret;
    }
}
