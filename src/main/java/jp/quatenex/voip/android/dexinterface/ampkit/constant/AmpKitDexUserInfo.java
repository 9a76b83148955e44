package jp.quatenex.voip.android.dexinterface.ampkit.constant;

/**
 * Who signs in to the call server for a session, and where that server is.
 */
public class AmpKitDexUserInfo {
    public String name;
    public String passwd;
    public String domain;
    public String proxy;
    public int port;
}
