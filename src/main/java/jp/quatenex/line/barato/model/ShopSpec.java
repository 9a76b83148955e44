package jp.quatenex.line.barato.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shop menu spec the CDN serves as JSON: the oldest client version it is for, its menu items
 * by key, an optional banner and tag, and the menu groups. ShopSpecFetcher drops what the running
 * client is too old or too new for and records where and when the spec was fetched.
 */
public final class ShopSpec {

    /** The menu groups of a spec. */
    public static final class GroupInfo {
        private final List<SpecGroup> groups = new ArrayList<SpecGroup>();

        public final List<SpecGroup> getGroups() {
            return groups;
        }
    }

    private long minVersionCode;
    private final Map<String, SpecItem> items = new LinkedHashMap<String, SpecItem>();
    private SpecBanner banner;
    private SpecTag tag;
    private final GroupInfo groupInfo = new GroupInfo();
    private long updatedTime;
    private String region;
    private String language;
    private String clientVersion;

    /**
     * Reads {"minVersionCode", "items": {key: item}, "banner", "tag", "groups": [group]}; absent
     * parts stay empty.
     */
    public static ShopSpec parse(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        ShopSpec spec = new ShopSpec();
        spec.minVersionCode = root.optLong("minVersionCode", 0L);
        JSONObject items = root.optJSONObject("items");
        if (items != null) {
            for (Iterator keys = items.keys(); keys.hasNext();) {
                String key = (String) keys.next();
                spec.items.put(key, new SpecItem(items.getJSONObject(key)));
            }
        }
        JSONObject banner = root.optJSONObject("banner");
        spec.banner = banner != null ? new SpecBanner(banner) : null;
        JSONObject tag = root.optJSONObject("tag");
        spec.tag = tag != null ? new SpecTag(tag) : null;
        JSONArray groups = root.optJSONArray("groups");
        if (groups != null) {
            for (int i = 0; i < groups.length(); i++) {
                spec.groupInfo.groups.add(new SpecGroup(groups.getJSONObject(i)));
            }
        }
        return spec;
    }

    public final long getMinVersionCode() {
        return minVersionCode;
    }

    public final Map<String, SpecItem> getItems() {
        return items;
    }

    public final SpecBanner getBanner() {
        return banner;
    }

    public final void removeBanner() {
        banner = null;
    }

    public final SpecTag getTag() {
        return tag;
    }

    public final void removeTag() {
        tag = null;
    }

    public final GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public final long getUpdatedTime() {
        return updatedTime;
    }

    public final void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public final String getRegion() {
        return region;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final String getLanguage() {
        return language;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final String getClientVersion() {
        return clientVersion;
    }

    public final void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }
}
