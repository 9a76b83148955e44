package unnamed;

/**
 * Reads the pair-list reply from the stub that sent it. The base class releases the id.
 */
final class FetchPairListCallback extends AsyncDataCallback {
    final BuddyServiceClient service;

    FetchPairListCallback(DataClient paramDataClient, int paramInt, ResultCallback5 callback, BuddyServiceClient dataService)    {
        super(paramDataClient, paramInt, callback);
        this.service = dataService;
    }

    @Override
    protected final Object computeValue() {
        return this.service.recvGetPromotedBuddyContacts();
    }
}
