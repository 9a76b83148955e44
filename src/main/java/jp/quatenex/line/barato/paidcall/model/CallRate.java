package jp.quatenex.line.barato.paidcall.model;

/**
 * The rate for calls to one country.
 */
public final class CallRate {
    public final String countryCode;
    public final int rate;
    public final String rateDivision;
    public final String rateName;

    public CallRate(String countryCode, int rate, String rateDivision, String rateName) {
        this.countryCode = countryCode;
        this.rate = rate;
        this.rateDivision = rateDivision;
        this.rateName = rateName;
    }
}
