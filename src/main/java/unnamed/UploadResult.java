package unnamed;

/**
 * Status plus HTTP code, which is -1 when no response applies. error is always null.
 */
public final class UploadResult
{
    /** Outcomes of an album upload run: all sent, failed, or held until the network is back. */
    public static final UploadResult COMPLETED = new UploadResult(UploadStatus.SUCCESS, -1);
    public static final UploadResult FAIL = new UploadResult(UploadStatus.FAILED, -1);
    public static final UploadResult HOLD = new UploadResult(UploadStatus.NOT_CONNECTED_NETWORK, -1);

    private final UploadStatus status;

    private final Throwable error;

    private final int httpCode;

    public UploadResult(UploadStatus status, int httpCode)
    {
        this.status = status;
        error = null;
        this.httpCode = httpCode;
    }

    public final UploadStatus getStatus()
    {
        return status;
    }

    public final Throwable getError()
    {
        return error;
    }
}
