/*
 * Holds a versioned list of long ids together with a spec string, read from and written to JSON.
 * Instances come only from fromJson or the package-private constructor. The list object itself is
 * never replaced: setIds copies into it, and getIds hands out that same list.
 */
package jp.quatenex.line.barato.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VersionedIdList {

    /**
     * A fresh instance starts at version 0 and spec "0", while fromJson falls back to 1 and "1"
     * when those keys are missing.
     */
    private long version = 0;

    private String spec = "0";

    private List<Long> ids = new ArrayList<Long>();


    VersionedIdList() {
    }

    public final void resetVersion() {
        version = 0;
    }

    public final long getSpecAsLong() {
        return MainTabs.parseLongOrDefault(spec, 0);
    }

    public final void setSpec(String spec) {
        this.spec = spec;
    }

    public final List<Long> getIds() {
        return ids;
    }

    /**
     * Replaces the contents of the held list with the given ids, so later changes to the argument
     * list do not reach this object.
     */
    public final void setIds(List<Long> ids) {
        this.ids.clear();
        this.ids.addAll(ids);
    }

    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("version", version).put("spec", spec).put("ids", new JSONArray(ids));
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    @Override
    public final String toString() {
        return MainTabs.toJsonString(toJson());
    }

    /**
     * Throws JSONException when "ids" is missing or an element is not a number. For example,
     * {"ids":[3,5]} gives version 1, spec "1" and the ids 3 and 5.
     */
    public static VersionedIdList fromJson(JSONObject jsonObject) throws JSONException {
        VersionedIdList instance = new VersionedIdList();
        instance.version = jsonObject.optLong("version", 1);
        instance.spec = jsonObject.optString("spec", "1");
        final JSONArray idArray = jsonObject.getJSONArray("ids");
        final int count = idArray.length();
        for (int i = 0; i < count; ++i) {
            final long id = idArray.getLong(i);
            instance.ids.add(id);
        }
        return instance;
    }


}
