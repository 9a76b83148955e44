/*
 * Fetches in the background the user's own reaction to the popup's post, using
 * MyHomeService.getMyLike with the post's title and message. Any exception leaves result null and
 * success false. On the main thread, a result with a defined kind is cached on the post and
 * selected. When sharing is allowed, the result's hidden flag also becomes post.flagged and
 * chooses the sharing mode. A null result after a successful call sets flagged false; a failed
 * call switches to like mode false.
 */
package jp.quatenex.myhome.android.view;

import android.os.AsyncTask;

import jp.quatenex.myhome.android.model.ReactionType;
import jp.quatenex.myhome.android.model2.PostItem;

import unnamed.MyHomeService;

final class LoadSharingTask extends AsyncTask<Void, Void, Void>
{
  final LikeMenuPopup popup;
  PostItem result;
  boolean success = false;

  LoadSharingTask(LikeMenuPopup popup)
  {
    this.popup = popup;
  }

  protected final Void doInBackground(Void[] aarg) {
    try {
      this.result = MyHomeService.getMyLike(this.popup.post.title, this.popup.post.message);
      this.success = true;
    }
    catch (Exception localException)
    {
    }

    return null;
  }

  protected final void onPostExecute(Void noarg) {
    super.onPostExecute(noarg);
    if (this.result != null) {
      if ((this.result.kind != null) && (!ReactionType.UNDEFINED.equals(this.result.kind))) {
        this.popup.post.viewState = this.result;
        this.popup.updateSelection(this.result.kind);
        if (this.popup.sharingEnabled) {
          this.popup.post.flagged = this.result.hidden;
          this.popup.setSharingMode(this.popup.post.flagged.booleanValue());
        }
      }
    }
    else if (this.popup.sharingEnabled) {
      if (this.success) {
        this.popup.post.flagged = Boolean.valueOf(false);
        this.popup.setSharingMode(this.popup.post.flagged.booleanValue());
      } else {
        this.popup.setLikeMode(false);
      }
    }
  }
}
