/*
 * Receives the UserInfo that a share used, just before the share screen opens.
 */
package unnamed;

import jp.quatenex.myhome.android.model.UserInfo;

public interface ShareResultCallback
{

    void onShareResult(UserInfo userinfo);
}
