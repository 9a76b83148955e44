/*
 * Outcome kinds that upload and uploadFile report in an UploadResult.
 */
package unnamed;

public enum UploadStatus
{
    SUCCESS, ILLEGAL_ARGUMENT, FAILED, NOT_CONNECTED_NETWORK
}
