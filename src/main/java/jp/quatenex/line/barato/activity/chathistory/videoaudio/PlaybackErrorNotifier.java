/*
 * Reports a failed download on the owner's player. It marks playback complete, re-enables
 * fullscreen, and shuts down and clears the player's executor before showing an error dialog.
 * Unavailable external storage gets its own message, and any failure to build either dialog is
 * ignored.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import jp.quatenex.line.barato.common.view.DialogUtil;

import unnamed.NotAvailableExternalStorageException;

final class PlaybackErrorNotifier implements Runnable {
   final PlayerDownloadCallback owner;
   final Exception error;

   PlaybackErrorNotifier(PlayerDownloadCallback owner, Exception error) {
      this.owner = owner;
      this.error = error;
   }

   @Override
   public final void run() {
      this.owner.player.setState(PlayerState.COMPLETE);
      this.owner.player.setFullscreenEnabled(true);
      // Clearing the field after shutdown keeps a later run from shutting down the same executor
      // twice.
      if(this.owner.player.executor != null) {
         this.owner.player.executor.shutdown();
         this.owner.player.executor = null;
      }

      if(this.error instanceof NotAvailableExternalStorageException) {
         try {
            DialogUtil.createDialogFromResIds(this.owner.player, -1, 2131166330, null);
            return;
         } catch (Exception e) {
            return;
         }
      } else {
         try {
            DialogUtil.createDialogFromResIds(this.owner.player, -1, 2131166183, null);
         } catch (Exception e) {
            ;
         }

      }
   }
}
