package jp.quatenex.line.barato.paidcall.model;

/**
 * A paid-call failure as the call screens show it: the error code, the server's detail and the
 * message for the user.
 */
public final class PaidCallError {
    public int code;
    public String detail;
    public String message;
}
