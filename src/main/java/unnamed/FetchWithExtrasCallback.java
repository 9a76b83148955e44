/*
 * Completes a fetchWithExtrasAsync request by reading the query search reply from the stub that
 * sent it; the base class delivers it and releases the id.
 */
package unnamed;

final class FetchWithExtrasCallback extends AsyncDataCallback {
    final BuddyServiceClient service;

    FetchWithExtrasCallback(DataClient paramDataClient, int paramInt, ResultCallback5 callback, BuddyServiceClient dataService)    {
        super(paramDataClient, paramInt, callback);
        this.service = dataService;
    }

    @Override
    protected final Object computeValue() {
        return this.service.recvFindBuddyContactsByQuery();
    }
}
