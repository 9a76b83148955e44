package unnamed;

/**
 * Success callback of RetrieveAgeAuthUrlTask that also receives the age the server confirmed
 * before onSuccess runs.
 */
public abstract class AgeAuthHolder implements RegistrationCallback {
    public UserAgeCheckResult result;
}
