package jp.quatenex.line.barato.model;

/**
 * Whether coins were added to the balance or spent.
 */
public enum CoinUsageType {

    /** charged Coin */
    CHARGED,

    /** used Coin */
    USED,
}
