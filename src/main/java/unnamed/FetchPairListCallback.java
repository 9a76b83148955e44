package unnamed;

/**
 * Reads the pair-list reply from the stub that sent it, the named lists of official accounts as the
 * list's sections. The base class releases the id.
 */
final class FetchPairListCallback extends AsyncDataCallback {
    final BuddyServiceClient service;

    FetchPairListCallback(DataClient paramDataClient, int paramInt, ResultCallback5 callback, BuddyServiceClient dataService)    {
        super(paramDataClient, paramInt, callback);
        this.service = dataService;
    }

    @Override
    protected final Object computeValue() {
        return BuddySection.of(this.service.recvGetPopularBuddyLists());
    }
}
