/*
 * Base listener for voice and video downloads that also lets the caller cancel them. The download
 * task registers its Download here. cancel() sets the flag that isCancelled reports and aborts
 * that transfer if one is set.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import jp.quatenex.line.barato.obs.net.CancelCheck;
import jp.quatenex.line.barato.obs.net.ProgressListener;

import unnamed.Download;

public abstract class PlaybackCallback implements ProgressListener, CancelCheck {
   private Download download;
   private boolean cancelled = false;

   public final void setDownload(Download download) {
      this.download = download;
   }

   public final void cancel() {
      this.cancelled = true;
      if(this.download != null) {
         this.download.cancelDownload();
      }

   }

   @Override
   public final boolean isCancelled() {
      return this.cancelled;
   }

   @Override
   public final String getCancelReason() {
      return null;
   }

   protected abstract void onError(Exception error);

   protected abstract void onComplete(String path);

   protected abstract void onFileReady(String path);
}
