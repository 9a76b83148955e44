/*
 * Cancel check for stream uploads that reads the owning uploader's volatile cancelled flag and
 * supplies no reason.
 */
package unnamed;

import jp.quatenex.line.barato.obs.net.CancelCheck;

final class UploadCancelChecker implements CancelCheck
{
    final MediaUploader owner;

    UploadCancelChecker(MediaUploader owner)
    {
        this.owner = owner;
    }

    @Override
    public final boolean isCancelled()
    {
        return owner.cancelled;
    }

    @Override
    public final String getCancelReason()
    {
        return null;
    }
}
