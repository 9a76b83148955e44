package jp.quatenex.line.barato.paidcall.model;

/**
 * One plan as the call settings show it: name, price and currency, its period in days, its state
 * and a description.
 */
public final class PlanItem {
    public final String name;
    public final int price;
    public final int period;
    public final int status;
    public final String description;
    public final String currency;

    public PlanItem(String name, int price, int period, int status, String description, String currency) {
        this.name = name;
        this.price = price;
        this.period = period;
        this.status = status;
        this.description = description;
        this.currency = currency;
    }
}
