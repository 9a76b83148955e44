/*
 * Completes a fetchWithOptionsAsync request by reading the banner reply from the sending stub;
 * AsyncDataCallback delivers the value and releases the id.
 */
package unnamed;

final class FetchWithOptionsCallback extends AsyncDataCallback {
    final BuddyServiceClient service;

    FetchWithOptionsCallback(DataClient paramDataClient, int paramInt, ResultCallback5 callback, BuddyServiceClient dataService)    {
        super(paramDataClient, paramInt, callback);
        this.service = dataService;
    }

    @Override
    protected final Object computeValue() {
        return this.service.recvGetPopularBuddyBanner();
    }
}
