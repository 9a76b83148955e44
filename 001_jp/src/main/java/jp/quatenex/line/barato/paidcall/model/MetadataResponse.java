package jp.quatenex.line.barato.paidcall.model;

import java.util.List;

/**
 * The paid-call metadata: the currencies with their rates, and the codes of the countries most
 * called.
 */
public final class MetadataResponse {
    public List<CurrencyData> currencies;
    public List<String> hotCountries;
}
