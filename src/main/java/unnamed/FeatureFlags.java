/*
 * Holds an immutable set of feature switches, limits and URLs taken from server configuration
 * strings. The no-argument constructor supplies built-in defaults and sets enabled to true. The
 * ServerConfig and Map constructors read the same keys, one from config.configMap and one from a
 * plain map, and set enabled to false. Booleans go through parseFlag, numbers through NumberParser
 * with a fallback, and URL strings are copied as found. A new setting must therefore be added to
 * all three constructors to stay consistent.
 */
package unnamed;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class FeatureFlags {

    /**
     * True only for the built-in defaults instance, which tells that snapshot apart from one
     * parsed from configuration.
     */
    public final boolean enabled;

    public final boolean lineCallEnabled;
    public final boolean showFreecallPromotion;
    /**
     * Falls back to 0xffff (65535) both in the defaults and when parsing gives no value.
     */
    public final int voipAggressiveSetup;

    public final boolean showAddressBook;
    public final boolean showTimeline;

    public final boolean musicEnabled;
    public final String musicInstallUrl;
    public final String musicLaunchUrl;
    public final String musicPackageName;

    public final boolean lineCallSpotEnabled;
    public final boolean useLineCoin;
    public final boolean lineCallStore;
    public final boolean validateCallerId;
    /**
     * Milliseconds. The configuration value is in seconds and is multiplied by 1000 after parsing;
     * the 604800-second fallback gives 604,800,000 ms, which is seven days.
     */
    public final long mobileNetworkExpirePeriod;

    /**
     * Both size limits fall back to 100.
     */
    public final int groupMaxSize;
    public final int roomMaxSize;

    public final boolean hiddenChatEnabled;

    public final boolean timelineFriendRequest;

    public final boolean timelineFullPublic;

    public final boolean lineAtLocalInfo;
    public final boolean lineAtNearSearch;

    /**
     * Unlike the defaults, the parsing constructors leave these null when their key is missing;
     * there is no fallback to the built-in value.
     */
    public final String lineAtLocalInfoUrl;
    public final String lineAtNearSearchUrl;

    public final boolean officialAccountWebapp;
    public final String officialAccountWebappUrl;

    public final boolean linePayEnabled;

    public final boolean linePayNotification;

    /**
     * Null when the menu key is missing or empty, otherwise the distinct comma-separated entries
     * of its value.
     */
    public final Set linePayChatroomMenu;

    public final boolean extImageYcon;

    public final String extImageYconUrl;

    public final boolean stickerWebapp;

    public final String stickerWebappUrl;

    public final boolean giftShopEnabled;

    public final String giftShopUrl;

    /**
     * Builds the fallback snapshot used when no configuration is at hand.
     */
    public FeatureFlags() {
        this.enabled = true;
        this.lineCallEnabled = false;
        this.showFreecallPromotion = false;
        this.voipAggressiveSetup = 0xffff;
        this.showAddressBook = false;
        this.showTimeline = false;
        this.musicEnabled = false;
        this.musicInstallUrl = null;
        this.musicLaunchUrl = null;
        this.musicPackageName = null;
        this.lineCallSpotEnabled = false;
        this.useLineCoin = true;
        this.lineCallStore = false;
        this.validateCallerId = false;
        // 604800 * 1000L promotes to long before multiplying, giving 604,800,000.
        this.mobileNetworkExpirePeriod = 604800 * 1000L;
        this.groupMaxSize = 100;
        this.roomMaxSize = 100;
        this.hiddenChatEnabled = false;
        this.timelineFriendRequest = false;
        this.timelineFullPublic = false;
        this.lineAtLocalInfo = false;
        this.lineAtNearSearch = false;
        this.lineAtLocalInfoUrl = "line://ch/1360731415";
        this.lineAtNearSearchUrl = "line://ch/1360731415";
        this.officialAccountWebapp = false;
        // Empty here but null from the parsing constructors when the key is absent, so readers may
        // see either for no URL.
        this.officialAccountWebappUrl = "";
        this.linePayEnabled = false;
        this.linePayNotification = false;
        // Null here, the same as the parsing constructors give for an absent or empty menu value.
        this.linePayChatroomMenu = null;
        this.extImageYcon = false;
        this.extImageYconUrl = null;
        this.stickerWebapp = false;
        this.stickerWebappUrl = "";
        this.giftShopEnabled = false;
        this.giftShopUrl = null;
    }

    /**
     * Each value is cast to String, so a non-String entry throws ClassCastException.
     */
    public FeatureFlags(ServerConfig config) {
        this.enabled = false;
        this.lineCallEnabled = parseFlag((String) config.configMap.get("function.linecall"), false);
        this.lineCallSpotEnabled = parseFlag((String) config.configMap.get("function.linecall.spot"), false);
        // The only flag whose fallback is true: a missing key leaves coin use on, while any value
        // other than "Y" turns it off.
        this.useLineCoin = parseFlag((String) config.configMap.get("function.linecall.use_line_coin"), true);
        this.showFreecallPromotion = parseFlag((String) config.configMap.get("function.freecall.show_promotion"), false);
        this.voipAggressiveSetup = NumberParser.parseInt((String) config.configMap.get("function.voip.aggressive_setup"), 0xffff);

        this.showAddressBook = parseFlag((String) config.configMap.get("contact_ui.show_addressbook"), false);
        this.showTimeline = parseFlag((String) config.configMap.get("main_tab.show_timeline"), false);

        this.musicEnabled = parseFlag((String) config.configMap.get("function.music"), false);
        // The music URLs and package name are copied as found and are null when missing.
        this.musicInstallUrl = (String) config.configMap.get("function.music.install_url");
        this.musicLaunchUrl = (String) config.configMap.get("function.music.launch_url");
        this.musicPackageName = (String) config.configMap.get("function.music.package_name");

        this.lineCallStore = parseFlag((String) config.configMap.get("function.linecall.store"), false);
        this.validateCallerId = parseFlag((String) config.configMap.get("function.linecall.validate_caller_id"), false);
        // server value is in seconds
        this.mobileNetworkExpirePeriod = NumberParser.parseLong((String) config.configMap.get("function.linecall.mobile_network_expire_period"), 604800L) * 1000L;

        groupMaxSize = NumberParser.parseInt((String) config.configMap.get("group.max_size"), 100);
        roomMaxSize = NumberParser.parseInt((String) config.configMap.get("room.max_size"), 100);

        this.hiddenChatEnabled = parseFlag((String) config.configMap.get("function.hiddenchat"), false);

        this.timelineFriendRequest = parseFlag((String) config.configMap.get("function.timeline.friend_request"), false);

        this.timelineFullPublic = parseFlag((String) config.configMap.get("function.timeline.full_public"), false);

        this.lineAtLocalInfo = parseFlag((String) config.configMap.get("function.line_at.local_info"), false);
        this.lineAtNearSearch = parseFlag((String) config.configMap.get("function.line_at.near_search"), false);

        this.lineAtLocalInfoUrl = (String) config.configMap.get("function.line_at.local_info.url");
        this.lineAtNearSearchUrl = (String) config.configMap.get("function.line_at.near_search.url");

        this.officialAccountWebapp = parseFlag((String) config.configMap.get("function.official_account.webapp"), false);
        this.officialAccountWebappUrl = (String) config.configMap.get("function.official_account.webapp.url");

        this.linePayEnabled = parseFlag((String) config.configMap.get("function.linepay"), false);

        this.linePayNotification = parseFlag((String) config.configMap.get("function.linepay.enable_notification"), false);

        // comma separated list of menu entries
        String linePayChatroomMenuValue = (String) config.configMap.get("function.linepay.chatroom.menu");
        // An empty or missing value gives null, not an empty set, so readers must check for null
        // before calling contains.
        if (StringUtils.isNotEmpty(linePayChatroomMenuValue)) {
            linePayChatroomMenu = new HashSet();
            // Entries are neither trimmed nor checked. "a,,b," gives {"a", "", "b"}, because split
            // keeps inner empty strings and drops trailing ones, and "a, b" gives {"a", " b"}.
            for (String splitted : linePayChatroomMenuValue.split(",")) {
                linePayChatroomMenu.add(splitted);
            }
        } else {
            linePayChatroomMenu = null;
        }

        this.extImageYcon = parseFlag((String) config.configMap.get("function.extimage.ycon"), false);

        this.extImageYconUrl = (String) config.configMap.get("function.extimage.ycon.url");

        this.stickerWebapp = parseFlag((String) config.configMap.get("function.sticker.webapp"), false);

        this.stickerWebappUrl = (String) config.configMap.get("function.sticker.webapp.url");

        this.giftShopEnabled = parseFlag((String) config.configMap.get("function.giftshop"), false);

        this.giftShopUrl = (String) config.configMap.get("function.giftshop.url");
    }

    /**
     * Same keys, casts and fallbacks as the ServerConfig constructor, for callers holding a raw
     * map; the two bodies must be changed together.
     */
    public FeatureFlags(Map configs) {
        this.enabled = false;
        this.lineCallEnabled = parseFlag((String) configs.get("function.linecall"), false);
        this.lineCallSpotEnabled = parseFlag((String) configs.get("function.linecall.spot"), false);
        this.useLineCoin = parseFlag((String) configs.get("function.linecall.use_line_coin"), true);
        this.showFreecallPromotion = parseFlag((String) configs.get("function.freecall.show_promotion"), false);
        this.voipAggressiveSetup = NumberParser.parseInt((String) configs.get("function.voip.aggressive_setup"), 0xffff);

        this.showAddressBook = parseFlag((String) configs.get("contact_ui.show_addressbook"), false);
        this.showTimeline = parseFlag((String) configs.get("main_tab.show_timeline"), false);

        this.musicEnabled = parseFlag((String) configs.get("function.music"), false);
        this.musicInstallUrl = (String) configs.get("function.music.install_url");
        this.musicLaunchUrl = (String) configs.get("function.music.launch_url");
        this.musicPackageName = (String) configs.get("function.music.package_name");

        this.lineCallStore = parseFlag((String) configs.get("function.linecall.store"), false);
        this.validateCallerId = parseFlag((String) configs.get("function.linecall.validate_caller_id"), false);
        // server value is in seconds
        this.mobileNetworkExpirePeriod = NumberParser.parseLong((String) configs.get("function.linecall.mobile_network_expire_period"), 604800L) * 1000L;

        groupMaxSize = NumberParser.parseInt((String) configs.get("group.max_size"), 100);
        roomMaxSize = NumberParser.parseInt((String) configs.get("room.max_size"), 100);

        this.hiddenChatEnabled = parseFlag((String) configs.get("function.hiddenchat"), false);

        this.timelineFriendRequest = parseFlag((String) configs.get("function.timeline.friend_request"), false);

        this.timelineFullPublic = parseFlag((String) configs.get("function.timeline.full_public"), false);

        this.lineAtLocalInfo = parseFlag((String) configs.get("function.line_at.local_info"), false);
        this.lineAtNearSearch = parseFlag((String) configs.get("function.line_at.near_search"), false);

        this.lineAtLocalInfoUrl = (String) configs.get("function.line_at.local_info.url");
        this.lineAtNearSearchUrl = (String) configs.get("function.line_at.near_search.url");

        this.officialAccountWebapp = parseFlag((String) configs.get("function.official_account.webapp"), false);
        this.officialAccountWebappUrl = (String) configs.get("function.official_account.webapp.url");

        this.linePayEnabled = parseFlag((String) configs.get("function.linepay"), false);

        this.linePayNotification = parseFlag((String) configs.get("function.linepay.enable_notification"), false);

        // comma separated list of menu entries
        String linePayChatroomMenuValue = (String) configs.get("function.linepay.chatroom.menu");
        if (StringUtils.isNotEmpty(linePayChatroomMenuValue)) {
            linePayChatroomMenu = new HashSet();
            for (String splitted : linePayChatroomMenuValue.split(",")) {
                linePayChatroomMenu.add(splitted);
            }
        } else {
            linePayChatroomMenu = null;
        }

        this.extImageYcon = parseFlag((String) configs.get("function.extimage.ycon"), false);

        this.extImageYconUrl = (String) configs.get("function.extimage.ycon.url");

        this.stickerWebapp = parseFlag((String) configs.get("function.sticker.webapp"), false);

        this.stickerWebappUrl = (String) configs.get("function.sticker.webapp.url");

        this.giftShopEnabled = parseFlag((String) configs.get("function.giftshop"), false);

        this.giftShopUrl = (String) configs.get("function.giftshop.url");
    }

    /**
     * Only the exact string "Y" yields true; "y", "yes", "true" and "N" all yield false. def is
     * used only when the value is null, that is when the key is absent. So for
     * function.linecall.use_line_coin a missing key gives true, but "true" gives false.
     */
    private static boolean parseFlag(String sVal, boolean def) {
        boolean val;
        if(sVal != null){
            try {
                val = "Y".equals(sVal);
            }catch(Exception ex){
                val = def;
            }
        } else {
            val = def;
        }

        return val;
    }

}
