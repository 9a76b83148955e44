package unnamed;

/**
 * Input for RegistrationTask: the identity provider, the account's identifier and its password.
 */
public final class RegistrationRequest {
    final IdentityProvider provider;
    final String identifier;
    final String password;

    public RegistrationRequest(IdentityProvider provider, String identifier, String password) {
        this.provider = provider;
        this.identifier = identifier;
        this.password = password;
    }
}
