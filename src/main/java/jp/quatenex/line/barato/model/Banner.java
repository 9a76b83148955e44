/*
 * Holds one banner record read from server JSON and writes it back under the same keys that
 * fromJson reads. The integer codes for banner type and badge type are kept raw and turned into
 * LinkType and BadgeType only in the getters. The spec strings are kept as text and passed to
 * MainTabs.parseLongOrDefault on each call, each with its own fallback value.
 */
package jp.quatenex.line.barato.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * サーバーからJSONで受け取るバナー情報の表現。
 */
public final class Banner {

    private long id;

    private long version;

    private int bannerType;

    private String title;

    private String subTitle;

    private String iconUrlBase;

    private String targetUrl;

    private String storeUrl;

    private String appId;

    private int badgeType;

    private long expireDate;

    private int weight;

    private String spec;

    private String upperBoundSpec;

    public final long getId() {
        return id;
    }

    public final long getVersion() {
        return version;
    }

    /**
     * Returns null when the stored code matches no LinkType. A missing "bannerType" is stored as
     * 0, which maps to LINK_APP.
     */
    public final LinkType getBannerType() {
        return LinkType.fromCode(bannerType);
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubTitle() {
        return subTitle;
    }

    public final String getIconUrlBase() {
        return iconUrlBase;
    }

    public final String getTargetUrl() {
        return targetUrl;
    }

    public final String getStoreUrl() {
        return storeUrl;
    }

    public final String getAppId() {
        return appId;
    }

    public final BadgeType getBadgeType() {
        return BadgeType.fromCode(badgeType);
    }

    public final long getExpireDate() {
        return expireDate;
    }

    public final int getWeight() {
        return weight;
    }

    /**
     * Passes 0 as the fallback value; the upper-bound getter below passes Long.MAX_VALUE instead.
     */
    public final long getSpecAsLong() {
        return MainTabs.parseLongOrDefault(spec, 0);
    }

    public final long getUpperBoundSpecAsLong() {
        return MainTabs.parseLongOrDefault(upperBoundSpec, Long.MAX_VALUE);
    }

    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Writes each field under the same key that fromJson reads it from.
            jsonObject.put("id", id).put("version", version).put("bannerType", bannerType)
                    .put("title", title).put("subTitle", subTitle).put("iconUrlBase", iconUrlBase)
                    .put("targetUrl", targetUrl).put("storeUrl", storeUrl).put("appId", appId)
                    .put("badgeType", badgeType).put("expireDate", expireDate)
                    .put("weight", weight).put("spec", spec).put("upperBoundSpec", upperBoundSpec);
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    @Override
    public final String toString() {
        return MainTabs.toJsonString(toJson());
    }

    /**
     * Only "id" is required, and getLong throws JSONException if it is missing or not numeric.
     * Every other field falls back: version to 1, bannerType to 0, badgeType to -1, expireDate and
     * weight to 0, and strings to empty.
     */
    public static Banner fromJson(JSONObject jsonObject) throws JSONException {
        Banner instance = new Banner();
        instance.id = jsonObject.getLong("id");
        instance.version = jsonObject.optLong("version", 1);
        instance.bannerType = jsonObject.optInt("bannerType", 0);
        instance.title = jsonObject.optString("title");
        instance.subTitle = jsonObject.optString("subTitle");
        instance.iconUrlBase = jsonObject.optString("iconUrlBase");
        instance.targetUrl = jsonObject.optString("targetUrl");
        instance.storeUrl = jsonObject.optString("storeUrl");
        instance.appId = jsonObject.optString("appId");
        instance.badgeType = jsonObject.optInt("badgeType", -1);
        // A missing expireDate becomes 0, which BannerList.getTopBanner filters out, since only
        // times after now or exactly -1 pass its check.
        instance.expireDate = jsonObject.optLong("expireDate");
        instance.weight = jsonObject.optInt("weight");
        instance.spec = jsonObject.optString("spec");
        // This default string equals Long.MAX_VALUE, matching the fallback used by
        // getUpperBoundSpecAsLong.
        instance.upperBoundSpec = jsonObject.optString("upperBoundSpec", "9223372036854775807");
        return instance;
    }

}
