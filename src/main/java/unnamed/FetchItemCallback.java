/*
 * Completes a fetchItemAsync request by reading the on-air reply from the same stub;
 * AsyncDataCallback routes the value or error and releases the id.
 */
package unnamed;

final class FetchItemCallback extends AsyncDataCallback {
    final BuddyServiceClient service;

    FetchItemCallback(DataClient paramDataClient, int paramInt, ResultCallback5 callback, BuddyServiceClient dataService)    {
        super(paramDataClient, paramInt, callback);
        this.service = dataService;
    }

    @Override
    protected final Object computeValue() {
        return this.service.recvGetBuddyOnAir();
    }
}
