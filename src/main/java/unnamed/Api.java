package unnamed;

/**
 * The registration calls of the talk server that a protocol's connection offers.
 */
public interface Api {

    /**
     * Registers the identifier the user signs in with at the provider, for the given country.
     */
    void register(IdentityProvider provider, String identifier, String countryCode) throws Exception;
}
