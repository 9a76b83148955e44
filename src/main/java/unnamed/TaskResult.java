package unnamed;

/**
 * What a call's connect task hands to its TaskStarter: the outcome and, on success, the call
 * server to connect to and the call status to go on from.
 */
public class TaskResult {
    public final AcquireResult resultCode;
    public final String host;
    public final String otp;
    public final int port;
    public final String version;
    public final String primaryZone;
    public final String secondaryZone;
    public final int status;

    public TaskResult(AcquireResult resultCode, String host, String otp, int port, String version,
            String primaryZone, String secondaryZone, int status) {
        this.resultCode = resultCode;
        this.host = host;
        this.otp = otp;
        this.port = port;
        this.version = version;
        this.primaryZone = primaryZone;
        this.secondaryZone = secondaryZone;
        this.status = status;
    }
}
