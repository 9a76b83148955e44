/*
 * Describes the active network as "type-subtype" from the NetworkInfo codes; type 1 with subtype 0
 * gives "1-0".
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import jp.quatenex.line.barato.ApplicationHolder;

public final class NetworkTypeHelper
{
    public static String getNetworkTypeName()
    {
        Context context = ApplicationHolder.getApplication();
        ConnectivityManager connMng = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMng != null)
        {
            NetworkInfo info = connMng.getActiveNetworkInfo();
            if (info != null)
            {
                return info.getType() + "-" + info.getSubtype();
            }
        }
        // Null when the connectivity service is unavailable or no network is active.
        return null;
    }
}
