/*
 * Local service that forwards each ObsService call to a single ObsDownloadManager. The manager is
 * created on first use, with this service registered as its listener. The binder returns this
 * instance, and stopIfIdle stops the service when the manager is missing or reports no active
 * tasks.
 */
package jp.quatenex.line.barato.service.observer;

import jp.quatenex.line.barato.common.service.BaseLocalService;
import jp.quatenex.line.barato.common.service.LocalServiceBinder;

import unnamed.ObsDownloadManager;

public class OBSServiceImpl extends BaseLocalService implements ObsService, StopCheck {
   private ObsDownloadManager engine;


   @Override
   protected final LocalServiceBinder createBinder() {
      return new ObsServiceProvider(this);
   }

   @Override
   public final void stopIfIdle() {
      // An engine that was never created counts as idle, so the service can stop before any
      // request.
      if(this.engine == null || this.engine.getActiveTaskCount() <= 0) {
         this.stopSelf();
      }

   }

   private final ObsDownloadManager getEngine() {
      if(this.engine == null) {
         this.engine = new ObsDownloadManager();
         this.engine.setListener(this);
      }

      return this.engine;
   }

   @Override
   public final void subscribe(long key, String objectKey, SingleResultListener listener) {
      this.getEngine().download(key, objectKey, listener);
   }

   @Override
   public final void requestWithPayload(long key, String objectId, String payload, String oneMoreString, ResultListener listener) {
      this.getEngine().startTransfer(key, objectId, payload, oneMoreString, listener);
   }

   @Override
   public final boolean hasTask(long key) {
      // Delegates to cancelTransfer and returns its answer unchanged.
      boolean result = this.getEngine().cancelTransfer(key);
      return result;
   }

   @Override
   public final boolean addResultListener(long key, ResultListener listener) {
      // Delegates to canStartTransfer and passes the listener along.
      boolean result = this.getEngine().canStartTransfer(key, listener);
      return result;
   }

   @Override
   public final void unsubscribe(long key, String objectKey, SingleResultListener listener) {
      this.getEngine().deleteFile(key, objectKey, listener);
   }
}
