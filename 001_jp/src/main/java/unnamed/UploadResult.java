package unnamed;

/**
 * Status plus HTTP code, which is -1 when no response applies. error is always null.
 */
public final class UploadResult
{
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
