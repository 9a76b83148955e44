package unnamed;

/**
 * How the user proves who he is for a pay action: ID and password, or a one-time code.
 */
public enum PayAuthType {
    IDPW,
    OTP
}
