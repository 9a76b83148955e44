package unnamed;

import android.os.Bundle;

/**
 * Collects the fields of a payment request; d() gives them as a Bundle, which the pay API sends and
 * an intent can carry to the auth step. Each setter returns the builder.
 */
public final class TransferRequestBuilder {
    private final Bundle request = new Bundle();

    /** The payment id. */
    public TransferRequestBuilder c(String paymentId) {
        request.putString("paymentId", paymentId);
        return this;
    }

    public TransferRequestBuilder a(TransferType type) {
        request.putString("transferType", type.name());
        return this;
    }

    /** The merchant id. */
    public TransferRequestBuilder k(String merchantId) {
        request.putString("merchantId", merchantId);
        return this;
    }

    /** The merchant's product id. */
    public TransferRequestBuilder l(String productId) {
        request.putString("productId", productId);
        return this;
    }

    /** The merchant's order id. */
    public TransferRequestBuilder m(String orderId) {
        request.putString("orderId", orderId);
        return this;
    }

    /** The card id; null when paying from the balance. */
    public TransferRequestBuilder d(String methodId) {
        request.putString("methodId", methodId);
        return this;
    }

    public TransferRequestBuilder a(FundingSource fundingSource) {
        request.putString("fundingSource", fundingSource.name());
        return this;
    }

    /** The amount. */
    public TransferRequestBuilder a(String amount) {
        request.putString("amount", amount);
        return this;
    }

    /** The currency code. */
    public TransferRequestBuilder b(String currency) {
        request.putString("currency", currency);
        return this;
    }

    /** A copy of the request as set so far. */
    public Bundle d() {
        return new Bundle(request);
    }
}
