/*
 * Mutable holder for one badge entry. Setters fill it, and toJson writes it out as JSON; toString
 * uses toJson too. The two spec strings are parsed to longs only when read, with 0 and
 * Long.MAX_VALUE passed as the fallbacks. The int codes are turned into AppType, MenuItemType and
 * BadgeType values on each call. setTargetUrl is the one setter that rewrites its input, and it
 * does so only when AppConfig says to.
 */
package jp.quatenex.line.barato.model;

import org.json.JSONException;
import org.json.JSONObject;

import jp.quatenex.line.barato.AppConfig;

public final class BadgeInfo {
    /**
     * Kept as the raw string as given; getSpecValue parses it on every call rather than storing a
     * number.
     */
    private String spec;
    /**
     * Raw string like spec; getUpperBoundValue parses it with its own fallback.
     */
    private String upperBoundSpec;
    private long id;
    private long version;
    private String iconUrlBase;
    private int type;
    private int subType;
    private int badgeType;
    private String title;
    private String targetUrl;
    private String marketUrl;
    private String campaignUrl;
    private String packageName;
    private String channelId;
    private String themeIconKey;
    private int newFlagVersion;
    // 以下はJSONには含めない
    private int priority;
    private String description;
    private int layoutType;

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    /**
     * Passes 0L as the fallback to MainTabs.parseLongOrDefault, so the result depends on how that
     * helper treats null or non-numeric text.
     */
    public final long getSpecValue() {
        return MainTabs.parseLongOrDefault(this.spec, 0L);
    }

    public final void setSpec(String spec) {
        this.spec = spec;
    }

    /**
     * Passes Long.MAX_VALUE as the fallback rather than 0, so the upper bound's default sits at
     * the other end of the long range from spec's.
     */
    public final long getUpperBoundValue() {
        return MainTabs.parseLongOrDefault(this.upperBoundSpec, Long.MAX_VALUE);
    }

    public final void setUpperBoundSpec(String upperBoundSpec) {
        this.upperBoundSpec = upperBoundSpec;
    }

    public final long getVersion() {
        return this.version;
    }

    public final void setVersion(long version) {
        this.version = version;
    }

    public final String getIconUrlBase() {
        return this.iconUrlBase;
    }

    public final void setIconUrlBase(String iconUrlBase) {
        this.iconUrlBase = iconUrlBase;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getSubType() {
        return this.subType;
    }

    public final void setSubType(int subType) {
        this.subType = subType;
    }

    public final int getBadgeType() {
        return this.badgeType;
    }

    public final void setBadgeType(int badgeType) {
        this.badgeType = badgeType;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTargetUrl() {
        return this.targetUrl;
    }

    public final void setTargetUrl(String targetUrl) {
        if (AppConfig.useLineScheme() && targetUrl.startsWith("lineb://")) {
            targetUrl = targetUrl.replace("lineb", "line");
        }
        this.targetUrl = targetUrl;
    }

    public final String getMarketUrl() {
        return this.marketUrl;
    }

    public final void setMarketUrl(String marketUrl) {
        this.marketUrl = marketUrl;
    }

    public final String getCampaignUrl() {
        return this.campaignUrl;
    }

    public final void setCampaignUrl(String campaignUrl) {
        this.campaignUrl = campaignUrl;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final int getNewFlagVersion() {
        return this.newFlagVersion;
    }

    public final void setNewFlagVersion(int newFlagVersion) {
        this.newFlagVersion = newFlagVersion;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final int getLayoutType() {
        return this.layoutType;
    }

    public final void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public final String getThemeIconKey() {
        return themeIconKey;
    }

    public final void setThemeIconKey(String themeIconKey) {
        this.themeIconKey = themeIconKey;
    }

    /**
     * Decodes the stored type code on each call and caches nothing, so a later setType changes
     * what this returns.
     */
    public final AppType getItemType() {
        return AppType.fromCode(this.type);
    }

    /**
     * The category depends on both type and subType, so calling either setter changes the result.
     */
    public final MenuItemType getItemCategory() {
        return MenuItemType.fromGroupAndIndex(this.type, this.subType);
    }

    /**
     * Decodes badgeType on each call, the same way getItemType decodes type.
     */
    public final BadgeType getBadgeKind() {
        return BadgeType.fromCode(this.badgeType);
    }

    /**
     * Writes 16 fields. org.json's put with a null value removes the key, so unset string fields
     * are left out of the output rather than written as null. The numeric fields are written even
     * when they are still 0.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("spec", this.spec)
                .put("upperBoundSpec", this.upperBoundSpec)
                .put("id", this.id)
                .put("version", this.version)
                .put("iconUrlBase", this.iconUrlBase)
                .put("type", this.type)
                .put("subType", this.subType)
                .put("badgeType", this.badgeType)
                .put("title", this.title)
                .put("targetUrl", this.targetUrl)
                .put("marketUrl", this.marketUrl)
                .put("campaignUrl", this.campaignUrl)
                .put("packageName", this.packageName)
                .put("channelId", this.channelId)
                .put("themeIconKey", this.themeIconKey)
                .put("newFlagVersion", this.newFlagVersion);
        } catch (JSONException e) {
        }
        return json;
    }

    /**
     * Formats the same JSONObject that toJson builds, so the string carries exactly the fields
     * toJson writes.
     */
    @Override
    public final String toString() {
        return MainTabs.toJsonString(this.toJson());
    }
}
