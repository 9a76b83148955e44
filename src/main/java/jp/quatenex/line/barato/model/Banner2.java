/*
 * Holds one immutable banner entry: a base url and the id of the item it points to. fromJson
 * builds it and toJson writes it back out.
 */
package jp.quatenex.line.barato.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class Banner2 {
    final String url;
    final long referenceId;

    private Banner2(String url, long referenceId) {
        this.url = url;
        this.referenceId = referenceId;
    }

    public final String getBannerImageUrl() {
        return new StringBuilder(this.url).append("banner@2x.png").toString();
    }

    public final long getReferenceId() {
        return referenceId;
    }

    /**
     * A JSONException is swallowed, so the returned object may lack keys rather than the call
     * failing.
     */
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("url", this.url).put("referenceId", referenceId);
        } catch (JSONException e) {
        }
        return jSONObject;
    }

    public final String toString() {
        return MainTabs.toJsonString(toJson(), 4);
    }

    /**
     * Uses the same two fields that equals compares, so equal banners share a hash. A null url
     * would throw here and in equals.
     */
    public final int hashCode() {
        return (Long.valueOf(referenceId).hashCode() * 31) + url.hashCode();
    }

    public final boolean equals(Object object) {
        boolean equal = false;
        if (this == object) {
            equal = true;
        } else if (object instanceof Banner2) {
            Banner2 other = (Banner2) object;
            if (url.equals(other.url) && referenceId == other.referenceId) {
                equal = true;
            }
        }
        return equal;
    }

    public static Banner2 fromJson(JSONObject jsonObject) throws JSONException {
        return new Banner2(jsonObject.getString("url"), jsonObject.getLong("referenceId"));
    }
}
