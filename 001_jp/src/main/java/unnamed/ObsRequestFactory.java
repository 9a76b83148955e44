package unnamed;

import jp.quatenex.line.barato.common.access.ServerType;

public final class ObsRequestFactory
{
    public static Download createRequest(String s, Object obj, ProgressListener progresslistener)
    {
        String s1 = s;
        // This is a substring match on the whole URL, not a host comparison; URLs without the OBS
        // host pass through unchanged.
        if (s.contains(ServerConfig.getInstance().getHost(ServerType.OBS_SERVER)))
        {
            s1 = AuthRequestChecker.rewriteUrl(s);
        }
        return DownloadFactoryRegistry.createDownload(Integer.valueOf(20), s1, obj, progresslistener);
    }
}
