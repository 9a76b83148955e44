package unnamed;

/**
 * Success callback of RetrieveOpenIdAuthUrlTask that also receives the OpenID page to open
 * before onSuccess runs.
 */
public abstract class OpenIdHolder implements RegistrationCallback {
    public String authUrl;
}
