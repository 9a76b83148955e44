/*
 * Serialized form of a LocaleCdnSetting that carries only the locale string and the CDN flag. On
 * deserialization, readResolve replaces it with a new LocaleCdnSetting built from those two
 * fields.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONException;

final class LocaleCdnSettingProxy
    implements Serializable
{
    private static final long serialVersionUID = -2488473066578201069L;
    private final String locale;
    private final boolean isProdCdnUsed;

    /**
     * The byte argument is ignored; this constructor only forwards the other two values to the
     * private one.
     */
    LocaleCdnSettingProxy(String localeStr, boolean isProdCdnUsedBln, byte unused)
    {
        this(localeStr, isProdCdnUsedBln);
    }

    private LocaleCdnSettingProxy(String localeStr, boolean isProdCdnUsedBln)
    {
        this.locale = localeStr;
        this.isProdCdnUsed = isProdCdnUsedBln;
    }

    /**
     * Java serialization calls this after reading the fields, so readers receive a
     * LocaleCdnSetting instead of this class. JSONException from that constructor propagates.
     */
    private Object readResolve()
        throws JSONException
    {
        return new LocaleCdnSetting(this.locale, this.isProdCdnUsed, (byte) 0);
    }
}
