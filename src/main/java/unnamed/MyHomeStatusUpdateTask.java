/*
 * Refreshes a user's home summary in the background. doInBackground fetches and stores a fresh
 * summary, and onPostExecute compares it with the summary the loader already reported, calling
 * back only for values that differ. A skipped or failed fetch yields null and no callbacks.
 */
package unnamed;

import android.os.AsyncTask;

import jp.quatenex.line.barato.common.access.SettingsCallback;
import jp.quatenex.myhome.android.model.HomeSummary;

final class MyHomeStatusUpdateTask extends AsyncTask<Void, Void, HomeSummary> {
  
  private final HomeStatusDao cache;
  /**
   * Never null: the constructor substitutes HomeSummary.EMPTY so the comparisons need no null
   * checks.
   */
  private final HomeSummary cachedModel;
  private final String mid;
  private final SettingsCallback callback;

  @Override
  protected final HomeSummary doInBackground(Void[] params) {
    return fetchModel();
  }

  @Override
  protected final void onPostExecute(HomeSummary model) {
    super.onPostExecute(model);
    if(model != null) {
      // Reported only when the flag turns from false to true; a change back to false sends
      // nothing.
      if(!cachedModel.hasNewPost && model.hasNewPost) {
        callback.onBooleanResult(model.hasNewPost);
      }
      if(!isSameText(cachedModel.coverImageUrl, model.coverImageUrl)) {
        callback.onStringResult(model.coverImageUrl);
      }
      
      String[][] cachedPhotos = cachedModel.recentPhotoUrls;
      String[][] freshPhotos = model.recentPhotoUrls;
      boolean isEqual = false;
      
      // The same reference, including both arrays being null, counts as equal. Otherwise the
      // lengths must match and each row's first entry must match by isSameText, and other columns
      // are ignored; e.g. [["a","x"]] against [["a","y"]] is equal, so no callback is made.
      if(cachedPhotos == freshPhotos) {
        isEqual = true;
      }
      else if(cachedPhotos != null && freshPhotos != null && cachedPhotos.length == freshPhotos.length) {
        isEqual = true;
        for(int index = 0; index < cachedPhotos.length; index++) {
          if(cachedPhotos[index] == null || freshPhotos[index] == null) {
            isEqual = false;
            break;
          }
          if(!isSameText(cachedPhotos[index][0], freshPhotos[index][0])) {
            isEqual = false;
            break;
          }
        }
      }
      
      if(!isEqual) {
        callback.onArrayResult(model.recentPhotoUrls);
      }
    }
  }

  MyHomeStatusUpdateTask(HomeStatusDao cache, String mid, HomeSummary cachedModel, SettingsCallback callback) {
    this.cache = cache;
    this.mid = mid;
    this.cachedModel = cachedModel == null ? HomeSummary.EMPTY : cachedModel;
    this.callback = callback;
  }
  
  /**
   * Any two blank values count as equal; otherwise the text must match exactly.
   */
  private static boolean isSameText(String text1, String text2) {
    if(StringUtils.isBlank(text1)) {
      return StringUtils.isBlank(text2);
    }
    return text1.equals(text2); 
  }
  
  private HomeSummary fetchModel() {
    if (StringUtils.isBlank(mid)) {
      LogHolder.logger.debug("[MyHomeStatusUpdateTask] mid is empty.");
      return null;
    }

    boolean resetPreference;
    // No reset while the cached summary has not expired or when the mid is the current user's. The
    // same flag goes to both the service call and the save.
    if ((cachedModel != null && System.currentTimeMillis() < cachedModel.expireTime) || mid.equals(AppHelper.getCurrentMid())) {
      resetPreference = false;
    } else {
      resetPreference = true;
    }
    try {
      HomeSummary model = HomeUserService.getUserPopup(mid, resetPreference);
      HomeStatusDao.saveHomeStatus(mid, model, resetPreference);
      return model;
    } catch(Exception ex) {
      // Logs the exception, and the task then yields null.
      LogHolder.logger.error("[MyHomeStatusUpdateTask]", ex);
    }
    return null;
  }
}
