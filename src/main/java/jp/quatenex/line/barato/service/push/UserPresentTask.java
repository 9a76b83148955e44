/*
 * Queued by SystemBroadcastReceiver on ACTION_USER_PRESENT. It tells the scheduled fetcher the
 * user is present, then starts a sync only when the registrar status is OK.
 */
package jp.quatenex.line.barato.service.push;

import unnamed.ScheduledFetchManager;
import unnamed.SyncManager;

final class UserPresentTask implements Runnable {
   final SystemBroadcastReceiver receiver;

   UserPresentTask(SystemBroadcastReceiver receiver) {
      this.receiver = receiver;
   }

   @Override
   public final void run() {
      ScheduledFetchManager.getInstance().onUserPresent();
      RegistrarStatus status = PushRegistrar.getStatus();
      if(status != null && status.equals(RegistrarStatus.OK)) {
         SyncManager.getInstance().trySync();
      }

   }
}
