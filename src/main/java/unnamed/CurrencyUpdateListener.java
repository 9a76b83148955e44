package unnamed;

/**
 * Told when a metadata refresh (MetadataCallback) has stored its data, or failed. A currency-only
 * listener is told as soon as the currency rates are stored; any other only after the hot country
 * list is stored too.
 */
public interface CurrencyUpdateListener {
    void onComplete();

    void onError(Exception e);

    boolean isCurrencyOnly();
}
