/*
 * Names the two HMAC variants by the JCA algorithm strings that HmacSigner passes to SecretKeySpec
 * and Mac.getInstance.
 */
package unnamed;

public enum HmacAlgorithm
{
    HMAC_MD5("HmacMD5"),
    HMAC_SHA1("HmacSHA1");

    private String algorithmName;

    private HmacAlgorithm(final String algorithmName)
    {
        this.algorithmName = algorithmName;
    }

    public final String getAlgorithmName()
    {
        return this.algorithmName;
    }
}
