/*
 * Cancel check for file uploads that polls the owning uploader's cancelled flag and gives no
 * reason, so the exception uploadFile throws carries null.
 */
package unnamed;

import jp.quatenex.line.barato.obs.net.CancelCheck;

final class ObjectUploadCancelChecker implements CancelCheck
{
    final MediaUploader owner;

    ObjectUploadCancelChecker(MediaUploader owner)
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
