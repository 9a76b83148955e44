package jp.quatenex.line.barato.paidcall.model;

import java.util.List;

/**
 * The paid-call metadata: the currencies with their rates, and the codes of the countries most
 * called.
 */
public final class MetadataResponse {
    public final List<CurrencyData> currencies;
    public final List<String> hotCountries;

    public MetadataResponse(List<CurrencyData> currencies, List<String> hotCountries) {
        this.currencies = currencies;
        this.hotCountries = hotCountries;
    }
}
