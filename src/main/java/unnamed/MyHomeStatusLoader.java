/*
 * Reports any cached home summary to the callback at once, then starts a background task that
 * fetches a fresh one and reports only what changed. A blank mid means the current user.
 */
package unnamed;

import android.os.AsyncTask;

import jp.quatenex.line.barato.common.access.SettingsCallback;
import jp.quatenex.myhome.android.model.HomeSummary;

public final class MyHomeStatusLoader {
  public static AsyncTask loadMyHomeStatus(String mid, SettingsCallback callback) {
    if(StringUtils.isBlank(mid)) {
      mid = AppHelper.getCurrentMid();
    }
    final HomeStatusDao cache = new HomeStatusDao();
    final HomeSummary cachedModel = HomeStatusDao.getHomeStatus(mid);
    if(cachedModel != null) {
      callback.onStringResult(cachedModel.coverImageUrl);
      callback.onBooleanResult(cachedModel.hasNewPost);
      callback.onArrayResult(cachedModel.recentPhotoUrls);
    }
    final MyHomeStatusUpdateTask task = new MyHomeStatusUpdateTask(cache, mid, cachedModel, callback);
    // The returned task lets the caller cancel the refresh or check its state.
    task.execute((Void) null);
    
    return task;
  }
  
}
