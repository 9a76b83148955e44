/*
 * Starts a spot search for each request and reports to the given listener.
 */
package unnamed;

public final class LocationSearchService implements LocationDataLoader {
   private LocationSearchTask task = new LocationSearchTask();

   LocationSearchService() {
   }

   @Override
   public final void loadCallData(CallData request, ListCallback listener) {
      // A fresh task on every call, since an AsyncTask instance can run only once.
      this.task = new LocationSearchTask();
      this.task.setListener(listener);
      this.task.execute(new CallData[]{request});
   }
}
