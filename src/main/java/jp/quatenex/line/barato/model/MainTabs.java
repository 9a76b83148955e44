/*
 * Holds the main menu tab setup: badge items keyed by id in insertion order, an optional ordered
 * id list for the more tab, category and top banner catalogs, and spec, version and locale data.
 * Instances come only from fromJson, which parses stored JSON, or createDefault, which builds the
 * built-in items; toJson writes the state back. Tab lists follow the moreTabs ids when present and
 * the map order otherwise, skipping ids with no stored item. Outside the timeline tab, add-friends
 * items are swapped for copies styled after the timeline item.
 */
package jp.quatenex.line.barato.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainTab;
import unnamed.AllianceCarrierManager;
import jp.quatenex.line.barato.AppConfig;
import unnamed.FeatureType;
import unnamed.PreferenceUtil;
import unnamed.StringUtils;

public final class MainTabs {
	private String spec;
	private int interval;
	private long version;
	private VersionedIdList moreTabs;
	private BannerCatalog categories;
	private BannerList topBanner;

	// すべてのタブ情報
	private HashMap<Long, BadgeInfo> itemsById = new LinkedHashMap<Long, BadgeInfo>();

	private String language;
	private String country;
	private long apiVersion;
	private long lastAccessedTime;

	private MainTabs() {
	}

	/**
	 * Goes through parseLongOrDefault, so "7.9" gives 7 and a null, empty or non-numeric spec
	 * gives 0.
	 */
	public final long getSpecId() {
		return MainTabs.parseLongOrDefault(spec, 0);
	}

	/**
	 * Caps interval at 24 with no lower bound: 48 becomes 24, 1 stays 1, and a negative value
	 * passes through.
	 */
	private void setInterval(int interval) {
		this.interval = Math.min(interval, 24);
	}

	public final long getVersion() {
		return version;
	}

	public final VersionedIdList getMoreTabs() {
		return moreTabs;
	}

	/**
	 * Once cleared, tab lists fall back to every stored item in insertion order, and toJson leaves
	 * out moreTabList.
	 */
	public final void clearMoreTabs() {
		moreTabs = null;
	}

	/**
	 * Builds a fresh list on each call. While the timeline tab is current the stored items come
	 * back unchanged; otherwise getResolvedTabs restyles add-friends items. Ids with no stored
	 * item are dropped, so ids [4, 9] with only 4 stored give one item.
	 */
	public final List<BadgeInfo> getTabs() {
		if (PreferenceUtil.getCurrentTab() == MainTab.TIMELINE) {
			List<BadgeInfo> tabs = new ArrayList<BadgeInfo>();
			if (moreTabs != null) {
				for (long id : moreTabs.getIds()) {
					final BadgeInfo item = itemsById.get(id);
					if (item != null) {
						tabs.add(item);
					}
				}
			} else {
				for (BadgeInfo i : itemsById.values()) {
					tabs.add(i);
				}
			}
			return tabs;
		} else {
			return getResolvedTabs();
		}
	}

	/**
	 * Same walk as getTabs, but each add-friends item is replaced by a restyled copy, so the list
	 * shows the timeline entry's icon, type, target and title under the add-friends id.
	 */
	private List<BadgeInfo> getResolvedTabs() {
		List<BadgeInfo> tabs = new ArrayList<BadgeInfo>();
		if (moreTabs != null) {
			for (long id : moreTabs.getIds()) {
				BadgeInfo item = itemsById.get(id);
				if (item != null) {
					// applyTimelineStyle edits a copy of the stored object, so itemsById and
					// later getTabs and toJson results keep the original item.
					if (item.getItemCategory() == MenuItemType.ADD_FRIENDS) {
						item = applyTimelineStyle(copyTab(item));
					}
					tabs.add(item);
				}
			}
			return tabs;
		} else {
			for (BadgeInfo i : itemsById.values()) {
				if (i.getItemCategory() == MenuItemType.ADD_FRIENDS) {
					i = applyTimelineStyle(copyTab(i));
				}
				tabs.add(i);
			}
			return tabs;
		}
	}

	private BadgeInfo copyTab(BadgeInfo item) {
		// A field by field copy. The spec texts are only ever read as numbers, so their values
		// are copied; priority has no reader and ADD_FRIENDS items always carry this drawable.
		BadgeInfo copy = new BadgeInfo();
		copy.setSpec(String.valueOf(item.getSpecValue()));
		copy.setUpperBoundSpec(String.valueOf(item.getUpperBoundValue()));
		copy.setId(item.getId());
		copy.setVersion(item.getVersion());
		copy.setIconUrlBase(item.getIconUrlBase());
		copy.setType(item.getType());
		copy.setSubType(item.getSubType());
		copy.setBadgeType(item.getBadgeType());
		copy.setTitle(item.getTitle());
		copy.setTargetUrl(item.getTargetUrl());
		copy.setMarketUrl(item.getMarketUrl());
		copy.setCampaignUrl(item.getCampaignUrl());
		copy.setPackageName(item.getPackageName());
		copy.setChannelId(item.getChannelId());
		copy.setThemeIconKey(item.getThemeIconKey());
		copy.setNewFlagVersion(item.getNewFlagVersion());
		copy.setDescription(item.getDescription());
		copy.setLayoutType(item.getLayoutType());
		copy.setPriority(R.drawable.badge_item_add_friends);
		return copy;
	}

	/**
	 * Takes the first timeline item in map order and copies its icon base, type, subType, target
	 * and title onto the copy; the id, badge and version fields stay those of the add-friends
	 * item. With no timeline item stored, fixed timeline values and the timeline drawable are used
	 * instead; the found-item branch keeps the add-friends drawable set by copyTab.
	 */
	private BadgeInfo applyTimelineStyle(BadgeInfo added) {
		BadgeInfo ref;
		MenuItemType tType;
		ref = null;
		tType = MenuItemType.TIMELINE;
		for (Map.Entry<Long, BadgeInfo> entry : itemsById.entrySet()) {
			BadgeInfo i = entry.getValue();
			if (tType == i.getItemCategory()) {
				ref = i;
				break;
			}
		}
		if (ref != null) {
			added.setIconUrlBase(ref.getIconUrlBase());
			added.setType(ref.getType());
			added.setSubType(ref.getSubType());
			added.setTargetUrl(ref.getTargetUrl());
			added.setTitle(ref.getTitle());
		} else {
			added.setPriority(R.drawable.badge_item_timeline);
			added.setType(MenuItemType.TIMELINE.group);
			added.setSubType(MenuItemType.TIMELINE.index);
			added.setTargetUrl("line://nv/timeline/");
			added.setTitle("");
		}
		return added;
	}

	public final BannerCatalog getCategories() {
		return categories;
	}

	public final void clearCategories() {
		categories = null;
	}

	/**
	 * Keeps only the category's ids that have a stored item, in array order. A null catalog or an
	 * unknown category gives an empty list.
	 */
	public final List<BadgeInfo> getTabsInCategory(long categoryId) {
		List<BadgeInfo> tabs = new ArrayList<BadgeInfo>();
		if (categories != null) {
			long[] tabIds = (long[]) categories.getIdsByParent().get(categoryId);
			if (tabIds != null) {
				for (long tabId : tabIds) {
					BadgeInfo tab = itemsById.get(tabId);
					if (tab != null) {
						tabs.add(tab);
					}
				}
			}
		}
		return tabs;
	}

	/**
	 * Keeps a category's banners whose referenceId names a stored item, so a banner pointing at an
	 * absent tab is dropped. The banners themselves are returned, not the items.
	 */
	public final List<Banner2> getBannersInCategory(long categoryId) {
		List<Banner2> banners = new ArrayList<Banner2>();
		if (categories != null) {
			Banner2[] bannerIds = (Banner2[]) categories.getBannersByParent().get(categoryId);
			if (bannerIds != null) {
				for (Banner2 bannerId : bannerIds) {
					BadgeInfo tab = itemsById.get(bannerId.referenceId);
					if (tab != null) {
						banners.add(bannerId);
					}
				}
			}
		}
		return banners;
	}

	public final BannerList getTopBanner() {
		return topBanner;
	}

	/**
	 * Returns the internal map itself, so changes made through it alter what getTabs and toJson
	 * see.
	 */
	public final Map<Long, BadgeInfo> getTabMap() {
		return itemsById;
	}

	/**
	 * A second item with the same id replaces the first but keeps the first one's position, since
	 * reinserting a key does not reorder a LinkedHashMap.
	 */
	private void putTab(BadgeInfo item) {
		itemsById.put(item.getId(), item);
	}

	private void replaceTabs(List<BadgeInfo> items) {
		itemsById.clear();
		for (BadgeInfo i : items) {
			putTab(i);
		}
	}

	public final void setLastAccessedTime(long lastAccessedTime) {
		this.lastAccessedTime = lastAccessedTime;
	}

	public final String getLanguage() {
		return language;
	}

	public final void setLanguage(String language) {
		this.language = language;
	}

	public final void setCountry(String country) {
		this.country = country;
	}

	public final long getApiVersion() {
		return apiVersion;
	}

	public final void setApiVersion(long apiVersion) {
		this.apiVersion = apiVersion;
	}

	/**
	 * Scalar fields are always written; the more tab list, categories and top banner only when
	 * set. A JSONException ends the chain and is swallowed, so the caller may get a partly filled
	 * object.
	 */
	private JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("spec", spec)
				.put("interval", interval)
				.put("version", version)
				.put("lastAccessedTime", lastAccessedTime)
				.put("language", language)
				.put("country", country)
				.put("apiVersion", apiVersion)
				;
			if (this.moreTabs != null) {
				json.put("moreTabList", this.moreTabs.toJson());
			}
			if (categories != null) {
				json.put("categoryList", categories.toJson());
			}
			if (topBanner != null) {
				json.put("topBanner", topBanner.toJson());
			}
			if (itemsById != null) {
				JSONArray data = new JSONArray();
				for (BadgeInfo item : itemsById.values()) {
					data.put(item.toJson());
				}
				json.put("data", data);
			}
		} catch (JSONException e) {
		}
		return json;
	}

	@Override
	public final String toString() {
		return toJsonString(toJson(), 4);
	}

	public final String toCompactJson() {
		return toJsonString(toJson(), 0);
	}

	/**
	 * spec, interval and data are required, and so are spec, id, iconUrlBase, type, title and
	 * newFlagVersion on each item; if one is missing a JSONException is thrown and nothing is
	 * returned. Absent optional numbers read as 0 and strings as empty, except upperBoundSpec and
	 * apiVersion.
	 */
	public static MainTabs fromJson(String s) throws JSONException {
		MainTabs mt = new MainTabs();
		final JSONObject json = new JSONObject(s);
		mt.spec = json.getString("spec");
		mt.setInterval(json.getInt("interval"));
		mt.version = json.optLong("version");
		JSONArray data;
		{
			data = json.getJSONArray("data");
			int size = data.length();
			for (int i = 0; i < size; i++) {
				final JSONObject itemJson = data.getJSONObject(i);
				BadgeInfo ti = new BadgeInfo();
				ti.setSpec(itemJson.getString("spec"));
				// An absent upper bound becomes the text of Long.MAX_VALUE.
				ti.setUpperBoundSpec(itemJson.optString("upperBoundSpec", "9223372036854775807"));
				ti.setId(itemJson.getLong("id"));
				ti.setVersion(itemJson.optLong("version"));
				ti.setIconUrlBase(itemJson.getString("iconUrlBase"));
				ti.setType(itemJson.getInt("type"));
				ti.setSubType(itemJson.optInt("subType"));
				ti.setBadgeType(itemJson.optInt("badgeType"));
				ti.setTitle(itemJson.getString("title"));
				ti.setTargetUrl(itemJson.optString("targetUrl"));
				ti.setMarketUrl(itemJson.optString("marketUrl"));
				ti.setCampaignUrl(itemJson.optString("campaignUrl"));
				ti.setPackageName(itemJson.optString("packageName"));
				ti.setChannelId(itemJson.optString("channelId"));
				ti.setThemeIconKey(itemJson.optString("themeIconKey"));
				ti.setNewFlagVersion(itemJson.getInt("newFlagVersion"));
				// Only version 2 items get a drawable for these three categories; at other
				// versions they get no setPriority call here.
				if (ti.getVersion() == 2L) {
					switch(ti.getItemCategory()) {
					case NOTIFICATION:
						ti.setPriority(R.drawable.badge_item_notifications);
						break;
					
					case OFFICIAL_ACCOUNT:
						ti.setPriority(R.drawable.badge_item_official_account);
						break;
					
					case STICKER_SHOP:
						ti.setPriority(R.drawable.badge_item_sticker_shop);
						break;

					default:
						break;
					}
				}
				// These three categories get their drawable at any version. Both switches run only
				// after every field is set.
				switch(ti.getItemCategory()) {
				case ADD_FRIENDS:
					ti.setPriority(R.drawable.badge_item_add_friends);
					break;
				
				case TIMELINE:
					ti.setPriority(R.drawable.badge_item_timeline);
					break;
				
				case SETTINGS:
					ti.setPriority(R.drawable.badge_item_settings);
					break;
				
				default:
					break;
				}

				mt.putTab(ti);
			}
		}
		if (json.has("moreTabList")) {
			mt.moreTabs = VersionedIdList.fromJson(json.getJSONObject("moreTabList"));
		}
		if (json.has("categoryList")) {
			mt.categories = BannerCatalog.fromJson(json.getJSONObject("categoryList"));
		}
		if (json.has("topBanner")) {
			mt.topBanner = BannerList.fromJson(json.getJSONObject("topBanner"));
		}
		mt.lastAccessedTime = json.optLong("lastAccessedTime");
		mt.language = json.optString("language");
		mt.country = json.optString("country");
		// An absent apiVersion reads as -1, whereas createDefault leaves it at the field default
		// of 0.
		mt.apiVersion = json.optLong("apiVersion", -1);
		return mt;
	}

	static String toJsonString(JSONObject json) {
		return toJsonString(json, 4);
	}

	/**
	 * An indent above 0 gives pretty-printed text and 0 or less gives the compact form; if the
	 * library throws, the result is an empty string.
	 */
	static String toJsonString(JSONObject json, int indentSpace) {
		String jsonText = "";
		try {
			jsonText = indentSpace > 0 ? json.toString(indentSpace) : json.toString();
		} catch (JSONException e) {
		}
		return jsonText;
	}

	/**
	 * Text with a dot is parsed as a float and cast, truncating toward zero: "-7.9" gives -7, and
	 * since a float keeps about seven digits, "123456789.5" gives 123456792. Text without a dot
	 * must be a plain long, so "1e5" or "abc" gives the default.
	 */
	static long parseLongOrDefault(String text, long defaultValue) {
		if (StringUtils.isEmpty(text)) {
			return defaultValue;
		}
		try {
			return text.contains(".") ? (long)Float.parseFloat(text) : Long.parseLong(text);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * Builds six built-in items with ids 4, 3, 1, 2, 5 and 6, listed in moreTabs in that order,
	 * each at version 2 with spec "0" and a NEW badge; the profile item gets no drawable. A call
	 * item may be appended last. The result has interval 1, spec and version 0, an empty locale,
	 * and no categories or top banner.
	 */
	public static MainTabs createDefault() {
		List<Long> more = new ArrayList<Long>();
		List<BadgeInfo> builtInItems = new ArrayList<BadgeInfo>();
		{
			BadgeInfo b = new BadgeInfo();
			b.setSpec("0");
			b.setId(4);
			b.setVersion(2L);
			b.setPriority(R.drawable.badge_item_add_friends);
			b.setType(MenuItemType.ADD_FRIENDS.group);
			b.setSubType(MenuItemType.ADD_FRIENDS.index);
			b.setBadgeType(BadgeType.NEW.code);
			b.setTitle("");
			b.setTargetUrl("line://nv/addFriends/");
			b.setMarketUrl("");
			b.setPackageName("");
			b.setChannelId("");
			b.setNewFlagVersion(-1);

			builtInItems.add(b);
			more.add(b.getId());
		}
		{
			BadgeInfo b = new BadgeInfo();
			b.setSpec("0");
			b.setId(3);
			b.setVersion(2L);
			b.setPriority(R.drawable.badge_item_settings);
			b.setType(MenuItemType.SETTINGS.group);
			b.setSubType(MenuItemType.SETTINGS.index);
			b.setBadgeType(BadgeType.NEW.code);
			b.setTitle("");
			b.setTargetUrl("line://nv/settings/");
			b.setMarketUrl("");
			b.setPackageName("");
			b.setChannelId("");
			b.setNewFlagVersion(-1);

			builtInItems.add(b);
			more.add(b.getId());
		}
		{
			BadgeInfo b = new BadgeInfo();
			b.setSpec("0");
			b.setId(1);
			b.setVersion(2L);
			b.setType(MenuItemType.PROFILE.group);
			b.setSubType(MenuItemType.PROFILE.index);
			b.setBadgeType(BadgeType.NEW.code);
			b.setTitle("");
			b.setTargetUrl("line://nv/profile/");
			b.setMarketUrl("");
			b.setPackageName("");
			b.setChannelId("");
			b.setNewFlagVersion(-1);

			builtInItems.add(b);
			more.add(b.getId());
		}
		{
			BadgeInfo b = new BadgeInfo();
			b.setSpec("0");
			b.setId(2);
			b.setVersion(2L);
			b.setPriority(R.drawable.badge_item_sticker_shop);
			b.setType(MenuItemType.STICKER_SHOP.group);
			b.setSubType(MenuItemType.STICKER_SHOP.index);
			b.setBadgeType(BadgeType.NEW.code);
			b.setTitle("");
			b.setTargetUrl("line://nv/stickerShop/");
			b.setMarketUrl("");
			b.setPackageName("");
			b.setChannelId("");
			b.setNewFlagVersion(-1);

			builtInItems.add(b);
			more.add(b.getId());
		}
		{
			BadgeInfo b = new BadgeInfo();
			b.setSpec("0");
			b.setId(5);
			b.setVersion(2L);
			b.setPriority(R.drawable.badge_item_official_account);
			b.setType(MenuItemType.OFFICIAL_ACCOUNT.group);
			b.setSubType(MenuItemType.OFFICIAL_ACCOUNT.index);
			b.setBadgeType(BadgeType.NEW.code);
			b.setTitle("");
			b.setTargetUrl("line://nv/officialAccounts/");
			b.setMarketUrl("");
			b.setPackageName("");
			b.setChannelId("");
			b.setNewFlagVersion(-1);

			builtInItems.add(b);
			more.add(b.getId());
		}
		{
			BadgeInfo b = new BadgeInfo();
			b.setSpec("0");
			b.setId(6);
			b.setVersion(2L);
			b.setPriority(R.drawable.badge_item_notifications);
			b.setType(MenuItemType.NOTIFICATION.group);
			b.setSubType(MenuItemType.NOTIFICATION.index);
			b.setBadgeType(BadgeType.NEW.code);
			b.setTitle("");
			b.setTargetUrl("line://nv/notifications/");
			b.setMarketUrl("");
			b.setPackageName("");
			b.setChannelId("");
			b.setNewFlagVersion(-1);

			builtInItems.add(b);
			more.add(b.getId());
		}

		// allianceEnabled is true when the carrier store lacks UPDATE_MORE_TAB. Only then is the
		// call config read, and the call item needs both a non-null config and its enabled flag.
		boolean allianceEnabled = !AllianceCarrierManager.getInstance().getStore().hasFeature(FeatureType.UPDATE_MORE_TAB);
		// 通話タブは設定で有効な時だけ追加する
		if (allianceEnabled) {
			AppConfig appConfig = AppConfig.getInstance();
			if (appConfig.callConfig != null && appConfig.callConfig.enabled) {
				BadgeInfo b = new BadgeInfo();
				b.setSpec("0");
				b.setId(2147483646L);
				b.setVersion(2L);
				b.setPriority(R.drawable.badge_item_call);
				b.setType(MenuItemType.CALL.group);
				b.setSubType(MenuItemType.CALL.index);
				b.setBadgeType(BadgeType.NEW.code);
				b.setTitle("");
				b.setTargetUrl("line://call");
				b.setMarketUrl("");
				b.setPackageName("");
				b.setChannelId("");
				b.setNewFlagVersion(-1);
				b.setThemeIconKey("call");

				builtInItems.add(b);
				more.add(b.getId());
			}
		}

		VersionedIdList moreVil = new VersionedIdList();
		moreVil.setSpec("0");
		moreVil.resetVersion();
		moreVil.setIds(more);

		MainTabs tabs = new MainTabs();
		tabs.setInterval(1);
		tabs.lastAccessedTime = 0;
		tabs.spec = "0";
		tabs.version = 0;
		tabs.country = "";
		tabs.language = "";

		// Items go in list order, which is the order getTabs falls back to if moreTabs is later
		// cleared.
		tabs.replaceTabs(builtInItems);
		tabs.moreTabs = moreVil;
		return tabs;
	}
}
