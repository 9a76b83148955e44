/*
 * Produces a signed token from an expiry value and a Base64 key; sign always uses HMAC-SHA1.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacSigner
{
    private static final HmacAlgorithm DEFAULT_ALGORITHM = HmacAlgorithm.HMAC_SHA1;

    private static String signWithAlgorithm(final long expire, final String str, final HmacAlgorithm algorithm)
    {
        try
        {
            // The header is the Base64 of "iat: " plus the expiry and a platform line separator,
            // followed by a dot; the MAC is computed over that whole header, dot included.
            final String header = Base64Encoder.encode(String.format(
                "iat: %s%n",
                String.valueOf(expire)).getBytes("UTF-8")) + ".";
            // The key argument is Base64 text; malformed input surfaces as a RuntimeException
            // through the catch-all below.
            final byte[] key = Base64.decode(str, Base64.DEFAULT);
            final SecretKeySpec hmacKeySpec = new SecretKeySpec(key, algorithm.getAlgorithmName());
            final Mac hmac = Mac.getInstance(algorithm.getAlgorithmName());
            hmac.init(hmacKeySpec);
            final byte[] hash = hmac.doFinal(header.getBytes());
            // The returned value is the header (already ending in a dot), another dot, then the
            // Base64 MAC.
            return header + "." + Base64Encoder.encode(hash);
        }
        catch (NoSuchAlgorithmException ex)
        {
            throw new RuntimeException(ex);
        }
        catch (InvalidKeyException ex)
        {
            throw new RuntimeException(ex);
        }
        catch (UnsupportedEncodingException ex)
        {
            throw new RuntimeException(ex);
        }
        catch (ArrayIndexOutOfBoundsException ex)
        {
            throw new RuntimeException(ex);
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static String sign(final long expire, final String str)
    {
        return signWithAlgorithm(expire, str, DEFAULT_ALGORITHM);
    }

}
