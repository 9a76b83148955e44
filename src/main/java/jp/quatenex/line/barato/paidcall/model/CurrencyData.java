package jp.quatenex.line.barato.paidcall.model;

/**
 * One currency as the metadata response gives it; the rates come as decimal text.
 */
public final class CurrencyData {
    public final String coinRate;
    public final String creditRate;
    public final String currencyCode;
    public final String currencyName;
    public final String currencySign;
    public final boolean isDefault;

    public CurrencyData(String currencyCode, String currencyName, String currencySign, boolean isDefault, String coinRate,
            String creditRate) {
        this.currencyCode = currencyCode;
        this.currencyName = currencyName;
        this.currencySign = currencySign;
        this.isDefault = isDefault;
        this.coinRate = coinRate;
        this.creditRate = creditRate;
    }
}
