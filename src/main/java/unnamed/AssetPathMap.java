/*
 * Fixed table from request URL paths to bundled asset file paths, filled once in the constructor
 * and read by AssetResolver.openAsset.
 */
package unnamed;

import java.util.HashMap;

final class AssetPathMap extends HashMap
{

    AssetPathMap()
    {
        put("/channel/sdk/js/android/cordova_20150326.js", "www/plugins/cordova_20150326.js");
        put("/channel/sdk/js/android/3.7.0/cordova_20150326.js", "www/plugins/cordova_20150326.js");
        put("/channel/sdk/js/LCS_20150326.js", "www/plugins/LCS_20150520.js");
    }
}
