/*
 * Background step queued after a token arrives. When server settings are loaded and bgPolling is
 * unset, it stores GcmAvailable as the string true in the server info preferences.
 */
package jp.quatenex.line.barato.service.push;

import android.content.SharedPreferences;

import unnamed.PrefFile;
import unnamed.PrefsRegistry;
import unnamed.ServerManagerHolder;
import unnamed.ServerSettings;

final class GcmAvailabilityTask implements Runnable {
   final C2DMReceiver receiver;

   GcmAvailabilityTask(C2DMReceiver receiver) {
      this.receiver = receiver;
   }

   @Override
   public final void run() {
      ServerSettings settings = ServerManagerHolder.getServerManager().serverSettings;
      if(settings != null && settings.bgPolling == null) {
         SharedPreferences.Editor editor = PrefsRegistry.openSharedPreferences(PrefFile.SERVER_INFO_MANAGER).edit();
         editor.putString("GcmAvailable", "true");
         editor.apply();
      }

   }
}
