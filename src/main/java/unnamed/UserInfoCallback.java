/*
 * Receives the UserInfo that UserInfoLoadTask produces, on the main thread.
 */
package unnamed;

import jp.quatenex.myhome.android.model.UserInfo;

public interface UserInfoCallback {
    void onUserInfoLoaded(UserInfo userInfo);
}
