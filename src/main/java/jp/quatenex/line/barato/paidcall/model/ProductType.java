package jp.quatenex.line.barato.paidcall.model;

/**
 * What a paid call was charged to: call credit or a monthly plan. The server sends the numbers.
 */
public enum ProductType {

    UNKNOWN(0),
    CREDIT(1),
    MONTHLY_PLAN(2);

    private final int value;

    ProductType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Unknown values give null.
     */
    public static ProductType findByValue(int value) {
        for (ProductType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }

    /**
     * Unknown values give UNKNOWN.
     */
    public static ProductType from(int value) {
        ProductType type = findByValue(value);
        return type != null ? type : UNKNOWN;
    }

}
