/*
 * Lazily created singleton that resolves server hosts and request metadata for the network layer.
 * The constructor sets the network executor, reads the app version, then calls load. A received
 * config replaces serverSettings, updates the typing ping cycle and broadcasts a change. Server
 * URLs come from the config's endpoint array, indexed by ServerType ordinal, and fall back to
 * ServerUrls defaults when there is no config, no array or an empty slot. The header, region and
 * CDN-type methods combine DeviceInfo, profile and locale data.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.common.access.ServerType;

public class ServerManager extends ServerManagerBase
{
    private static volatile ServerManager instance;

    /**
     * Double-checked on a volatile field; the holder is updated inside the lock, once, when the
     * instance is first built.
     */
    public static ServerManager getInstance()
    {
        if (instance == null)
        {
            synchronized (ServerManager.class)
            {
                if (instance == null)
                {
                    instance = new ServerManager();
                    ServerManagerHolder.setServerManager(instance);
                }
            }
        }
        return instance;
    }

    String versionName;

    private ServerManager()
    {
        super.setExecutor(ExecutorHub.getInstance().getNetworkExecutor());
        try
        {
            Context context = ApplicationHolder.getContext();
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // Falls back to a fixed text and logs the failure as a net event; construction
            // continues, so load still runs.
            versionName = "unknown";
            AnalyticsLogger.newNetEvent(EventCode.Net_Error_UnExpected_Exception.getCode())
                .addString(EventCode.Api_Param_Source_Location.getCode(), "SIM::ServerManager")
                .addError(EventCode.Net_Param_Exception.getCode(), e)
                .send();
        }
        load();
    }

    @Override
    protected final void onConfigReceived(JSONObject jsonobject)
    {
        // The new settings object fully replaces the previous one; the ping cycle is copied from
        // it, and receivers are told by a broadcast after the swap.
        serverSettings = new ServerInfo(jsonobject);
        LongPollingSettings.setTypingPingCycle(serverSettings.typingPingCycle);
        BroadcastHelper.sendBroadcast(ApplicationHolder.getContext(), new Intent("jp.quatenex.line.barato.common.UpdatedConnInfoSettings"));
    }

    @Override
    public final SharedPreferences getPreferences()
    {
        return PrefsRegistry.openSharedPreferences(PrefFile.SERVER_INFO_MANAGER);
    }

    @Override
    protected final String resolveHost(String countryCode, boolean forceLoad, String host)
    {
        // A non-empty host is returned unchanged. With an empty one, forceLoad picks the alternate
        // host; otherwise VN and ID (case-insensitive) read their own configured host, and any
        // result still empty, including for other countries, uses the default host.
        if (StringUtils.isEmpty(host))
        {
            if (forceLoad)
            {
                host = ServerUrls.getAlternateHost();
            }
            else
            {
                // TalkServer
                if ((countryCode != null) && (countryCode.equalsIgnoreCase("VN")) && (ApplicationHolder.getConfig() != null))
                {
                    host = ApplicationHolder.getConfig().readStaticString("TALK_SERVER_HOST_VIETNAM");
                }
                else if ((countryCode != null) && (countryCode.equalsIgnoreCase("ID")) && (ApplicationHolder.getConfig() != null))
                {
                    host = ApplicationHolder.getConfig().readStaticString("TALK_SERVER_HOST_INDONESIA");
                }

                if (StringUtils.isEmpty(host))
                {
                    host = ServerUrls.getDefaultHost();
                }
            }
        }

        return host;
    }

    @Override
    protected final String getVersionName()
    {
        return versionName;
    }

    @Override
    public final String getMccMnc()
    {
        return DeviceInfo.getSimOperator();
    }

    @Override
    protected final Map getHeaders()
    {
        Map map = new HashMap();
        // The access header is added only when a token exists; the other three headers are always
        // present, with x-lal being the default locale such as "en_US".
        String s = AccessTokenProvider.getAccessToken();
        if (s != null)
        {
            map.put("X-Line-Access", s);
        }
        map.put("X-Line-Application", DeviceInfo.getDefaultAppInfo());
        map.put("x-lal", Locale.getDefault().toString());
        map.put("User-Agent", DeviceInfo.getPackageVersion());

        return map;
    }

    @Override
    public final String getServerUrl()
    {
        String serverUrl;
        if (super.getServerConfig() == null)
        {
            serverUrl = ServerUrls.getObsServer();
        }
        else
        {
            // The force flag passed to the endpoint lookup is true when HttpUtils reports the
            // network unavailable; an empty result still falls back to the default OBS URL.
            serverUrl = getServerUrlForType(ServerType.OBS_SERVER, !HttpUtils.isAvailable(), true);
            if (!StringUtils.isNotEmpty(serverUrl))
            {
                serverUrl = ServerUrls.getObsServer();
            }
        }
        return serverUrl;
    }

    @Override
    public final CdnType getServerType(String serverUrl)
    {
        CdnType cdnType = null;
        if (!StringUtils.isEmpty(serverUrl))
        {
            // Checks the URL against each configured type in a fixed order and keeps the first
            // case-insensitive match; an unmatched or empty URL gives null.
            if (serverUrl.equalsIgnoreCase(getServerUrlForType(ServerType.OBS_SERVER, false, true)))
            {
                cdnType = CdnType.OBS;
            }
            else if (serverUrl.equalsIgnoreCase(getServerUrlForType(ServerType.OBS_CDN_SERVER, false, true)))
            {
                cdnType = CdnType.CDN_OBS;
            }
            else if (serverUrl.equalsIgnoreCase(getServerUrlForType(ServerType.STICKER_CDN_SERVER, false, true)))
            {
                cdnType = CdnType.CDN_STICKER;
            }
            else if (serverUrl.equalsIgnoreCase(getServerUrlForType(ServerType.PROFILE_CDN_SERVER, false, true)))
            {
                cdnType = CdnType.CDN_PROFILE;
            }
            else if (serverUrl.equalsIgnoreCase(getServerUrlForType(ServerType.SHOP_CDN_SERVER, false, true)))
            {
                cdnType = CdnType.CDN_SHOP;
            }
        }
        return cdnType;
    }

    @Override
    public final CdnType getPrivateCdnType(String serverUrl)
    {
        CdnType cdnType = null;
        if (!StringUtils.isEmpty(serverUrl))
        {
            // A URL counts as a private CDN only when it appears as a key in the settings'
            // channelWeb map; the map's values are not consulted.
            Map privateCdnUrlMap = serverSettings.channelWeb;
            if (privateCdnUrlMap != null && privateCdnUrlMap.containsKey(serverUrl))
            {
                cdnType = CdnType.CDN_PRIVATE;
            }
        }
        return cdnType;
    }

    @Override
    public final String getRegionInfo()
    {
        // Builds the SIM country, profile region and locale country joined by dashes, such as
        // "JP-JP-JP"; missing parts leave empty slots, as in "--US".
        StringBuffer stringbuffer = new StringBuffer();
        try
        {
            String s2 = DeviceInfo.getSimCountryIso();
            if (StringUtils.isNotEmpty(s2))
            {
                stringbuffer.append(s2);
            }
            stringbuffer.append("-");
            s2 = ProfileStore.getProfile().getRegionCode();
            if (StringUtils.isNotEmpty(s2))
            {
                stringbuffer.append(s2);
            }
            stringbuffer.append("-");
            Locale locale = ApplicationHolder.getContext().getResources().getConfiguration().locale;
            if (locale != null)
            {
                String s = locale.getCountry();
                if (s != null)
                {
                    stringbuffer.append(s.toUpperCase());
                }
            }
        }
        catch (Exception e)
        {
            // On failure the partial string built so far is logged and still returned, so the
            // result may lack its trailing parts.
            LogEvent event = AnalyticsLogger.newNetEvent(EventCode.Net_Error_UnExpected_Exception.getCode());
            event.addString(EventCode.Api_Param_Source_Location.getCode(), "SIM::getRegions");
            event.addError(EventCode.Net_Param_Exception.getCode(), e);
            event.addString(EventCode.Net_Param_Cause.getCode(), stringbuffer.toString());
            event.send();

        }
        return stringbuffer.toString();
    }

    public final String getStickerCdnUrl()
    {
        String stickerCdnUrl;
        if (super.getServerConfig() == null)
        {
            stickerCdnUrl = ServerUrls.getStickerCdnServer();
        }
        else
        {
            // getDefaultServerUrl has no sticker case, so an empty slot returns null here and the
            // sticker default is applied below.
            stickerCdnUrl = getServerUrlForType(ServerType.STICKER_CDN_SERVER, false, true);
            if (!StringUtils.isNotEmpty(stickerCdnUrl))
            {
                stickerCdnUrl = ServerUrls.getStickerCdnServer();
            }
            else if (!stickerCdnUrl.startsWith("http"))
            {
                stickerCdnUrl = "http://" + stickerCdnUrl;
            }
        }
        return stickerCdnUrl;
    }

    /**
     * The endpoint array is indexed by the enum ordinal, so its order must match ServerType's
     * declaration order. A missing or out-of-range entry yields null, which is replaced by the
     * type's default only when returnDefault is true.
     */
    public final String getServerUrlForType(ServerType serverType, boolean force, boolean returnDefault)
    {
        if (super.getServerConfig() == null)
        {
            return getDefaultServerUrl(serverType);
        }

        ServerEndpoint[] serverInfos = getServerInfos(force);
        if (serverInfos == null)
        {
            return getDefaultServerUrl(serverType);
        }

        String downloadServer = null;
        int n = serverType.ordinal();
        // An ordinal of 4 with a three-element array skips the lookup and goes straight to the
        // default check.
        if (n < serverInfos.length)
        {
            ServerEndpoint serverInfo = serverInfos[n];
            if (serverInfo != null)
            {
                downloadServer = serverInfo.getHost();
            }
        }
        if ((!StringUtils.isNotEmpty(downloadServer)) && (returnDefault))
        {
            downloadServer = getDefaultServerUrl(serverType);
        }
        return downloadServer;
    }
    
    public final String getServerUrlByType(ServerType serverType)
    {
        return getServerUrlForType(serverType, false, true);
    }
    
    private ServerEndpoint[] getServerInfos(boolean force)
    {
        return super.getServerConfig().getServers(force);
    }
    
    /**
     * True only when a config and an endpoint array exist, the ordinal is in range and that slot
     * is null; every other case, including no config, gives false.
     */
    public final boolean isServerUnset(ServerType serverType)
    {
        if (super.getServerConfig() == null)
        {
            return false;
        }
        ServerEndpoint[] servers = getServerInfos(false);
        if (servers == null)
        {
            // A null array from the normal lookup is retried with force set before giving up.
            servers = super.getServerConfig().getServers(true);
            if (servers == null)
            {
                return false;
            }
        }
        int i = serverType.ordinal();
        return (i < servers.length) && (servers[i] == null); 
    }

    /**
     * Only OBS, OBS CDN and shop CDN have built-in defaults; every other type maps to null.
     */
    private static String getDefaultServerUrl(ServerType serverType)
    {
        String ret;
        switch (serverType)
        {
        case OBS_SERVER:
            ret = ServerUrls.getObsServer();
            break;
        case OBS_CDN_SERVER:
            ret = ServerUrls.getObsCdnServer();
            break;
        case SHOP_CDN_SERVER:
            ret = ServerUrls.getShopCdnServer();
            break;
        default:
            ret = null;
        }
        return ret;
    }
}
