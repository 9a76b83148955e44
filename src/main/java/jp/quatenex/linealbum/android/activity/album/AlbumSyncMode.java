/*
 * Sync modes, each carrying a one-letter code; none shares general's code "g".
 */
package jp.quatenex.linealbum.android.activity.album;

enum AlbumSyncMode
{

    general("g"),
    polling("p"),
    recovery("r"),
    update("u"),
    none("g");
    
    String code;


    private AlbumSyncMode(String s)
    {
        code = "g";
        code = s;
    }
}
