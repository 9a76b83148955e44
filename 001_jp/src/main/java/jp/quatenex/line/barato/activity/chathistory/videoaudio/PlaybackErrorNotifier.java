package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import jp.quatenex.line.barato.common.view.DialogUtil;

import unnamed.NotAvailableExternalStorageException;

/**
 * Posted when a download fails. It marks the item complete, re-enables the controls, shuts the
 * executor down once and shows an error dialog.
 */
final class PlaybackErrorNotifier implements Runnable {
   final PlaybackHost owner;
   final Exception error;

   PlaybackErrorNotifier(PlaybackHost owner, Exception error) {
      this.owner = owner;
      this.error = error;
   }

   @Override
   public final void run() {
      this.owner.activity.setStatus(PlaybackStatus.COMPLETE);
      this.owner.activity.updateControls(true);
      if(this.owner.activity.downloadExecutor != null) {
         this.owner.activity.downloadExecutor.shutdown();
         this.owner.activity.downloadExecutor = null;
      }

      // Unavailable external storage gets its own message. Any exception from showing a dialog is
      // ignored.
      if(this.error instanceof NotAvailableExternalStorageException) {
         try {
            DialogUtil.showErrorDialog(this.owner.activity, -1, 2131166330, null);
            return;
         } catch (Exception e) {
            return;
         }
      } else {
         try {
            DialogUtil.showErrorDialog(this.owner.activity, -1, 2131166183, null);
         } catch (Exception e) {
            ;
         }

      }
   }
}
