package unnamed;

/**
 * The app-update features the server configuration can turn on; each is read from
 * "function.update." and its lower-case name.
 */
public enum UpdateFeature
{
    MARKET_UPDATE
}
