/*
 * Hands the HTTP response to the ResponseLatch that encryptData waits on. After await returns, the
 * waiting thread reads waiter.response.
 */
package jp.quatenex.line.barato.access.remote;

import unnamed.LegyRequest;
import unnamed.RawResponse;
import unnamed.HttpResponseCallback;
import unnamed.ResponseLatch;

final class PayTransportCallback implements HttpResponseCallback
{
    final LinePayAccessStub2 owner;
    final ResponseLatch holder;

    PayTransportCallback(LinePayAccessStub2 owner, ResponseLatch latch)
    {
        this.owner = owner;
        this.holder = latch;
    }

    @Override
    public final void onResponse(LegyRequest request, RawResponse response)
    {
        // The response is stored before countDown so the released thread finds it set.
        this.holder.response = response;
        this.holder.countDown();
    }
}
