package unnamed;

import android.net.Uri;

import jp.quatenex.line.barato.PropertiesConst;
import jp.quatenex.line.barato.common.access.ServerType;

/**
 * Addresses of the shop's files on the shop CDN: theme packages and their images, the parts of a
 * sticon package, showcase banners, the More menu's list and icons, and the chat skins' list. Each path names the product and its version, so a new
 * version is never served from an old cache entry.
 */
public final class ShopUrls {

    private ShopUrls() {
    }

    /** The shop CDN that the server configuration names (a host, with its port if any), with the scheme in use. */
    private static String base() {
        String host = ServerManager.getInstance().getServerUrlForType(ServerType.SHOP_CDN_SERVER, false, true);
        return host.startsWith("http") ? host : (HttpUtils.isSecure() ? "https://" : "http://") + host;
    }

    /** Where the More menu's list and icons are: the build's More-menu path, on the shop CDN. */
    public static String getMoreMenuPrefix() {
        return base() + Uri.parse(PropertiesConst.URL_PREFIX_MORE).getPath();
    }

    /** The list of chat skins to choose from: the build's skin-list path, on the shop CDN. */
    public static String getSkinListUrl() {
        return base() + Uri.parse(PropertiesConst.URL_TALKSKIN_INDEX).getPath();
    }

    private static String theme(String productId, long version) {
        return base() + "/themeshop/v1/products/" + productId + "/" + version + "/android";
    }

    private static String sticon(int packageId, int packageVersion) {
        return base() + "/sticonshop/v1/products/" + packageId + "/" + packageVersion + "/android";
    }

    /** The theme package to download and install. */
    public static String getThemeUrl(String productId, long productVersion) {
        return theme(productId, productVersion) + "/theme.zip";
    }

    /** The image that stands for a theme in the shop's lists. */
    public static String getThemeThumbnailUrl(String productId, long version) {
        return theme(productId, version) + "/thumbnail.png";
    }

    public static String getBannerImageUrl(Banner banner) {
        return base() + "/themeshop/v1/banners/" + banner.id + "/android.png";
    }

    /** The image of one sticon of a package, by its code. */
    public static String getKeyImageUrl(int packageId, int packageVersion, int sticonCode) {
        return sticon(packageId, packageVersion) + "/key/" + Integer.toHexString(sticonCode) + ".png";
    }

    public static String getTabOnImageUrl(int packageId, int packageVersion) {
        return sticon(packageId, packageVersion) + "/tab_on.png";
    }

    public static String getTabOffImageUrl(int packageId, int packageVersion) {
        return sticon(packageId, packageVersion) + "/tab_off.png";
    }

    public static String getMetaJsonUrl(int packageId, int packageVersion, int metaVersion) {
        return sticon(packageId, packageVersion) + "/meta_" + metaVersion + ".json";
    }

    public static String getZipUrl(int packageId, int packageVersion, int metaVersion) {
        return sticon(packageId, packageVersion) + "/package_" + metaVersion + ".zip";
    }
}
