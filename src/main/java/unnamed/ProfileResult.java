package unnamed;

/**
 * The call server info fetched for the call target. On success the status is 1, the state in
 * which the controller places the outgoing call; otherwise 0.
 */
final class ProfileResult extends TaskResult {
    /** The last value of the long form of the account info (index 6); false in the short form. */
    final boolean extended;

    ProfileResult(String host, String otp, int port, String version, String primaryZone, String secondaryZone,
            boolean extended, AcquireResult resultCode) {
        super(resultCode, host, otp, port, version, primaryZone, secondaryZone, resultCode == AcquireResult.SUCCESS ? 1 : 0);
        this.extended = extended;
    }
}
