package unnamed;

/** Why a payment without a pay account was turned down. */
public final class OtpException extends Exception {

    public enum Code {
        /** The user could not be signed up for pay. */
        OTP_USER_REGISTRATION_ERROR,
        /** The card is signed up already. */
        OTP_CARD_REGISTRATION_ERROR,
        /** The payment server refused the payment. */
        OTP_PAYMENT_REFUSED
    }

    public final Code a;

    public OtpException(Code code, String message) {
        super(message);
        this.a = code;
    }
}
