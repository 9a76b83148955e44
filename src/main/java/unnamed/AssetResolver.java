/*
 * Opens bundled assets for known request paths. openAsset looks up a URL's path in the
 * AssetPathMap table and opens the mapped file from the app's assets. It returns null whenever no
 * stream can be given.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public final class AssetResolver
{

    private static final Map assetPaths = new AssetPathMap();

    public static boolean isAssetPath(String s)
    {
        String s1 = FileUtils.toAssetPath(s);
        return StringUtils.isNotEmpty(s1);
    }

    public static InputStream openAsset(Context context, URL url)
    {
        try
        {
            String s = url.getPath();
            if(!StringUtils.isNotEmpty(s))
                return null;
            // The lookup needs an exact path match, but a query string is not part of getPath, so
            // a query does not stop a match.
            s = (String)assetPaths.get(s);
            if(!StringUtils.isNotEmpty(s))
                return null;
            InputStream stream = context.getAssets().open(s);
            return new BufferedInputStream(stream);
        }
        catch(Exception exception) { }
        return null;
    }

}
