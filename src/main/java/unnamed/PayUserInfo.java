package unnamed;

import java.util.List;

/**
 * The signed-in pay user as the pay server describes him.
 */
public final class PayUserInfo {
    /** Whether pay must check the device (root, integrity) before it opens. */
    public boolean securityCheckEnabled;
    public CurrencyInfo currency;
    public CountryCode country;
    /** The shortcuts of the main screen's menu. */
    public List<MenuItem> menuItems;
    /** The page of the pay notices for this user. */
    public String noticeUrl;

    /** A shortcut of the main screen's menu: a page, or an app (with its store page). */
    public static final class MenuItem {
        public String title;
        public String url;
        public String packageName;
        public String storeUrl;

        @Override
        public String toString() {
            return title;
        }
    }
}
