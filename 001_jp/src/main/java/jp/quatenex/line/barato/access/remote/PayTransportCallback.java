package jp.quatenex.line.barato.access.remote;

import unnamed.LegyRequest;
import unnamed.RawResponse;
import unnamed.LegyResponseCallback;
import unnamed.ResponseWaiter;

final class PayTransportCallback implements LegyResponseCallback
{
    final LinePayAccessStub2 owner;
    final ResponseWaiter holder;

    PayTransportCallback(LinePayAccessStub2 owner, ResponseWaiter a)
    {
        this.owner = owner;
        this.holder = a;
    }

    @Override
    public final void onResponse(LegyRequest request, RawResponse response)
    {
        this.holder.response = response;
        this.holder.countDown();
    }
}
