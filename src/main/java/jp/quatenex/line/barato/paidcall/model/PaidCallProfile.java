/*
 * Collects one paid call's duration, direction, quality, connection flag, payment type, number,
 * region, ids and display name.
 */
package jp.quatenex.line.barato.paidcall.model;

public final class PaidCallProfile {
    public int duration;
    public CallDirection direction;
    public int quality;
    public boolean connected;
    public PaymentMethod paymentType;
    public String phoneNumber;
    public String region;
    public String callId;
    public String token;
    public String displayName;
}
