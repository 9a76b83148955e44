package jp.quatenex.line.barato.paidcall.model;

/**
 * What calling one number costs, as the keypad shows it: how the call is charged, the rate per
 * minute (0 for a free call, whose displayCode tells why), the balance, and the plan's name for a
 * monthly plan.
 */
public final class PaidCallDialing {
    public PaymentMethod type;
    public int rate;
    public int balance;
    public String displayCode;
    public String planName;
}
