/*
 * Downloads the shop spec for a language and region, trims it to what the running app version
 * supports, and stores it. doInBackground parses the downloaded JSON and stamps it with the fetch
 * time, region, language and client version. It rejects the whole spec when the app is older than
 * the spec's minimum version, then drops the items, groups, banner and tag that fall outside their
 * version ranges. Only the trimmed spec is placed in ShopSpecStore and saved, and then the
 * more-menu update flag is cleared.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.Map;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.model.ShopSpec;
import jp.quatenex.line.barato.model.SpecBanner;
import jp.quatenex.line.barato.model.SpecGroup;
import jp.quatenex.line.barato.model.SpecItem;
import jp.quatenex.line.barato.model.SpecTag;
import jp.quatenex.line.barato.model.VersionInfo;

import org.json.JSONException;

public final class ShopSpecFetcher extends QueuedTask {
    protected VersionInfo config;
    private final String language;
    private final String region;
    private final boolean forceUpdate;

    public ShopSpecFetcher(String language, String region, boolean forceUpdate) {
        this.language = language;
        this.region = region;
        this.forceUpdate = forceUpdate;
        this.config = VersionInfo.getInstance();
    }

    @Override
    public final Object doInBackground() throws IOException, JSONException {
        ShopSpec spec = ShopSpec.parse(downloadSpec());
        spec.setUpdatedTime(System.currentTimeMillis());
        spec.setRegion(region);
        spec.setLanguage(language);
        spec.setClientVersion(AppConfig.CLIENT_VERSION);
        long currentVersion = config.versionCode;

        // Thrown before anything is stored, so the previously saved spec stays in place.
        if (currentVersion < spec.getMinVersionCode())
            throw new IllegalArgumentException("spec(versionCode) is not matched!");

        Iterator iterator = spec.getItems().entrySet().iterator();
        SpecItem item;

        while (iterator.hasNext()) {
            Map.Entry map = (Map.Entry) iterator.next();
            item = (SpecItem) map.getValue();
            // Ranges include both ends. With version 120, an item for 100–120 is kept, while one
            // for 100–119 or 121–130 is removed through the iterator.
            if (item.getMinVersion() <= currentVersion && currentVersion <= item.getMaxVersion())
                continue;

            iterator.remove();
        }

        SpecBanner banner = spec.getBanner();
        // The banner and the tag have only a lower bound.
        if (banner != null && currentVersion < banner.getMinVersion())
            spec.removeBanner();

        SpecTag tag = spec.getTag();
        if (tag != null && currentVersion < tag.getMinVersion())
            spec.removeTag();

        iterator = spec.getGroupInfo().getGroups().iterator();

        while (iterator.hasNext()) {
            SpecGroup group = (SpecGroup) iterator.next();
            if (group.getMinVersion() <= currentVersion && currentVersion <= group.getMaxVersion())
                continue;

            iterator.remove();
        }

        ShopSpecStore.getInstance().setSpec(spec);
        ShopSpecStore.save(spec, forceUpdate);
        // Cleared last, so an exception in any earlier step leaves the flag as it was.
        SettingsDao.getInstance().set(null, PreferenceKey.MORE_MENU_INFO_NEED_UPDATE, Boolean.toString(false));
        return spec;
    }

    private String downloadSpec() throws IOException {

        // $LANG and $REGION are replaced with the lowercased language and region.
        URLConnection conn = HttpConnector.open(AppConfig.SHOP_SPEC_URL.replace("$LANG", this.language.toLowerCase()).replace("$REGION", this.region.toLowerCase()), 30000, 30000, DeviceInfo.getPackageVersion(), null);
        StringBuilder buf = new StringBuilder();
        BufferedReader reader = null;
        String temp;
        try {
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            // readLine drops the line breaks, so the lines are joined directly.
            while ((temp = reader.readLine()) != null) {
                buf.append(temp);
            }
        } finally {
            if (reader != null) {
                reader.close();
            }
        }

        return buf.toString();
    }
}
