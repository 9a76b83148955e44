package jp.quatenex.amp.android.constant;

import android.text.TextUtils;

/**
 * Who signs in to the call server for a session, and where that server is.
 */
public class AmpKitUserInfo {
    public String name;
    public String passwd;
    public String domain;
    public String proxy;
    public int port;

    /**
     * A session is created for a user name in a domain; the password, proxy and port go to the
     * engine as they are.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(domain);
    }
}
