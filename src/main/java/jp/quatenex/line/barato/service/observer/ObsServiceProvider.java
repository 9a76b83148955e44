/*
 * Binder returned by OBSServiceImpl.createBinder. getService hands back the same service instance
 * it was built with.
 */
package jp.quatenex.line.barato.service.observer;

import jp.quatenex.line.barato.common.service.LocalServiceBinder;
import jp.quatenex.line.barato.common.service.LocalServiceMarker;

final class ObsServiceProvider extends LocalServiceBinder {
   final OBSServiceImpl service;


   ObsServiceProvider(OBSServiceImpl service) {
      this.service = service;
   }

   @Override
   protected final LocalServiceMarker getService() {
      return this.service;
   }
}
