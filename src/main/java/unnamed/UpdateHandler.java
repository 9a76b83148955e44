/*
 * Relays update-progress messages to the owning AlipayUpdater's listener. The handler uses the
 * no-argument Handler constructor, so it is bound to the looper of the thread that creates it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.io.File;

final class UpdateHandler extends Handler {
   final AlipayUpdater owner;

   UpdateHandler(AlipayUpdater updater) {
      this.owner = updater;
   }

   @Override
   public final void handleMessage(Message message) {
      super.handleMessage(message);
      switch(message.what) {
      // Code 2 reports the downloaded file as the absolute path of "alipay_msp_update.apk" in the
      // app's files directory.
      case 2:
         this.owner.listener.onUpdateDownloaded(new File(this.owner.context.getFilesDir(), "alipay_msp_update.apk").getAbsolutePath());
         break;
      case 3:
         this.owner.listener.onUpdateFinished();
         break;
      // Codes 4 and 5 are passed to onUpdateStatus as the raw 'what' value, and any other code is
      // ignored.
      case 4:
      case 5:
         this.owner.listener.onUpdateStatus(message.what);
         break;
      default:
         break;
      }

   }
}
