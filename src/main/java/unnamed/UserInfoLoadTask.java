package unnamed;

import android.os.AsyncTask;

import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.myhome.android.model.UserInfo;

/**
 * Reads the friend and blocked flags for one mid on a background thread. It passes the
 * UserInfo to the callback in onPostExecute, on the main thread.
 */
public final class UserInfoLoadTask extends AsyncTask {
    private UserInfoCallback callback;

    @Override
    protected final Object doInBackground(Object[] objs) {
        // The arguments must be a String array with the mid first. Any other array type fails this
        // cast.
        String[] s = (String[]) objs;
        UserInfo userInfo = new UserInfo();
        String mid = s[0];
        userInfo.isFriend = AccessManager.getService().isFriend(mid);
        userInfo.isBlocked = AccessManager.getService().isBlocked(mid);
        return userInfo;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        UserInfo userInfo = (UserInfo) obj;
        this.callback.onUserInfoLoaded(userInfo);
    }

    public UserInfoLoadTask(UserInfoCallback callback) {
        this.callback = callback;
    }
}
