// Stand-in for the client of the payment server's one-time card payment (a payment by card for a
// user without a pay account, optionally signing him up), which is not rebuilt. No payment server
// is reachable: every payment is refused, so no card is charged and no one is signed up.
package unnamed;

public final class OneTimePaymentApi {

    /** Hears the answer for the payment sent under requestId. */
    public interface Callback {
        void onResult(String requestId, boolean success, OtpException error);
    }

    private OneTimePaymentApi() {
    }

    public static void a(String agreementId, String transactionId, String currency, String amount, CheckoutInfo checkoutInfo,
            String cardNumber, String expireMonth, String expireYear, String cvc, String configValue, String subscribe,
            String[] agreedIds, String password, String passwordCheck, String requestId, Callback callback) {
        callback.onResult(requestId, false, new OtpException(OtpException.Code.OTP_PAYMENT_REFUSED, "The payment server is not available"));
    }
}
