package unnamed;

/**
 * Hands the answer of a blocking request to the thread that waits on the latch.
 */
final class LatchResponseCallback implements HttpResponseCallback {
    final ThriftHttpClient client;
    private final ResponseLatch latch;

    LatchResponseCallback(ThriftHttpClient client, ResponseLatch latch) {
        this.client = client;
        this.latch = latch;
    }

    @Override
    public final void onResponse(LegyRequest request, RawResponse response) {
        this.latch.response = response;
        this.latch.countDown();
    }
}
