package unnamed;

public final class LocationSearchService implements LocationDataLoader {
   private LocationSearchTask task = new LocationSearchTask();

   LocationSearchService() {
   }

   @Override
   public final void loadCallData(CallData var1, ListCallback var2) {
      // The listener must be set before execute so that onPostExecute has a target.
      this.task = new LocationSearchTask();
      this.task.setListener(var2);
      this.task.execute(new CallData[]{var1});
   }
}
