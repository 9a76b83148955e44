package jp.quatenex.line.barato.paidcall.model;

/**
 * One currency as stored in the CurrencyExchange table: what a coin and a credit are worth in it,
 * and its code, name and sign. currencyPreferred marks the server's default currency.
 */
public final class CurrencyRate {
    public double coinRate;
    public double creditRate;
    public String currencyCode;
    public String currencyName;
    public String currencySign;
    public boolean currencyPreferred;
}
