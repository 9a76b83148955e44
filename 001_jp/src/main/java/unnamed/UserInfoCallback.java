package unnamed;

import jp.quatenex.myhome.android.model.UserRelation;

/**
 * Receives the result of UserInfoLoadTask on the main thread.
 */
public interface UserInfoCallback {
    void onUserInfoLoaded(UserRelation userInfo);
}
