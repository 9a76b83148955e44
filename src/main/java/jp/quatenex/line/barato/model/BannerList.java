/*
 * Holds the versioned list of banners received from server JSON and picks one banner to show.
 * fromJson builds each entry through Banner.fromJson, and toJson writes them back under "data".
 * getTopBanner drops expired entries before making a weighted random choice among the rest.
 */
package jp.quatenex.line.barato.model;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.util.WeightedRandomPicker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * サーバーからJSONで受け取るバナーリスト情報の表現。
 */
public final class BannerList {

    private long version;

    private List<Banner> banners = new ArrayList<Banner>();

    /**
     * Keeps only banners whose expireDate is later than now or exactly -1, and adds each one with
     * its weight. For example, with now=1000, dates 2000 and -1 are kept while 500 and 0 are
     * dropped.
     */
    public final Banner getTopBanner() {
        WeightedRandomPicker picker = new WeightedRandomPicker();
        long currentTime = System.currentTimeMillis();
        for (Banner banner : banners) {
            long expireDate = banner.getExpireDate();
            if (expireDate > currentTime || expireDate == -1) {
                picker.add(banner.getWeight(), banner);
            }
        }
        return (Banner) picker.pick();
    }

    /**
     * Returns the live list, so changes made by callers affect later picks and toJson.
     */
    public final List<Banner> getBanners() {
        return banners;
    }

    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray dataArray = new JSONArray();
            for (Banner banner : banners) {
                dataArray.put(banner.toJson());
            }
            jsonObject.put("version", version).put("data", dataArray);
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    @Override
    public final String toString() {
        return MainTabs.toJsonString(toJson());
    }

    public static BannerList fromJson(JSONObject json) throws JSONException {
        BannerList instance = new BannerList();
        instance.version = json.optLong("version", 1);
        // Throws JSONException when "data" is absent. Elements that are not objects are skipped,
        // but a bad object, such as one lacking "id", aborts the whole parse.
        final JSONArray dataArray = json.getJSONArray("data");
        final int count = dataArray.length();
        for (int i = 0; i < count; ++i) {
            final JSONObject dataJson = dataArray.optJSONObject(i);
            if (dataJson != null) {
                Banner banner = Banner.fromJson(dataJson);
                instance.banners.add(banner);
            }
        }
        return instance;
    }

}
