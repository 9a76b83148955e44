// Stand-in for the client of the pay server (payment, transfer and pay-account API), which is not
// rebuilt. No pay server is reachable: every call is refused as if the server could not be reached
// (the callback hears a failure with an IOException, a blocking call throws one), so no money
// moves, no balance, card or limit is known and no password or one-time code is accepted.
package unnamed;

import java.io.IOException;
import java.util.List;

public final class TransferApi {
    private TransferApi() {
    }

    private static IOException refusal() {
        return new IOException("The pay server is not available");
    }

    private static <T> void refuse(PayApiCallback<T> callback) {
        callback.deliver(false, null, refusal());
    }

    public static <T> void loadStatus(PayApiCallback<T> callback) {
        refuse(callback);
    }

    public static <T> void loadBalance(PayApiCallback<T> callback) {
        refuse(callback);
    }

    public static <T> void loadProfile(String profileKey, PayApiCallback<T> callback) {
        refuse(callback);
    }

    public static <T> void loadCards(CardListType listType, PayApiCallback<T> callback) {
        refuse(callback);
    }

    public static <T> void checkTransferAvailability(PayApiCallback<T> callback) {
        refuse(callback);
    }

    public static <T> void cancelRequest(String requestId, List targetUsers, PayApiCallback<T> callback) {
        refuse(callback);
    }

    public static <T> void requestProfileInfo(int profileFlags, PayApiCallback<T> callback) {
        refuse(callback);
    }

    public static <T> void getTransferDetail(String transferId, PayApiCallback<T> callback) {
        refuse(callback);
    }

    public static <T> void getRequestDetail(String requestId, int page, PayApiCallback<T> callback) {
        refuse(callback);
    }

    public static <T> void transfer(String memberId, String chatId, String amount, String requestId, String memo,
            PayApiCallback<T> callback) {
        refuse(callback);
    }

    public static <T> void pay(TransferType transferType, String request, PayApiCallback<T> callback) {
        refuse(callback);
    }

    public static <T> void cancelPayment(String paymentId, PayApiCallback<T> callback) {
        refuse(callback);
    }

    public static <T> void getPaymentConfirmation(String paymentId, PayApiCallback<T> callback) {
        refuse(callback);
    }

    public static PaymentData getPaymentData(String transactionId) throws IOException {
        throw refusal();
    }

    public static PaymentOptions getPaymentOptions(String paymentId) throws IOException {
        throw refusal();
    }

    public static <T> void requestPasswordReset(PayApiCallback<T> callback) {
        refuse(callback);
    }

    public static <T> void requestAuthInfo(PayAuthType authType, TransferType transferType, String flowKey,
            PayApiCallback<T> callback) {
        refuse(callback);
    }

    /** The answer goes to the response callback; a call that could not be made, to the error one. */
    public static <T, E> void requestOtp(String requestToken, TransferType transferType, String transactionId,
            Object authMethod, String amount, boolean resend, PayApiCallback<T> responseCallback,
            PayApiCallback<E> errorCallback) {
        refuse(errorCallback);
    }

    public static <T> void uploadDocument(String photoPath, PayApiCallback<T> callback) {
        refuse(callback);
    }

    public static void checkPassword(String password) throws IOException {
        throw refusal();
    }

    public static void updatePassword(String authToken, String password) throws IOException {
        throw refusal();
    }

    public static void confirmTransaction(String transactionId, String oneTimeCode) throws IOException {
        throw refusal();
    }

    public static PayContext.Settings getSettings() throws IOException {
        throw refusal();
    }

    public static PayStatus getPayStatus() throws IOException {
        throw refusal();
    }

    public static PayUserInfo getUserInfo() throws IOException {
        throw refusal();
    }

    public static PaymentLimit getPaymentLimit() throws IOException {
        throw refusal();
    }
}
