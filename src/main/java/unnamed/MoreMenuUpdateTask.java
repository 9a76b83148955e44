package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.PropertiesConst;
import jp.quatenex.line.barato.model.MainTabs;
import jp.quatenex.line.barato.model.PreferenceKey;

import org.json.JSONException;

/**
 * Downloads the more-menu list for a language and the user's region, stores it through
 * MoreMenuManager and brings the badge rows in line with it. On the first fetch every badge is
 * cleared after the sync, so a fresh install does not show the whole menu as new.
 */
public final class MoreMenuUpdateTask
{
    private final String language;
    private final String accountId;
    private final boolean firstFetch;

    public MoreMenuUpdateTask(String language, String accountId, boolean firstFetch)
    {
        this.language = language;
        this.accountId = accountId;
        this.firstFetch = firstFetch;
    }

    public MainTabs execute() throws IOException, JSONException
    {
        String region = StringUtils.nullToEmpty(AccountManager.getInstance().getCountryCode());
        String url = ShopUrls.getMoreMenuPrefix() + PropertiesConst.URL_MORE_TAB
                .replace("$LANG", StringUtils.nullToEmpty(language).toLowerCase())
                .replace("$REGION", region.toLowerCase()) + AppConfig.API_VERSION;
        MainTabs tabs = MainTabs.fromJson(download(url));
        tabs.setLanguage(language);
        tabs.setCountry(region);
        tabs.setApiVersion(AppConfig.API_VERSION);
        tabs.setLastAccessedTime(System.currentTimeMillis());
        // a user switch while the list loaded leaves the stored info alone
        if (accountId != null && !accountId.equals(AccountManager.getInstance().getAccountId()))
            return tabs;
        MoreMenuManager.getInstance().writeMoreMenuInfo(tabs);
        MoreMenuManager.syncMoreMenuBadges(tabs, firstFetch);
        SettingDao.getInstance().saveSetting(null, PreferenceKey.MORE_MENU_INFO_NEED_UPDATE, Boolean.toString(false));
        return tabs;
    }

    private static String download(String url) throws IOException
    {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(30000);
        StringBuilder buf = new StringBuilder();
        BufferedReader reader = null;
        try
        {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException("more menu list: HTTP " + conn.getResponseCode());
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null)
                buf.append(line).append('\n');
        }
        finally
        {
            if (reader != null)
                reader.close();
            conn.disconnect();
        }
        return buf.toString();
    }
}
