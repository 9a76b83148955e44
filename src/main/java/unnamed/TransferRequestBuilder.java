package unnamed;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the fields of a payment request; toQueryString() gives them as a URL-encoded query, for example
 * "paymentId=p1&transferType=PAYMENT&amount=1000", which the pay API sends and which keys the pay
 * flow's session. Unset and null fields are left out. Each setter returns the builder.
 */
public final class TransferRequestBuilder {
    private final Map<String, String> request = new LinkedHashMap<String, String>();

    /** The payment id. */
    public TransferRequestBuilder setPaymentId(String paymentId) {
        request.put("paymentId", paymentId);
        return this;
    }

    public TransferRequestBuilder setTransferType(TransferType type) {
        request.put("transferType", type.name());
        return this;
    }

    /** The merchant id. */
    public TransferRequestBuilder setMerchantId(String merchantId) {
        request.put("merchantId", merchantId);
        return this;
    }

    /** The merchant's product id. */
    public TransferRequestBuilder setProductId(String productId) {
        request.put("productId", productId);
        return this;
    }

    /** The merchant's order id. */
    public TransferRequestBuilder setOrderId(String orderId) {
        request.put("orderId", orderId);
        return this;
    }

    /** The card id; null when paying from the balance. */
    public TransferRequestBuilder setMethodId(String methodId) {
        request.put("methodId", methodId);
        return this;
    }

    public TransferRequestBuilder setFundingSource(FundingSource fundingSource) {
        request.put("fundingSource", fundingSource.name());
        return this;
    }

    /** The amount. */
    public TransferRequestBuilder setAmount(String amount) {
        request.put("amount", amount);
        return this;
    }

    /** The currency code. */
    public TransferRequestBuilder setCurrency(String currency) {
        request.put("currency", currency);
        return this;
    }

    /** The request as set so far. */
    public String toQueryString() {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> field : request.entrySet()) {
            if (field.getValue() == null)
                continue;
            if (query.length() > 0)
                query.append('&');
            query.append(field.getKey()).append('=').append(Uri.encode(field.getValue()));
        }
        return query.toString();
    }
}
