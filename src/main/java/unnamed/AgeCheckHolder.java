package unnamed;

/**
 * Success callback of RetrieveAgeCheckTask that also receives the carrier's age-check request
 * (its token and the page to open) before onSuccess runs.
 */
public abstract class AgeCheckHolder implements RegistrationCallback {
    public RequestTokenResponse response;
}
