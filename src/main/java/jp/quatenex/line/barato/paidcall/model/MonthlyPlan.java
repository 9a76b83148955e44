package jp.quatenex.line.barato.paidcall.model;

/**
 * A call plan bought for a period: its kind, the amounts it gives, and when it runs.
 */
public final class MonthlyPlan {

    public final PaymentMethod chargeType;
    public final int baseAmount;
    public final String currency;
    public final long expiresAt;
    public final String status;
    public final int count;
    public final String name;
    public final String description;
    public final long startDate;
    public final long endDate;
    /** Parts of the amount that come on top of the base: extra, bonus and extra bonus. */
    public int extraAmount;
    public int bonusAmount;
    public int extraBonusAmount;
    /** The plan renews by itself at its end. */
    public boolean autoPay;

    public MonthlyPlan(PaymentMethod chargeType, int baseAmount, String currency, long expiresAt, String status,
            int count, String name, String description, long startDate, long endDate) {
        this.chargeType = chargeType;
        this.baseAmount = baseAmount;
        this.currency = currency;
        this.expiresAt = expiresAt;
        this.status = status;
        this.count = count;
        this.name = name;
        this.description = description;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
