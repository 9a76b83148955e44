package jp.quatenex.line.barato.paidcall.model;

/**
 * One currency as the metadata response gives it; the rates come as decimal text.
 */
public final class CurrencyData {
    public String coinRate;
    public String creditRate;
    public String currencyCode;
    public String currencyName;
    public String currencySign;
    public boolean isDefault;
}
